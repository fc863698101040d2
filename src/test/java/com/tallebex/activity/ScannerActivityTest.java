/*
 * Drives ScannerActivity by broadcasting scan intents at it and watching which activity it starts
 * or which dialog it shows. The shared ShopServer answers the product lookups. awaitProductOpened
 * waits for the started intent and returns the ProductDetail it carries.
 */
package com.tallebex.activity;

import static com.tallebex.ShopTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tallebex.ShopTestSupport;
import com.tallebex.model.ProductDetail;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @ClassRule
    public static final ExternalResource shop = ShopTestSupport.shopServer();

    static void scan(ScannerActivity activity, String code) {
        // Sent through the activity's own context; it reaches the receiver only while registered,
        // between onResume and onPause.
        activity.sendBroadcast(new Intent(ScannerActivity.SCAN_ACTION).putExtra(ScannerActivity.SCAN_EXTRA, code));
    }

    static ProductDetail awaitProductOpened(ScannerActivity activity) throws Exception {
        // peek leaves the intent in place so the next line can take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        return (ProductDetail) details.getSerializableExtra(ProductDetailsActivity.PRODUCT_EXTRA);
    }

    @Test
    public void scannedCodesOpenTheirProductOrSayNotFound() throws Exception {
        ScannerActivity activity = Robolectric.setupActivity(ScannerActivity.class);

        scan(activity, "4006381333931");
        assertEquals("Herbal Shampoo", awaitProductOpened(activity).getName());

        // A code the server does not know leads to the not-found dialog and no started activity.
        scan(activity, "0000000000000");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Product not found", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // OK must dismiss the dialog without finishing the activity, and the next scan must still
        // work.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        scan(activity, "7612345678904");
        assertEquals("Green Tea", awaitProductOpened(activity).getName());
    }

    @Test
    public void scansReachTheScreenOnlyWhileItIsShown() throws Exception {
        // Calling setup and then pause unregisters the receiver before the scan is sent.
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().pause().get();
        scan(activity, "4006381333931");
        // Gives a lookup time to answer if one had been sent; no started activity and no dialog
        // show the scan was never received.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
