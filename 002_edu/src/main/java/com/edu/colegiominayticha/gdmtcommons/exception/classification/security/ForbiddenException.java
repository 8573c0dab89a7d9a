/*
 * Reports a security failure as HTTP 403 FORBIDDEN with the label "Forbidden Exception", built on
 * TechnicalException. Its constructors mirror the superclass's six signatures and, after each
 * super call, replace the inherited httpStatus and customMessage.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.security;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.TechnicalException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_SECURITY_FORBIDDEN_EXCEPTION_MESSAGE;

public class ForbiddenException extends TechnicalException {

    /**
     * getStatus returns a new copy of the FORBIDDEN entry (code 403, isError true), so changing
     * one exception's status object leaves the others untouched.
     */
    private final GdmtHttpStatus forbiddenHttpStatus = GdmtLoaderException.getStatus(HttpStatus.FORBIDDEN.name());
    private final String forbiddenCustomMessage = CCPL_SECURITY_FORBIDDEN_EXCEPTION_MESSAGE;

    public ForbiddenException(String message) {
        super(message);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }

    /**
     * The cause passes to the superclass unchanged; the 403 defaults are set afterwards whatever
     * the cause is.
     */
    public ForbiddenException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }

    public ForbiddenException(String message, String codeError) {
        super(message, codeError);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }

    public ForbiddenException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }

    /**
     * The parameter shadows the field, so the passed status wins over 403; customMessage is still
     * the forbidden label.
     */
    public ForbiddenException(String message, GdmtHttpStatus forbiddenHttpStatus) {
        super(message, forbiddenHttpStatus);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }

    public ForbiddenException(String message, Throwable cause, GdmtHttpStatus forbiddenHttpStatus) {
        super(message, cause, forbiddenHttpStatus);
        httpStatus = forbiddenHttpStatus;
        customMessage = forbiddenCustomMessage;
    }


}
