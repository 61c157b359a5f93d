/*
 * TRACE takes a caller tag and a message, and its empty body discards both.
 */
package com.evlatec.kuisindonesiapintar.util;

public class Utils {

    public static void TRACE(String caller, String message) {
    }

}
