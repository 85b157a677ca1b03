// Stand-in for the wheel picker's WheelView: a vertical list with the selected item in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType { FILL }

    private static final int VISIBLE_ROWS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private float lineSpacing = 2f;
    private int selected;
    private float downY;
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    /** FILL, the only type: the dividers span the whole width. */
    public void setDividerType(DividerType type) {
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        selected = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return selected;
    }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            float y = centerY + (i - selected) * row + offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            paint.setColor(i == selected && offset == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(i)), x, y + textOffset, paint);
        }
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
    }

    /** A drag moves the selection by the rows it covers; a tap selects the row under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                offset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = y - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The selection jumps on release with no fling, unlike the library, which keeps
                // the wheel scrolling after a fast release.
                float rows = Math.abs(y - downY) < touchSlop ? (y - getHeight() / 2f) / rowHeight() : (downY - y) / rowHeight();
                offset = 0;
                select(selected + Math.round(rows));
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * Calls the listener at once with the clamped index; the library instead scrolls the wheel to
     * the row and calls the listener only after the scroll settles.
     */
    private void select(int index) {
        selected = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}
