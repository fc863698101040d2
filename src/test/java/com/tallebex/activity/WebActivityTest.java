/*
 * Robolectric tests for the splash screen, WebActivity and MainActivity. Each test builds its own
 * activity. It then calls the WebView's client and chrome-client callbacks itself through
 * ShadowWebView. Finally it reads back the last loaded URL, the started intents and the view
 * state. Main-looper time moves only when a test idles it, and newWindowMessage supplies the
 * message that every popup check hands to onCreateWindow.
 */
package com.tallebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tallebex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * onCreateWindow expects a message whose obj is a WebViewTransport. That class is an inner
     * class of WebView, hence opener.new, and the main-looper Handler gives the message a target
     * to be sent to.
     */
    static Message newWindowMessage(WebView opener) {
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()));
        msg.obj = opener.new WebViewTransport();
        return msg;
    }

    @Test
    public void splashAnimatesThenOpensTheShopWithAFade() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) splash.findViewById(R.id.splashImage)).getDrawable();
        assertTrue(animation.isRunning());
        assertFalse(splash.isFinishing());

        // Runs the main-looper tasks due within SPLASH_DELAY ms; without this the delayed switch
        // never fires and getNextStartedActivity gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The pending-transition ids show the switch asks for the platform fade in and fade out.
        assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void browsingShowsProgressReloadsAndWalksBack() {
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        WebView web = activity.findViewById(R.id.web);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("http://www.shop.example", shadowWeb.getLastLoadedUrl());

        // No page really loads, so the test plays one: start shows 0% and the bar, progress 42
        // shows 42%, and finish shows 100% and hides the bar.
        shadowWeb.getWebViewClient().onPageStarted(web, "http://www.shop.example", null);
        assertEquals("0%", activity.progressValue.getText().toString());
        assertEquals(View.VISIBLE, activity.loadProgress.getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 42);
        assertEquals("42%", activity.progressValue.getText().toString());
        shadowWeb.getWebViewClient().onPageFinished(web, "http://www.shop.example");
        assertEquals("100%", activity.progressValue.getText().toString());
        assertEquals(View.GONE, activity.loadProgress.getVisibility());

        web.loadUrl("http://www.shop.example/deals");
        // Refresh must reload the page last loaded, deals, not the home address.
        activity.findViewById(R.id.refreshImage).performClick();
        assertEquals("http://www.shop.example/deals", shadowWeb.getLastLoadedUrl());

        shadowWeb.pushEntryToHistory("http://www.shop.example");
        shadowWeb.pushEntryToHistory("http://www.shop.example/deals");
        shadowWeb.pushEntryToHistory("http://www.shop.example/cart");
        // With three history entries both the back button and the back key go back, each adding
        // one to the count.
        activity.findViewById(R.id.backImage).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        activity.onBackPressed();
        assertEquals(2, shadowWeb.getGoBackInvocations());

        // No history left, a popup open and another page showing: the back key goes home.
        shadowWeb.getWebChromeClient().onCreateWindow(web, false, true, newWindowMessage(web));
        // The count stays at 2, so this press skips goBack, loads home and keeps the activity
        // open.
        activity.onBackPressed();
        assertEquals(2, shadowWeb.getGoBackInvocations());
        assertEquals("http://www.shop.example", shadowWeb.getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // On the home page, with nothing on the back stack, the back key leaves.
        web.loadUrl("http://www.shop.example/");
        // The trailing-slash address still counts as home, so this press finishes the activity
        // instead of reloading.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideLinkLeavesAndResumeKeepsThePage() {
        // The urlToLoad extra replaces the default start address.
        Intent deals = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("urlToLoad", "http://www.shop.example/deals");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, deals).setup();
        WebActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.web);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("http://www.shop.example/deals", shadowWeb.getLastLoadedUrl());

        // A link on the shop's host returns false and is left to the WebView. Another host returns
        // true and goes out as an ACTION_VIEW intent with the link as its data.
        assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/cart"));
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://maps.example/store"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.example/store", view.getDataString());
        // A link that no app can open is dropped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "unknown:link"));

        // Pause and resume keep deals loaded instead of the start address, and leave the screen
        // portrait and openedExternal false.
        controller.pause().resume();
        assertEquals("http://www.shop.example/deals", shadowWeb.getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.openedExternal);

        // The child count taken first marks the popup as the new last child of rootLayout, the
        // same view held in popupWebView, which onCloseWindow removes again.
        int children = activity.rootLayout.getChildCount();
        assertTrue(shadowWeb.getWebChromeClient().onCreateWindow(web, false, true, newWindowMessage(web)));
        assertEquals(children + 1, activity.rootLayout.getChildCount());
        WebView popup = (WebView) activity.rootLayout.getChildAt(children);
        assertSame(popup, activity.popupWebView);
        shadowOf(popup).getWebChromeClient().onCloseWindow(popup);
        assertEquals(children, activity.rootLayout.getChildCount());
    }

    @Test
    public void shareAndScanButtonsOpenTheirScreens() {
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        // getNextStartedActivity pops intents in order, so each check reads the intent of the
        // click just before it.
        activity.findViewById(R.id.shareImage).performClick();
        assertEquals(FBShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.moreImage).performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityShowsTheShopFragment() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView web = activity.webView;
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://www.shop.example", shadowWeb.getLastLoadedUrl());

        // An http link to the shop host is taken over and reloaded as https, and that page
        // survives a pause and resume.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/deals"));
        assertEquals("https://www.shop.example/deals", shadowWeb.getLastLoadedUrl());
        controller.pause().resume();
        assertEquals("https://www.shop.example/deals", shadowWeb.getLastLoadedUrl());
        // An https shop link is left to the WebView; a mailto link goes out with the link as data;
        // an unresolvable one is dropped, as in WebActivity.
        assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/cart"));
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@shop.example"));
        assertEquals("mailto:help@shop.example", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "unknown:link"));

        // The WebView's FrameLayout parent holds only the WebView, so the popup becomes child 1
        // and closing it leaves one child.
        android.widget.FrameLayout root = (android.widget.FrameLayout) web.getParent();
        assertTrue(shadowWeb.getWebChromeClient().onCreateWindow(web, false, true, newWindowMessage(web)));
        assertEquals(2, root.getChildCount());
        WebView popup = (WebView) root.getChildAt(1);
        shadowOf(popup).getWebChromeClient().onCloseWindow(popup);
        assertEquals(1, root.getChildCount());
    }
}
