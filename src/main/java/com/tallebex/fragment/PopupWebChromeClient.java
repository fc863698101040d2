package com.tallebex.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PopupWebChromeClient extends WebChromeClient{

    final MainWebChromeClient chromeClient;

    PopupWebChromeClient(MainWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Removes rootLayout's last child, not window itself, so this holds only while the closing
        // popup was the last view added.
        chromeClient.fragment.rootLayout.removeViewAt(chromeClient.fragment.rootLayout.getChildCount() - 1);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
