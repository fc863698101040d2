package com.tallebex.activity;

class TransitionRunnable implements Runnable {

    final SplashActivity activity;

    TransitionRunnable(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // overridePendingTransition applies to the transition just requested, so it must come
        // after startNextActivity.
        activity.startNextActivity();
        int enterAnimation = android.R.anim.fade_in;
        int exitAnimation = android.R.anim.fade_out;
        activity.overridePendingTransition(enterAnimation, exitAnimation);
    }
}
