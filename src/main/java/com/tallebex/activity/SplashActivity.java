/*
 * Plays the splash frame animation, then after SPLASH_DELAY opens WebActivity and finishes, so
 * Back does not return to the splash.
 */
package com.tallebex.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.tallebex.R;

/**
 * Plays the splash animation, then opens the shop.
 */
public class SplashActivity extends FragmentActivity {

    /**
     * Milliseconds, counted from onCreate through postDelayed.
     */
    static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ImageView splashImage = findViewById(R.id.splashImage);
        AnimationDrawable animation = (AnimationDrawable) splashImage.getDrawable();
        // Posted rather than started here, so that it begins once the view is attached and laid
        // out.
        splashImage.post(new StartAnimationRunnable(this, animation));
        splashImage.postDelayed(new TransitionRunnable(this), SPLASH_DELAY);
    }

    void startNextActivity() {
        startActivity(new Intent(this, WebActivity.class));
        finish();
    }
}
