package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * [CLASS]欢迎界面动画监听
 */
class WelcomeAnimationListener implements Animation.AnimationListener {
    final AC_Welcome c;

    WelcomeAnimationListener(AC_Welcome context) {
        this.c = context;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the welcome animation, the screen fades out and opens login when login is
        // required. Otherwise the stored login is checked here.
        if (c.userSession.isUserQuitApp()) {
            c.startFadeOut();

            // 跳转到登录界面
            Intent intent = new Intent("com.thecartheworld.login");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            c.startActivity(intent);

        } else {
            c.checkStoredLogin();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
