// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IBarLineScatterCandleBubbleDataSet {
}
