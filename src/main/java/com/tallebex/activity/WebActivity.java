/*
 * Hosts the shop site in a web view with toolbar buttons for back, refresh, share and scanner.
 * onCreate sets up the main view with PageClient and MainChromeClient, and the chrome client adds
 * popup views to rootLayout. Back navigation walks mainWebView and popupWebView in that order.
 * onResume uses two values to decide whether to keep the page or reload home: the openedExternal
 * flag, which the clients set when a link leaves the app, and urlToLoad, which the first resume
 * clears. The current URL is saved across recreation.
 */
package com.tallebex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.R;

public class WebActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set by PageClient or PopupWebViewClient before an external app launches; resetOrientation
     * clears it when onResume sees it.
     */
    boolean openedExternal = false;
    LinearLayout refreshImageLayout;
    LinearLayout backImageLayout;

    /**
     * Called from MainChromeClient with values from 0 to 100, so 42 shows "42%"; it is skipped
     * until onCreate has found the label.
     */
    public void showProgress(int i) {
        if (progressValue != null) {
            String strProgress = Integer.toString(i) + "%";
            progressValue.setText(strProgress);
        }
    }

    public void setMainWebView(WebView webView) {
        mainWebView = webView;
    }

    /**
     * Only the latest popup is kept here; an earlier popup stays in the layout but is no longer
     * tracked.
     */
    public void setPopupWebView(WebView webView) {
        popupWebView = webView;
    }

    public void loadHome() {
        // Loads into webView, the main view, and not into any popup.
        webView.loadUrl("http://www.shop.example");
    }

    WebView mainWebView;
    WebView popupWebView;
    FrameLayout rootLayout;

    /**
     * Back walks the main view's history first, then the popup's. When neither can go back, a view
     * on the home page pops the back stack or leaves. Any other page returns home instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (mainWebView != null && mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else if (popupWebView != null && popupWebView.canGoBack()) {
            popupWebView.goBack();
        } else if (mainWebView != null && popupWebView != null) {
            // Either view showing the home URL with a trailing slash, in any letter case, counts
            // as being home.
            if ("http://www.shop.example/".equalsIgnoreCase(popupWebView.getUrl()) || "http://www.shop.example/".equalsIgnoreCase(mainWebView.getUrl())) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    super.onBackPressed();
                } else {
                    finish();
                }
            } else {
                loadHome();
            }
        } else {
            finish();
        }
    }

    ImageView backImage;
    ImageView refreshImage;
    TextView progressValue;
    FrameLayout loadProgress;
    WebView webView;

    public void onClick(View v) {
        switch (v.getId() /*to get clicked view id**/) {
            case R.id.shareImage:
                startActivity(new Intent(this, FBShareActivity.class));
                break;

            case R.id.refreshImage:
                reloadPage();
                break;

            case R.id.backImage:
                // Unlike the system back, this never leaves the activity or reloads home; when
                // neither view has history it does nothing.
                if (mainWebView != null && mainWebView.canGoBack()) {
                    mainWebView.goBack();
                } else if (popupWebView != null && popupWebView.canGoBack()) {
                    popupWebView.goBack();
                }
            break;

            case R.id.moreImage:
                startActivity(new Intent(this, ScannerActivity.class));
                break;

            default:
            break;
        }
    }
    WebChromeClient chromeClient;
    /**
     * Becomes null on the first resume; while it is non-null, onResume treats the page loaded in
     * onCreate as current.
     */
    String urlToLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view);
        if (savedInstanceState == null) {
            // A fresh start takes the URL from the intent extra and falls back to the shop home; a
            // recreation uses the URL saved in onSaveInstanceState.
            urlToLoad = getIntent().getStringExtra("urlToLoad");
            if (urlToLoad == null) {
                urlToLoad = "http://www.shop.example";
            }
        } else {
            urlToLoad = savedInstanceState.getString("urlToLoad");
        }

        refreshImageLayout = findViewById(R.id.refreshImageLayout);
        refreshImageLayout.setVisibility(View.VISIBLE);
        backImageLayout = findViewById(R.id.backImageLayout);
        backImageLayout.setVisibility(View.VISIBLE);
        rootLayout = findViewById(R.id.root);
        webView = findViewById(R.id.web);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setAppCachePath(getCacheDir().getPath());

        webView.getSettings().setSupportMultipleWindows(true);
        // Clearing stored certificate decisions means every SSL error reaches the clients'
        // onReceivedSslError again.
        webView.clearSslPreferences();

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        refreshImage = findViewById(R.id.refreshImage);
        refreshImage.setOnClickListener(this);

        progressValue = findViewById(R.id.progressValue);
        loadProgress = findViewById(R.id.loadProgress);

        // Both clients are set before loadUrl, so the first load already reports progress and
        // routes its links.
        webView.setWebViewClient(new PageClient(this));
        chromeClient = new MainChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webView.loadUrl(urlToLoad);
        // mainWebView and webView are the same view: back handling uses the former, while reload
        // and home use the latter.
        setMainWebView(webView);
    }

    private void reloadPage() {
        // Reloads the URL the current page was first requested with, before any redirects.
        String url = webView.getOriginalUrl();
        webView.loadUrl(url);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only calls super; onCreate reads the saved URL instead.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Coming back from an external app keeps the current page, and so does the first resume, which
     * keeps the page onCreate loaded. Every other resume clears the cache and shows home.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // After a recreation, urlToLoad holds the saved URL, so the first resume keeps that page
        // and clears the field.
        if (openedExternal) {
            resetOrientation();
        } else if (urlToLoad != null) {
            urlToLoad = null;
        } else {
            // Passing true also removes the cached files on disk before home loads.
            webView.clearCache(true);
            loadHome();
        }
    }

    /**
     * Switches to landscape and then to portrait, which leaves the screen locked to portrait; the
     * flag is cleared between the two calls.
     */
    private void resetOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        openedExternal = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current URL, which onCreate reads back into urlToLoad on recreation.
        outState.putString("urlToLoad",webView.getUrl());
    }
}
