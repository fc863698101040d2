/*
 * Chrome client for the popup web views that MainChromeClient creates; it reaches the activity
 * through that parent client.
 */
package com.tallebex.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChildWindowChromeClient extends WebChromeClient {

    final MainChromeClient parentClient;

    ChildWindowChromeClient(MainChromeClient client) {
        parentClient = client;
    }

    /**
     * Removes the popup that closed from rootLayout and frees it.
     */
    @Override
    public void onCloseWindow(WebView window) {
        // Removal comes before destroy, so the layout never holds a destroyed view.
        parentClient.activity.rootLayout.removeView(window);
        window.destroy();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
