/*
 * Turns a GdmtException into nested maps, which become the error body read as $.codeError,
 * $.message or $.status.metadata[0].
 */
package com.edu.colegiominayticha.gdmtcommons.exception.util;

import com.edu.colegiominayticha.gdmtcommons.exception.GdmtException;
import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Construye el cuerpo de error que recibe el consumidor del servicio a partir de una <code>GdmtException</code>.
 * */
public class BuildResponseUtil {

    /**
     * No instances; buildResponse is called statically.
     */
    private BuildResponseUtil() {
    }

    /**
     * @param exception La excepción capturada.
     * @return Su <code>codeError</code>, <code>message</code>, <code>customMessage</code> y su estado
     * <code>status</code> (code, name, description, metadata).
     * */
    public static Map<String, Object> buildResponse(GdmtException exception) {
        GdmtHttpStatus httpStatus = exception.getHttpStatus();
        // LinkedHashMap keeps insertion order, so the keys come out as code, name, description,
        // metadata. A null metadata stays in the map as a null value.
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", httpStatus.getCode());
        status.put("name", httpStatus.getName());
        status.put("description", httpStatus.getDescription());
        status.put("metadata", httpStatus.getMetadata());

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("codeError", exception.getCodeError());
        response.put("message", exception.getMessage());
        response.put("customMessage", exception.getCustomMessage());
        response.put("status", status);
        return response;
    }
}
