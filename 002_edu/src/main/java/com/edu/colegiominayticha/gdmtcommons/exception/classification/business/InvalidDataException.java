/*
 * Marks a business failure as HTTP 400 BAD_REQUEST with the label "Invalid Data Exception". All
 * six constructors follow one order: delegate to BusinessException, then overwrite the inherited
 * httpStatus and customMessage with this class's values.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.business;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.BusinessException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_BUSINESS_INVALID_DATA_EXCEPTION_MESSAGE;

public class InvalidDataException extends BusinessException {

    /**
     * getStatus copies the BAD_REQUEST entry (code 400, isError true because 400 / 100 is 4); a
     * name missing from the loader's map would yield the INTERNAL_SERVER_ERROR entry instead.
     */
    private final GdmtHttpStatus invalidDataHttpStatus = GdmtLoaderException.getStatus(HttpStatus.BAD_REQUEST.name());
    private final String invalidDataCustomMessage = CCPL_BUSINESS_INVALID_DATA_EXCEPTION_MESSAGE;

    public InvalidDataException(String message) {
        super(message);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }

    public InvalidDataException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }

    /**
     * codeError goes only to the superclass; the 400 status and the label are still applied
     * afterwards.
     */
    public InvalidDataException(String message, String codeError) {
        super(message, codeError);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }

    public InvalidDataException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }

    /**
     * Here the argument shadows the field, so httpStatus becomes whatever the caller passed, for
     * example a 422 entry, while customMessage remains the invalid-data label.
     */
    public InvalidDataException(String message, GdmtHttpStatus invalidDataHttpStatus) {
        super(message, invalidDataHttpStatus);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }

    public InvalidDataException(String message, Throwable cause, GdmtHttpStatus invalidDataHttpStatus) {
        super(message, cause, invalidDataHttpStatus);
        httpStatus = invalidDataHttpStatus;
        customMessage = invalidDataCustomMessage;
    }


}
