/*
 * Turns an Android animation into progress on a circular bar, with one setProgress call per
 * animation frame.
 */
package util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * Fills the bar from 0 to 100 over the animation's duration.
 */
public class ProgressBarAnimation extends Animation {
    public final CircleProgressBar progressBar;

    public ProgressBarAnimation(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The int cast truncates, so an interpolated time of 0.996 gives 99 and only 1.0 gives
        // 100.
        progressBar.setProgress((int) (100 * interpolatedTime));
    }
}
