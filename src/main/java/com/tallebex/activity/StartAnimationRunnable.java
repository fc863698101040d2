/*
 * Runnable that starts the given frame animation when it runs on the thread it was posted to; it
 * also keeps the splash activity.
 */
package com.tallebex.activity;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {

    final SplashActivity activity;
    final AnimationDrawable animation;

    StartAnimationRunnable(SplashActivity activity, AnimationDrawable animation){
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
