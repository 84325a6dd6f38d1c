// Replacement for the maker's library: the ad server's base URL, set by the app.
package com.fh.library.config;

public class FhLibConfig {
    public static String ADV_HOST;
}
