/*
 * Immutable HTTP status except for metadata, the only field with a setter; toBuilder copies its
 * fields into a new builder, so a changed copy leaves the original's fields alone.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Estado de respuesta REST de una <code>GdmtException</code>: código, nombre y descripción del estado HTTP,
 * y en <code>metadata</code> los mensajes de validación ya preparados para el Front-End.
 * */
@Getter
@Builder(toBuilder = true)
public class GdmtHttpStatus {

    private final boolean isError;
    private final String description;
    private final int code;
    private final String name;

    @Setter
    private List<String> metadata;
}
