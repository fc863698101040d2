/*
 * Runnable that leaves the splash screen by starting the next activity and then switching to a
 * fade-in/fade-out transition.
 */
package com.tallebex.activity;

class TransitionRunnable implements Runnable {

    final SplashActivity activity;

    TransitionRunnable(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startNextActivity();
        // overridePendingTransition must come right after the activity start for it to apply.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
