/*
 * Immutable holder made through its builder; any part not set on the builder stays null, and
 * toString prints all three parts.
 */
package com.edu.colegiominayticha.gdmtcommons.model;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * Petición que un controlador entrega a su servicio: las cabeceras, las variables de ruta y el cuerpo.
 *
 * @param <T> Tipo del cuerpo de la petición.
 * */
@Getter
@Builder
@ToString
public class RestConsumerRequestDto<T> {

    private final Map<String, Object> headers;
    private final Map<String, Object> pathParams;
    private final T body;
}
