// Replacement for the maker's library: a web view that loads the url, with JavaScript on, and
// answers the page's calls on the JavaScript interface that the ParamsModel names.
package com.fh.library.webview.h5;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    public TabView(Activity activity, Context context, ParamsModel params) {
        super(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new UserInfo(params), params.name);
        webView.loadUrl(params.url);
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static class UserInfo {
        private final ParamsModel params;

        UserInfo(ParamsModel params) {
            this.params = params;
        }

        @JavascriptInterface
        public String getUserId() {
            return params.userId;
        }

        @JavascriptInterface
        public String getWebSite() {
            return params.webSite;
        }
    }
}
