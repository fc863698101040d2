/*
 * Chrome client for the main web view. It opens each window a page asks for as a new WebView added
 * to the activity's root layout. It hands that view back through the window transport and records
 * it as the popup. Progress updates go to the activity's percent label.
 */
package com.tallebex.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

class MainChromeClient extends WebChromeClient {

    final WebActivity activity;

    MainChromeClient(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean subWindow, boolean dialogVisible, Message dialogMessage) {
        // The popup gets the same script, DOM storage, cache and multiple-window settings as the
        // main view, so pages that open further windows keep working inside it.
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setAppCacheEnabled(true);
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // set caching directory
        view.getSettings().setAppCachePath(activity.getCacheDir().getPath());

        view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        view.getSettings().setSupportMultipleWindows(true);
        view.setWebViewClient(new PopupWebViewClient(this));
        view.setWebChromeClient(new ChildWindowChromeClient(this));
        view.setLayoutParams(activity.rootLayout.getLayoutParams());
        activity.rootLayout.addView(view);

        // The transport must receive the new view and the message must be sent, or the requesting
        // page never gets its window; returning true tells WebView that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) dialogMessage.obj;
        transport.setWebView(view);
        dialogMessage.sendToTarget();
        activity.setPopupWebView(view);
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.showProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

}
