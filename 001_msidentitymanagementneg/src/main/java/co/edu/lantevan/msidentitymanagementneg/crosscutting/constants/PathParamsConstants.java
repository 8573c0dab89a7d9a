package co.edu.lantevan.msidentitymanagementneg.crosscutting.constants;

/**
 * Holds the keys for path variables. The controller's literal keys must match these.
 */
public class PathParamsConstants {
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";

    private PathParamsConstants() {
    }
}
