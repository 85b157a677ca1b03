// Stand-in for the circular music progress bar: a ring filled 0..100, set by code or by dragging round it.
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * This stub is a plain View that draws only the ring, unlike the library's bar, which is an image
 * view and shows its image inside the ring.
 */
public class CircularMusicProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float value;
    private OnCircularSeekBarChangeListener listener;
    private boolean moved;
    private boolean longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (listener != null) {
                listener.onLongPress(CircularMusicProgressBar.this);
            }
        }
    };

    /**
     * The XML attributes are passed on but not read, so the ring's colours and stroke width stay
     * fixed here; the library takes them, such as border width and progress colour, from the
     * layout's attributes.
     */
    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnCircularBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        this.value = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, (int) value, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x40888888);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF64B5F6);
        canvas.drawArc(oval, -90, value * 3.6f, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                longPressed = false;
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                handler.removeCallbacks(longPress);
                // Angle from 12 o'clock, clockwise.
                double deg = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                setValue((float) ((deg + 360) % 360 / 3.6), true);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPress);
                if (!moved && !longPressed && listener != null) {
                    listener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                break;
        }
        return true;
    }
}
