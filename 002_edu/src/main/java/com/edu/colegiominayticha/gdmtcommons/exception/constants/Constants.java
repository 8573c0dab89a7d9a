/*
 * Holds the string constants shared by the exception classes: a general error code, the severity
 * words ERROR and WARNING, two format templates, and one label per exception category.
 */
package com.edu.colegiominayticha.gdmtcommons.exception.constants;

public class Constants {

    /**
     * Private so the class is never instantiated; its members are reached statically.
     */
    private Constants() {

    }

    public static final String CCPL_GENERAL_ERROR_CODE = "CCPL_GENERAL_ERROR_CODE";

    /**
     * Two %s slots filled in order; String.format with "Business" and "app" gives "Business
     * related Exception was generated on the application app".
     */
    public static final String MESSAGE_LOG_EXCEPTION = "%s related Exception was generated on the application %s";
    /**
     * Four %s slots: the class, the method, then two details of the exception.
     */
    public static final String GENERAL_MESSAGE_ERROR = "Error generated from the %s class and the %s method, The exception generated is %s - %s.";

    public static final String ERROR = "ERROR";
    public static final String WARNING = "WARNING";

    public static final String CCPL_EXCEPTION_MESSAGE = "CCPL Exception";

    public static final String CCPL_BUSINESS_EXCEPTION_MESSAGE = "Business Exception";
    /**
     * The subclasses copy these labels into customMessage as plain text; they are not keys into
     * the status map.
     */
    public static final String CCPL_BUSINESS_INSUFFICIENT_DATA_EXCEPTION_MESSAGE = "Insufficient Data Exception";
    public static final String CCPL_BUSINESS_INVALID_DATA_EXCEPTION_MESSAGE = "Invalid Data Exception";
    public static final String CCPL_BUSINESS_NO_CONTENT_EXCEPTION_MESSAGE = "No Content Exception";

    public static final String CCPL_SECURITY_EXCEPTION_MESSAGE = "Security Exception";
    public static final String CCPL_SECURITY_UNAUTHORIZED_EXCEPTION_MESSAGE = "Unauthorized Exception";
    public static final String CCPL_SECURITY_FORBIDDEN_EXCEPTION_MESSAGE = "Forbidden Exception";

    public static final String CCPL_TECHNICAL_EXCEPTION_MESSAGE = "Technical Exception";
    public static final String CCPL_TECHNICAL_COMMUNICATION_EXCEPTION_MESSAGE = "Communication Exception";



}
