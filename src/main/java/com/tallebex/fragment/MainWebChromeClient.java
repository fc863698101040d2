/*
 * Handles new-window requests from the main WebView. It builds a popup WebView with settings like
 * the main one, adds it to the fragment's rootLayout and hands it back through the request
 * message. Each popup gets a PopupWebViewClient and a PopupWebChromeClient, which reach the
 * fragment through this object's fragment field.
 */
package com.tallebex.fragment;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

class MainWebChromeClient extends WebChromeClient{

    final MainActivityFragment fragment;

    MainWebChromeClient(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // Each popup is added as the last child of rootLayout; PopupWebChromeClient.onCloseWindow
        // removes it again.
        WebView popUpWebView = new WebView(fragment.getActivity());
        popUpWebView.getSettings().setJavaScriptEnabled(true);
        popUpWebView.getSettings().setDomStorageEnabled(true);
        popUpWebView.getSettings().setAppCacheEnabled(true);
        popUpWebView.getSettings().setAppCachePath(fragment.getActivity().getCacheDir().getPath());
        popUpWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        popUpWebView.getSettings().setSupportMultipleWindows(true);
        popUpWebView.setWebViewClient(new PopupWebViewClient(this));
        popUpWebView.setWebChromeClient(new PopupWebChromeClient(this));
        // The popup reuses rootLayout's layout params; as the last child of a FrameLayout it is
        // drawn above the main WebView.
        popUpWebView.setLayoutParams(fragment.rootLayout.getLayoutParams());
        fragment.rootLayout.addView(popUpWebView);
        // The WebView supplies a WebViewTransport in resultMsg.obj. Setting the popup on it and
        // sending the message delivers the popup, and returning true reports that a window was
        // created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(popUpWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only defers to the default handling.
        super.onProgressChanged(view, newProgress);
    }
}
