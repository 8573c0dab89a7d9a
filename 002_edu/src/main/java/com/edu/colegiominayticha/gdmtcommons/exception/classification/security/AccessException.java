/*
 * Reports a security failure as HTTP 401 UNAUTHORIZED with the label "Unauthorized Exception",
 * while extending TechnicalException rather than a security base type. Every constructor delegates
 * to the superclass, then overwrites the inherited httpStatus and customMessage.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.security;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.TechnicalException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_SECURITY_UNAUTHORIZED_EXCEPTION_MESSAGE;

public class AccessException extends TechnicalException {

    /**
     * A per-instance copy of the UNAUTHORIZED entry (code 401, isError true), built by
     * GdmtLoaderException.getStatus.
     */
    private final GdmtHttpStatus accessHttpStatus = GdmtLoaderException.getStatus(HttpStatus.UNAUTHORIZED.name());
    private final String accessCustomMessage = CCPL_SECURITY_UNAUTHORIZED_EXCEPTION_MESSAGE;

    public AccessException(String message) {
        super(message);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }

    public AccessException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }

    /**
     * The error code goes to TechnicalException only; the 401 status and the label are still
     * applied after it.
     */
    public AccessException(String message, String codeError) {
        super(message, codeError);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }

    public AccessException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }

    /**
     * Because the parameter shares the field's name, httpStatus takes the caller's status, not
     * 401.
     */
    public AccessException(String message, GdmtHttpStatus accessHttpStatus) {
        super(message, accessHttpStatus);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }

    public AccessException(String message, Throwable cause, GdmtHttpStatus accessHttpStatus) {
        super(message, cause, accessHttpStatus);
        httpStatus = accessHttpStatus;
        customMessage = accessCustomMessage;
    }


}
