/*
 * An Animator listener with empty bodies for all four callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.evlaza.common.widget.listener;

import android.animation.Animator;

import androidx.annotation.Nullable;

/**
 * An animator listener whose subclasses take only the end of the animation.
 */
public class AnimationEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
