// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Gives the y position down to which a line's fill reaches. */
public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, BarLineChartBase<?> chart);
}
