/*
 * Closes popup WebViews made by MainWebChromeClient: when a page in a popup closes its window, the
 * popup is taken out of the fragment's rootLayout and destroyed.
 */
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
        // Removes the popup that closed and frees it.
        chromeClient.fragment.rootLayout.removeView(window);
        // The popup is removed from the layout first, because a WebView should be detached before
        // it is destroyed.
        window.destroy();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
