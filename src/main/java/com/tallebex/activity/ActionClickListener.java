/*
 * Forwards a click on whatever view this listener is attached to into the share activity's
 * onActionClicked handler.
 */
package com.tallebex.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final FBShareActivity fBShareActivity;

    ActionClickListener(FBShareActivity fBShareActivity){this.fBShareActivity = fBShareActivity;}

    public void onClick(View v) {
        fBShareActivity.onActionClicked();
    }
}
