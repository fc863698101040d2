/*
 * Forwards clicks to the share activity's onShareClicked, whatever view the listener is attached
 * to.
 */
package com.tallebex.activity;

import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final FBShareActivity fBShareActivity;

    OrientationClickListener(FBShareActivity fBShareActivity){this.fBShareActivity = fBShareActivity;}

    public void onClick(View v) {
        fBShareActivity.onShareClicked();
    }
}
