package com.edu.colegiominayticha.gdmtcommons.exception;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.TechnicalException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.business.InvalidDataException;
import com.edu.colegiominayticha.gdmtcommons.exception.constants.GdmtLoaderException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;
import com.edu.colegiominayticha.gdmtcommons.exception.util.BuildResponseUtil;

import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.ValidationException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.GENERAL_MESSAGE_ERROR;
import static com.edu.colegiominayticha.gdmtcommons.exception.constants.Constants.MESSAGE_LOG_EXCEPTION;

/**
 * Se encarga de interceptar las excepciones no controladas en la capa de <code>@Controller</code>
 * y en base a procesamiento de las mismas generar una respuesta general para el consumidor de la interface.
 * */
@RestControllerAdvice
public class GdmtRestControllerAdvice extends ResponseEntityExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GdmtRestControllerAdvice.class);

    /**
     * Maneja las excepciones no controladas que podrian generarse dentro de la lógica del sistema integrado,
     * si se genera alguna excepción no manejada se mostrara la generalizada por los propios golpes con
     * un mensaje <code>message</code> de <code>Internal Server Error</code>.
     * @param exception Esta excepción base tendra por nombre <code>TechnicalException</code> en vista de que
     *                  se generara una excepción de tipo técnica en base al error no controlado.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return <code>ResponseEntity<Object></code> Retornara un error en base al código definido para el proyecto.
     * @see GdmtException
     * @see TechnicalException
     * */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleException(Exception exception, HandlerMethod handlerMethod) {
        // This is the catch-all handler. Spring picks the most specific matching handler, so
        // GdmtException and the validation exceptions below go to their own handlers. Only the
        // message is kept and the original is not passed as cause, so the logged stack trace
        // starts at this TechnicalException. The response uses its INTERNAL_SERVER_ERROR status.
        return generateErrorResponse(new TechnicalException(exception.getMessage()), handlerMethod);
    }

    /**
     * Este manejador simula la captura de las excepciones definidas propias de la aplicación en base a las
     * configuraciones personalizadas efectuadas en la capa de <code>@Controller</code>; Al capturarla se genera
     * una clase que extienda de la excepción genérica <code>GdmtException</code>.
     * @param exception {@link GdmtException} La excepción propia de la aplicación que fue capturada.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return <code>ResponseEntity<Object></code> Retornara un error en base al código definido para el proyecto.
     * @see GdmtException
     * */
    @ExceptionHandler(GdmtException.class)
    public ResponseEntity<Object> handleCCPLException(GdmtException exception, HandlerMethod handlerMethod) {
        // Subclasses arrive here unchanged, so their own status, code and custom message shape the
        // response.
        return generateErrorResponse(exception, handlerMethod);
    }

    /**
     * Maneja las excepciones <code>ConstraintViolationException</code> propias de la implementación de
     * <code>@Validation</code> en el proyecto; los mensajes de las constraints se asignan a nivel de
     * <code>metaData</code> del estado de la excepción base <code>GdmtException</code>,
     * ya preparados para el Front-End.
     * @param exception Esta excepción base tendra por nombre <code>InvalidDataException</code> en vista de que
     *                  se generara una excepción en vista de otra controlada y de clasificación de negocio.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return <code>ResponseEntity<Object></code> Retornara un error en base al código definido para el proyecto.
     * @see GdmtException
     * @see InvalidDataException
     * */
    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<Object> handleConstraintViolationException(ConstraintViolationException exception
            , HandlerMethod handlerMethod) {
        InvalidDataException invalidDataException = new InvalidDataException(exception.getMessage());
        // Metadata holds only each violation's message, without its property path. Order follows
        // the violation set's iteration, and an empty set yields an empty list.
        invalidDataException.getHttpStatus().setMetadata(
                exception.getConstraintViolations().stream().map(ConstraintViolation::getMessage)
                        .collect(Collectors.toList()));
        return generateErrorResponse(invalidDataException, handlerMethod);
    }

    /**
     * Maneja las excepciones <code>ValidationException</code> propias de la implementación de
     * <code>@Validation</code> en el proyecto.
     * @param exception Se generara una excepción de tipo <code>TechnicalException</code> con el mensaje
     *                  de la excepción capturada.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return <code>ResponseEntity<Object></code> Retornara un error en base al código definido para el proyecto.
     * @see GdmtException
     * @see TechnicalException
     * */
    @ExceptionHandler(ValidationException.class)
    public ResponseEntity<Object> handleValidationException(ValidationException exception
            , HandlerMethod handlerMethod) {
        // ConstraintViolationException is a subclass of ValidationException, but its own handler
        // above wins as the more specific match. Other ValidationExceptions are reported as
        // technical errors with status INTERNAL_SERVER_ERROR.
        return generateErrorResponse(new TechnicalException(exception.getMessage()), handlerMethod);
    }

    /**
     * Metodo encargado de sobreescribir el metodo <code>handleMethodArgumentNotValid</code>
     * propio de las anotaciones <code>@Validated</code> que se ejecutarán como interceptores a las peticiones
     * entrantes.
     * @see MethodArgumentNotValidException
     * @see GdmtHttpStatus
     * @see BuildResponseUtil
     * */
    @Override
    protected ResponseEntity<Object> handleMethodArgumentNotValid(MethodArgumentNotValidException ex
            , HttpHeaders headers, HttpStatus status, WebRequest request) {
        GdmtHttpStatus httpStatus = GdmtLoaderException.getStatus(HttpStatus.BAD_REQUEST.name());
        // Each entry is the field name, a space and the default message. For example, field email
        // with message "must not be blank" gives "email must not be blank". A field error without
        // a default message makes requireNonNull throw a NullPointerException. Object-level errors
        // are left out, since only getFieldErrors is read.
        httpStatus.setMetadata(ex.getBindingResult().getFieldErrors()
                        .stream().map(fieldError -> fieldError.getField()
                        .concat(" ").concat(Objects.requireNonNull(fieldError.getDefaultMessage())))
                .collect(Collectors.toList()));
        // No HandlerMethod is passed from this override, so the empty varargs array sends logging
        // to the generic branch. The status and headers Spring passes in are not used; the code
        // comes from the BAD_REQUEST lookup.
        return generateErrorResponse(ex, httpStatus);
    }

    /**
     * Sobrecarga del metodo para generar una excepción que no esta definida como <code>@ExceptionHandler</code>
     * y generar una respuesta personalizada.
     * @param exception La excepción capturada; se generara una <code>GdmtException</code> con su mensaje
     *                  y el estado indicado.
     * @param gdmtHttpStatus Estado de la respuesta REST a usar.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return <code>ResponseEntity<Object></code> Retornara un error en base al código definido para el proyecto.
     * @see BuildResponseUtil
     * @see GdmtException
     * */
    private ResponseEntity<Object> generateErrorResponse(Exception exception
            , GdmtHttpStatus gdmtHttpStatus, HandlerMethod... handlerMethod) {
        // The source exception is reduced to its message. Its class, cause and stack trace do not
        // carry over, and codeError stays at the general default.
        return generateErrorResponse(new GdmtException(exception.getMessage(), gdmtHttpStatus), handlerMethod);
    }

    /**
     * Generaría una respuesta general para la excepción generada en base a los atributos de la excepción.
     * @param ccplException La excepción a ser usada en la generación de la respuesta Rest.
     * @param handlerMethod Este operador actúa como un reflector para el metodo manejador de excepción
     *                      <code>@ExceptionHandler</code> en combinación con un <code>@RestControllerAdvice</code>
     * @return ResponseEntity generado para el consumidor en base a la excepción obtenida.
     * @see GdmtException
     * @see BuildResponseUtil
     * */
    private ResponseEntity<Object> generateErrorResponse(GdmtException ccplException, HandlerMethod... handlerMethod) {
        // The varargs array is empty when callers pass no handler, and null only if null is passed
        // explicitly. In either case the log omits the controller class and method. Only the first
        // element is read.
        if (!Objects.isNull(handlerMethod) && handlerMethod.length != 0) {
            log.error(String.format(GENERAL_MESSAGE_ERROR
                    , handlerMethod[0].getMethod().getDeclaringClass().getSimpleName()
                    , handlerMethod[0].getMethod().getName(), ccplException.getClass().getSimpleName()
                    , ExceptionUtils.getMessage(ccplException)), ccplException);
        } else {
            log.error(String.format(MESSAGE_LOG_EXCEPTION,
                    ccplException.getClass().getSimpleName(), ExceptionUtils.getMessage(ccplException)), ccplException);
        }
        // The HTTP status comes from the exception's httpStatus field, read directly, so a null
        // status throws a NullPointerException here.
        return ResponseEntity
                .status(ccplException.httpStatus.getCode()).body(BuildResponseUtil.buildResponse(ccplException));
    }
}
