/*
 * Holds the header key for the caller's id and cannot be instantiated.
 */
package co.edu.lantevan.msidentitymanagementneg.crosscutting.constants;

public class HeadersConstants {
    public static final String USER_ID = "userId";

    private HeadersConstants() {
    }
}
