package co.edu.lantevan.msidentitymanagementneg.crosscutting.constants;

/**
 * Holds the keys under which the controller places path variables for the service.
 */
public class PathParamsConstants {
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";

    private PathParamsConstants() {
    }
}
