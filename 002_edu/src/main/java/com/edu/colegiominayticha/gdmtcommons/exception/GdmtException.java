package com.edu.colegiominayticha.gdmtcommons.exception;

import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import org.springframework.http.HttpStatus;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_EXCEPTION_MESSAGE;
import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.CCPL_GENERAL_ERROR_CODE;

/**
 * Excepción base o genérica de la aplicación que contendrá aspectos propios de la excepción como el mensaje
 * <code>customMessage</code> propio de cada excepción específica, y el identificador <code>codeError</code> referente
 * al código definido para el error,
 * cada excepción tendra un estado <code>httpStatus</code> referente al estado de respuesta que tendría el servicio.
 * */
public class GdmtException extends RuntimeException  {
    /*Atributos*/

    //Identificador para el tipo excepción en específico
    private String codeError = CCPL_GENERAL_ERROR_CODE;
    //Mensaje personalizado
    protected String customMessage = CCPL_EXCEPTION_MESSAGE;
    //Estado de la respuesta REST para el servicio
    protected GdmtHttpStatus httpStatus = GdmtLoaderException.getStatus
            (HttpStatus.INTERNAL_SERVER_ERROR.name());


    /*Constructores*/

    public GdmtException(String message) {
        super(message);
    }

    public GdmtException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Field initializers run before this body, so the given code replaces the general default
     * while httpStatus stays at the INTERNAL_SERVER_ERROR lookup and customMessage at its default.
     */
    public GdmtException(String message, String codeError) {
        super(message);
        this.codeError = codeError;
    }

    public GdmtException(String message, Throwable cause, String codeError) {
        super(message, cause);
        this.codeError = codeError;
    }

    /**
     * Only the status is replaced here; codeError keeps the general default code. Subclasses
     * reassign httpStatus after this call, so the final status depends on the subclass
     * constructor.
     */
    public GdmtException(String message, GdmtHttpStatus httpStatus) {
        super(message);
        this.httpStatus = httpStatus;
    }

    public GdmtException(String message, Throwable cause, GdmtHttpStatus httpStatus) {
        super(message, cause);
        this.httpStatus = httpStatus;
    }

    /*Métodos Getter*/

    public String getCodeError() {
        return codeError;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public GdmtHttpStatus getHttpStatus() {
        return httpStatus;
    }
}
