/*
 * Tags technical errors with the technical custom message and an INTERNAL_SERVER_ERROR status
 * obtained from GdmtLoaderException. Each constructor calls the matching GdmtException constructor
 * and then replaces the inherited status and custom message. The controller advice wraps generic
 * exceptions and ValidationException in this type using only their message. Those failures
 * therefore reach the client with this status and message.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification;

import com.edu.colegiominayticha.gdmtcommons.exception.GdmtException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_TECHNICAL_EXCEPTION_MESSAGE;

/**
 * Contiene funcionalidades particulares de la excepción de <code>TechnicalException</code>,
 * con características comunes para este grupo de excepción.</br>
 * Contienen un <code>httpstatus</code> con código 500: INTERNAL SERVER ERROR y el mensaje personalizado
 * <code>customMessage</code> a <code>"Technical Exception"</code>
 * */
public class TechnicalException extends GdmtException {

    /**
     * This initializer runs after the base constructor has set its own default status. The lookup
     * is therefore repeated for every new instance before the body copies the result into
     * httpStatus.
     */
    private final GdmtHttpStatus technicalHttpStatus = GdmtLoaderException.getStatus
            (HttpStatus.INTERNAL_SERVER_ERROR.name());
    private final String technicalCustomMessage = CCPL_TECHNICAL_EXCEPTION_MESSAGE;

    /**
     * This constructor is the one the controller advice calls, passing the caught exception's
     * getMessage(), which may be null.
     */
    public TechnicalException(String message) {
        super(message);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }

    public TechnicalException(String message, Throwable cause) {
        super(message, cause);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }

    public TechnicalException(String message, String codeError) {
        super(message, codeError);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }

    public TechnicalException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }

    /**
     * Here the parameter shadows the field, so the status given by the caller survives and only
     * customMessage is switched to the technical message.
     */
    public TechnicalException(String message, GdmtHttpStatus technicalHttpStatus) {
        super(message, technicalHttpStatus);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }

    public TechnicalException(String message, Throwable cause, GdmtHttpStatus technicalHttpStatus) {
        super(message, cause, technicalHttpStatus);
        this.httpStatus = technicalHttpStatus;
        this.customMessage = technicalCustomMessage;
    }
}
