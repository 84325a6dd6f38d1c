// Stand-in for the maker's card ad SDK: a card asks the app to open one of its own pages.
package com.fh.xbanner.callback;

public interface InnerPageCallBack {
    void goInnerPage(String url, String extras);
}
