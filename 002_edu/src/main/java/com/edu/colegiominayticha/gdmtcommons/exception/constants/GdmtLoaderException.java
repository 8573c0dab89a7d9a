package com.edu.colegiominayticha.gdmtcommons.exception.constants;

import com.edu.colegiominayticha.gdmtcommons.exception.model.GdmtHttpStatus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;

/**
 * Loader class to handle the Spring Http Codes and Custom Http Codes
 *
 */

public class GdmtLoaderException {

    private GdmtLoaderException() {
    }

    /**
     * Keyed by enum constant name, such as "BAD_REQUEST", not by numeric code. The static block
     * fills it once, and it is only read afterward.
     */
    private static final Map<String, GdmtHttpStatus> customExceptionCodes = new HashMap<>();

    static {

        customExceptionCodes.putAll(Arrays.stream(HttpStatus.values())
                .map(httpStatus -> GdmtHttpStatus
                        .builder()
                        .isError(httpStatus.isError())
                        .description(httpStatus.getReasonPhrase())
                        .code(httpStatus.value())
                        .name(httpStatus.name())
                        .build())
                .collect(Collectors.toMap(GdmtHttpStatus::getName, Function.identity())));

        // Loaded after the Spring statuses, so a custom name equal to a Spring one replaces it.
        // toMap throws on duplicate names within one enum.
        customExceptionCodes.putAll(Arrays.stream(CustomHttpStatus.values())
                .map(customHttpStatus -> GdmtHttpStatus
                        .builder()
                        .isError(customHttpStatus.isError())
                        .description(customHttpStatus.getReasonPhrase())
                        .code(customHttpStatus.getValue())
                        .name(customHttpStatus.name())
                        .build())
                .collect(Collectors.toMap(GdmtHttpStatus::getName, Function.identity())));

    }

    /**
     * Returns the corresponding status
     *
     * @param code Code to search
     * @return Status Object
     */
    public static GdmtHttpStatus getStatus(String code) {
        // An unknown or null name falls back to the INTERNAL_SERVER_ERROR entry. The fallback is
        // looked up on every call, even when the name is found. Each caller gets its own copy, so
        // metadata set on one response never reaches the next.
        return customExceptionCodes.getOrDefault(code, customExceptionCodes.get(HttpStatus.INTERNAL_SERVER_ERROR.name()))
                .toBuilder().build();
    }


}
