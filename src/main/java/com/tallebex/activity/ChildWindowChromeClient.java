package com.tallebex.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChildWindowChromeClient extends WebChromeClient {

    final MainChromeClient parentClient;

    ChildWindowChromeClient(MainChromeClient client) {
        parentClient = client;
    }

    /**
     * Removes the last child of rootLayout, which must be the popup MainChromeClient appended. An
     * empty layout makes removeViewAt throw.
     */
    @Override
    public void onCloseWindow(WebView window) {
        int cc = parentClient.activity.rootLayout.getChildCount();
        parentClient.activity.rootLayout.removeViewAt(cc-1);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
