package com.tallebex.activity;

import com.facebook.bd;
import com.facebook.bi;

class AccessTokenChangeTracker extends bi {
    final FBShareActivity fBShareActivity;

    AccessTokenChangeTracker(FBShareActivity fBShareActivity){this.fBShareActivity = fBShareActivity;}

    /**
     * Both tokens are ignored. Refreshes the view first, then runs any waiting action.
     */
    @Override
    protected void a(
            bd oldAccessToken,
            bd currentAccessToken) {
        fBShareActivity.updateView();
        fBShareActivity.performPendingAction();
    }
}
