/*
 * Checks that getStatus returns the 500 INTERNAL_SERVER_ERROR status both for a name it does not
 * know and for null.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.constants;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class GdmtLoaderExceptionTest {

    @Test
    void unknownOrMissingNameFallsBackToInternalServerError() {
        assertThat(GdmtLoaderException.getStatus("NOT_A_STATUS").getCode()).isEqualTo(500);
        assertThat(GdmtLoaderException.getStatus(null).getName()).isEqualTo("INTERNAL_SERVER_ERROR");
    }
}
