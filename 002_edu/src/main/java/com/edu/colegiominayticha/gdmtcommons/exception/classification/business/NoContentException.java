/*
 * Marks a business failure with the custom 210 status from CustomHttpStatus rather than a standard
 * Spring code, labelled "No Content Exception". Constructors call BusinessException first, then
 * replace the inherited httpStatus and customMessage.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification.business;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.BusinessException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.CustomHttpStatus;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_BUSINESS_NO_CONTENT_EXCEPTION_MESSAGE;

public class NoContentException extends BusinessException {

    /**
     * The loader's map holds CustomHttpStatus names next to Spring's, so this resolves to code 210
     * with "No content." and isError false, since 210 / 100 is 2; each instance gets its own copy.
     */
    private final GdmtHttpStatus noContentHttpStatus = GdmtLoaderException.getStatus(CustomHttpStatus.NO_CONTENT_CCPL_EXCEPTION.name());
    private final String noContentCustomMessage = CCPL_BUSINESS_NO_CONTENT_EXCEPTION_MESSAGE;

    /**
     * Runs after the field initializers, so noContentHttpStatus is ready by the time the body
     * reads it.
     */
    public NoContentException(String message) {
        super(message);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }

    public NoContentException(String message, Throwable cause) {
        super(message, cause);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }

    public NoContentException(String message, String codeError) {
        super(message, codeError);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }

    public NoContentException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }

    /**
     * The parameter hides the field; the caller's status replaces the 210 default, and only the
     * message label stays fixed.
     */
    public NoContentException(String message, GdmtHttpStatus noContentHttpStatus) {
        super(message, noContentHttpStatus);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }

    public NoContentException(String message, Throwable cause, GdmtHttpStatus noContentHttpStatus) {
        super(message, cause, noContentHttpStatus);
        httpStatus = noContentHttpStatus;
        customMessage = noContentCustomMessage;
    }


}
