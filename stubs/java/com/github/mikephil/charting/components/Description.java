// Stand-in for the chart library's Description: the chart's caption (not drawn here).
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
