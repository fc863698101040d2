/*
 * Base activity that lets its subclasses show a simple dialog with a message, an optional title
 * and an OK button.
 */
package com.tallebex.activity;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

public class AlertActivity extends FragmentActivity {

    /**
     * A null or empty title leaves the dialog untitled; pressing OK cancels the dialog through
     * DismissClickListener.
     */
    protected void showMessage(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);

        builder.setPositiveButton("OK", new DismissClickListener(this));

        builder.show();
    }

}
