/*
 * Closes the login activity when the view this listener is attached to is clicked.
 */
package com.tallebex.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    FinishClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        loginActivity.finish();
    }
}
