/*
 * Gives business errors a NO_CONTENT status, looked up through GdmtLoaderException, and the
 * business custom message. Each constructor first delegates to the matching GdmtException
 * constructor, which stores the message, cause and code error. It then overwrites the protected
 * httpStatus and customMessage fields that the base class had already filled with its defaults.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification;

import com.edu.colegiominayticha.gdmtcommons.exception.GdmtException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_BUSINESS_EXCEPTION_MESSAGE;

/**
 * Contiene funcionalidades particulares solo de la excepción de <code>BusinessException</code>,
 * con características comunes para este grupo de excepción.</br>
 * Contienen un <code>httpstatus</code> con código 204: NO_CONTENT y el mensaje personalizado <code>customMessage</code>
 * a <code>Business Exception</code>
 * */
public class BusinessException extends GdmtException {

    /**
     * Field initializers run after super() returns, so this lookup happens once per instance,
     * after the base has resolved its INTERNAL_SERVER_ERROR default; the constructor bodies then
     * replace that default.
     */
    private final GdmtHttpStatus businessHttpStatus = GdmtLoaderException.getStatus
            (HttpStatus.NO_CONTENT.name());
    private final String businessCustomMessage = CCPL_BUSINESS_EXCEPTION_MESSAGE;

    public BusinessException(String message) {
        super(message);
        // For example, new BusinessException("x") ends with the NO_CONTENT status, and the
        // controller advice uses its code as the response status.
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }

    public BusinessException(String message, String codeError) {
        super(message, codeError);
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }

    public BusinessException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }

    /**
     * The parameter shadows the field of the same name, so the caller's status is kept instead of
     * NO_CONTENT; only the custom message is forced.
     */
    public BusinessException(String message, GdmtHttpStatus businessHttpStatus) {
        super(message, businessHttpStatus);
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }

    public BusinessException(String message, Throwable cause, GdmtHttpStatus businessHttpStatus) {
        super(message, cause, businessHttpStatus);
        this.httpStatus = businessHttpStatus;
        this.customMessage = businessCustomMessage;
    }
}
