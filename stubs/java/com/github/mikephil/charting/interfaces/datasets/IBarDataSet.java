// Stand-in for the chart library's IBarDataSet: what the bar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of the bar at index, cycling through the set's colours. */
    int getColor(int index);

    /** Whether the chart draws each entry's value above its bar. */
    boolean isDrawValuesEnabled();
}
