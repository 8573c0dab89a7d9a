package com.edu.colegiominayticha.gdmtcommons.exception.constants;

/**
 * Enumeration class to handle some custom Http Exceptions
 *
 */
public enum CustomHttpStatus {

    /**
     * Custom status with code 210, used for the no content exception.
     */
    NO_CONTENT_CCPL_EXCEPTION(210, "No content.");

    private final int value;
    private final String reasonPhrase;

    /**
     * Return whether this status code is a client or server error status code (4xx or 5xx).
     */
    public boolean isError() {
        // Integer division keeps only the hundreds digit. Since 210 / 100 == 2,
        // NO_CONTENT_CCPL_EXCEPTION does not count as an error.
        return (this.value / 100 == 4 || this.value / 100 == 5);
    }

    /**
     * Return the integer value of this status code.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Return the reason phrase of this status code.
     */
    public String getReasonPhrase() {
        return this.reasonPhrase;
    }

    CustomHttpStatus(final int value, final String reasonPhrase) {
        this.value = value;
        this.reasonPhrase = reasonPhrase;
    }
}
