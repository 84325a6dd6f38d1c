// Replacement for the maker's library: what a TabView shows, and what it tells the page.
package com.fh.library.webview.h5;

public class ParamsModel {
    final String url;
    final String name;
    final String userId;
    final String webSite;

    /** name is the JavaScript interface the page calls; flag is not used here. */
    public ParamsModel(String url, String name, String userId, String webSite, boolean flag) {
        this.url = url;
        this.name = name;
        this.userId = userId;
        this.webSite = webSite;
    }
}
