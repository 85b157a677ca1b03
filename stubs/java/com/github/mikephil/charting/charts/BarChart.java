// Stand-in for the chart library's BarChart: a view drawing one plain bar per entry with its x label
// and, when the data set's values are on, its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleCount = 100;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The caption is not drawn. */
    public void setDescription(Description description) {
    }

    /** Values are drawn only while fewer entries than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    /** No zoom: all bars are always shown. */
    public void setPinchZoom(boolean enabled) {
    }

    /** No shadows are drawn. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** No grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The bars always fit the width. */
    public void setFitBars(boolean enabled) {
    }

    /** No animation: the bars are drawn at full height. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        // Only the first data set is drawn in this stub; the library draws every set in the
        // BarData.
        IBarDataSet set = data.getDataSetByIndex(0);
        int n = set.getEntryCount();
        float minX = 0, maxX = 0, maxY = 0;
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            minX = i == 0 ? e.getX() : Math.min(minX, e.getX());
            maxX = i == 0 ? e.getX() : Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        float slot = getWidth() / (maxX - minX + 1);
        float labelH = paint.getTextSize() * 1.5f;
        float plotH = getHeight() - labelH;
        // X labels are drawn only when a formatter was set; the library falls back to a default
        // formatter and still draws numeric labels.
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null;
        boolean values = set.isDrawValuesEnabled() && n < maxVisibleCount;
        float plotTop = values ? labelH : 0;
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float cx = (e.getX() - minX + 0.5f) * slot;
            float half = data.getBarWidth() * slot / 2;
            float top = maxY > 0 ? plotTop + (plotH - plotTop) * (1 - e.getY() / maxY) : plotH;
            paint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, top, cx + half, plotH, paint);
            paint.setColor(0xFF666666);
            if (labels) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis), cx, getHeight() - labelH / 4, paint);
            }
            if (values) {
                String value = e.getY() == (int) e.getY() ? String.valueOf((int) e.getY()) : String.valueOf(e.getY());
                canvas.drawText(value, cx, top - labelH / 4, paint);
            }
        }
    }
}
