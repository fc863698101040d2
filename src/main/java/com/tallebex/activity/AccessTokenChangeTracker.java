/*
 * Reacts to each change of the current access token by refreshing the share screen's view and then
 * running whatever share action it has waiting.
 */
package com.tallebex.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class AccessTokenChangeTracker extends AccessTokenTracker {
    final FBShareActivity fBShareActivity;

    AccessTokenChangeTracker(FBShareActivity fBShareActivity){this.fBShareActivity = fBShareActivity;}

    @Override
    protected void onCurrentAccessTokenChanged(
            AccessToken oldAccessToken,
            AccessToken currentAccessToken) {
        fBShareActivity.updateView();
        fBShareActivity.performPendingAction();
    }
}
