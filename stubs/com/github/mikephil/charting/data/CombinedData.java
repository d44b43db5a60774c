// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

/** Line data and bar data together; its sets are the line sets followed by the bar sets. */
public class CombinedData extends ChartData<IBarLineScatterCandleBubbleDataSet> {

    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super(new ArrayList<IBarLineScatterCandleBubbleDataSet>());
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }

    @Override
    public boolean removeDataSet(IBarLineScatterCandleBubbleDataSet dataSet) {
        boolean removed = false;
        if (mLineData != null && dataSet instanceof ILineDataSet) removed = mLineData.removeDataSet((ILineDataSet) dataSet);
        if (!removed && mBarData != null && dataSet instanceof IBarDataSet) removed = mBarData.removeDataSet((IBarDataSet) dataSet);
        notifyDataChanged();
        return removed;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        super.notifyDataChanged();
    }
}
