/*
 * Marks security errors with the security custom message and an INTERNAL_SERVER_ERROR status
 * resolved through GdmtLoaderException. Every constructor passes its arguments to the matching
 * GdmtException constructor first. Only after that does it replace the inherited httpStatus and
 * customMessage. The code error stays wherever the base constructor left it, either the general
 * code or the one passed in.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.classification;

import com.edu.colegiominayticha.gdmtcommons.exception.GdmtException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_SECURITY_EXCEPTION_MESSAGE;

/**
 * Contiene funcionalidades particulares de la excepción de <code>SecurityException</code>,
 * con características comunes para este grupo de excepción.</br>
 * Contienen un <code>httpstatus</code> con código 500: INTERNAL SERVER ERROR y el mensaje personalizado
 * <code>customMessage</code> a <code>"Security Exception"</code>
 * */
public class SecurityException extends GdmtException {

    /**
     * Resolved with the same status name as the base class default, so by default the response
     * code matches a plain GdmtException. This runs after super(), once per instance, before the
     * constructor body reads it.
     */
    private final GdmtHttpStatus securityHttpStatus = GdmtLoaderException.getStatus
            (HttpStatus.INTERNAL_SERVER_ERROR.name());
    private final String securityCustomMessage = CCPL_SECURITY_EXCEPTION_MESSAGE;

    public SecurityException(String message) {
        super(message);
        // Without this reassignment the status would still be the base class's own lookup rather
        // than this class's field.
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }

    public SecurityException(String message, Throwable cause) {
        super(message, cause);
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }

    public SecurityException(String message, String codeError) {
        super(message, codeError);
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }

    public SecurityException(String message, Throwable cause, String codeError) {
        super(message, cause, codeError);
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }

    /**
     * The parameter hides the field, so this assignment keeps the status the caller supplied, and
     * the base constructor had already stored it too.
     */
    public SecurityException(String message, GdmtHttpStatus securityHttpStatus) {
        super(message, securityHttpStatus);
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }

    public SecurityException(String message, Throwable cause, GdmtHttpStatus securityHttpStatus) {
        super(message, cause, securityHttpStatus);
        this.httpStatus = securityHttpStatus;
        this.customMessage = securityCustomMessage;
    }
}
