/*
 * Maps animation progress to a breath: a sine rise from 0 to 1 over the first third, then a
 * squared sine fall back to 0 by the end. Input outside 0 to 1, and 1 itself, gives 0.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.animation.TimeInterpolator;

public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float x = 6*input;
        if (x >= 0 && x < (1-0.6666666f)*6){
            return (float) (Math.sin(3.1416f / (0.33333334f * 6) * (x - 0.33333334f * 6 / 2.0f -0))*0.5+0.5);
        }
        if (x >= (1-0.6666666f)*6 && x < 6){
            return (float) (Math.pow(Math.sin(3.1416f / (0.6666666f * 6) * (x - 2.6666667f * 6 / 2.0f -0))*0.5+0.5,2) );
        }
        return 0;
    }
}
