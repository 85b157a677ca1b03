// Stand-in for the chart library's Legend: the data set key (not drawn here).
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
