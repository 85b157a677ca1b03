/*
 * Custom view that draws a pill-shaped on/off switch from a single checked flag. setChecked and a
 * tap both change the flag and redraw. Only the tap, through performClick, notifies the listener,
 * so setting the state from code does not fire it.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gz.tfw.healthysports.tide.R;

/**
 * A two-state switch: a track (colorPrimary when on, grey when off) with a white knob at its end.
 * A tap flips it and tells the listener the new state.
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnChangedListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so that a touch reaches performClick.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.OnChanged(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The knob's radius is 0.8 of half the height. With a 40px-tall view, r is 20, so the knob
        // centre sits at x 20 when off or at width minus 20 when on, with radius 16.
        float r = getHeight() / 2f;
        paint.setColor(checked ? getResources().getColor(R.color.colorPrimary) : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, 2 * r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
    }

    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }
}
