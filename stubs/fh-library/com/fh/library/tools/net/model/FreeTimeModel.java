// Replacement for the maker's library: the app config of the ad server; the app reads none of it.
package com.fh.library.tools.net.model;

public class FreeTimeModel {
}
