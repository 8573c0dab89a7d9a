/*
 * Constants holder with a private constructor, so it cannot be instantiated.
 */
package co.edu.lantevan.msidentitymanagementneg.crosscutting.constants;

public class QueryParamsConstants {

    private QueryParamsConstants() {
    }
}
