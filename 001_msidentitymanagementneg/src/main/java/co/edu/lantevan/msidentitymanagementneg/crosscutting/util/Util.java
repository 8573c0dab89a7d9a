/*
 * Static-helper holder whose private constructor prevents instantiation; it declares no members.
 */
package co.edu.lantevan.msidentitymanagementneg.crosscutting.util;

public class Util {

    private Util() {
    }
}
