/*
 * Marks a business failure as HTTP 204 NO_CONTENT with the label "Insufficient Data Exception".
 * Each constructor first hands its arguments to BusinessException and only then overwrites the
 * inherited httpStatus and customMessage, so whatever the superclass set for those two fields is
 * replaced.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.business;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.BusinessException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_BUSINESS_INSUFFICIENT_DATA_EXCEPTION_MESSAGE;

public class InsufficientDataException extends BusinessException {

    /**
     * Resolved once per instance through GdmtLoaderException.getStatus, which returns a fresh copy
     * of the NO_CONTENT entry (code 204, isError false), so two exceptions never share one status
     * object.
     */
    private final GdmtHttpStatus insufficientDataHttpStatus = GdmtLoaderException.getStatus(HttpStatus.NO_CONTENT.name());
    private final String insufficientDataCustomMessage = CCPL_BUSINESS_INSUFFICIENT_DATA_EXCEPTION_MESSAGE;

    /**
     * Field initializers run right after super(...) returns, so both private fields are already
     * set when the body copies them.
     */
    public InsufficientDataException(String message) {
        super(message);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }

    public InsufficientDataException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }

    public InsufficientDataException(String message, String codeError) {
        super(message, codeError);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }

    public InsufficientDataException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }

    /**
     * The parameter shadows the field of the same name, so the caller's status, not 204, ends up
     * in httpStatus; only customMessage keeps the class default.
     */
    public InsufficientDataException(String message, GdmtHttpStatus insufficientDataHttpStatus) {
        super(message, insufficientDataHttpStatus);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }

    public InsufficientDataException(String message, Throwable cause, GdmtHttpStatus insufficientDataHttpStatus) {
        super(message, cause, insufficientDataHttpStatus);
        httpStatus = insufficientDataHttpStatus;
        customMessage = insufficientDataCustomMessage;
    }


}
