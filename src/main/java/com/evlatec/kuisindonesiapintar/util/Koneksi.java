/*
 * Holds the base server address as one shared string constant.
 */
package com.evlatec.kuisindonesiapintar.util;

public class Koneksi {

    public static final String ServerURL = "http://apps.examplestudio.example/kuis_android/";

}
