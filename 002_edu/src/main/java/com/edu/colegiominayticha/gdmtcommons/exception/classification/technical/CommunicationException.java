/*
 * Reports a technical failure as HTTP 504 GATEWAY_TIMEOUT with the label "Communication
 * Exception". Each constructor first delegates to TechnicalException and then overwrites the
 * inherited httpStatus and customMessage, so the superclass's own values for those two fields
 * never survive construction.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.technical;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.TechnicalException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_TECHNICAL_COMMUNICATION_EXCEPTION_MESSAGE;

public class CommunicationException extends TechnicalException {

    /**
     * A copy of the GATEWAY_TIMEOUT entry: code 504, isError true because 504 / 100 is 5.
     */
    private final GdmtHttpStatus communicationHttpStatus = GdmtLoaderException.getStatus(HttpStatus.GATEWAY_TIMEOUT.name());
    private final String communicationCustomMessage = CCPL_TECHNICAL_COMMUNICATION_EXCEPTION_MESSAGE;

    public CommunicationException(String message) {
        super(message);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }

    /**
     * The cause is kept by the superclass; status and label still default to 504 and the
     * communication text.
     */
    public CommunicationException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }

    public CommunicationException(String message, String codeError) {
        super(message, codeError);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }

    public CommunicationException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }

    public CommunicationException(String message, GdmtHttpStatus communicationHttpStatus) {
        super(message, communicationHttpStatus);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }

    /**
     * A shadowing parameter: httpStatus becomes the supplied status, for example the 503 entry
     * from getStatus("SERVICE_UNAVAILABLE"), while the label stays fixed.
     */
    public CommunicationException(String message, Throwable cause, GdmtHttpStatus communicationHttpStatus) {
        super(message, cause, communicationHttpStatus);
        httpStatus = communicationHttpStatus;
        customMessage = communicationCustomMessage;
    }


}
