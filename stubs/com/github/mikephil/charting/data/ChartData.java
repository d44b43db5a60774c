// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart. Bounds are worked out from the sets when asked for. */
public abstract class ChartData<T extends IBarLineScatterCandleBubbleDataSet> {

    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return getDataSets().size(); }

    /** Null when there is no set at that index. */
    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public boolean removeDataSet(T dataSet) {
        if (dataSet == null) return false;
        boolean removed = mDataSets.remove(dataSet);
        if (removed) notifyDataChanged();
        return removed;
    }

    /** Works the bounds of every set out again after their entries changed. */
    public void notifyDataChanged() {
        for (T set : getDataSets()) set.calcMinMax();
    }

    public void setValueTextSize(float size) {
        for (T set : getDataSets()) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) set.setHighlightEnabled(enabled);
    }

    /** True when every set can be highlighted. */
    public boolean isHighlightEnabled() {
        for (T set : getDataSets()) if (!set.isHighlightEnabled()) return false;
        return true;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    public float getXMin() { return bound(null, true, false); }
    public float getXMax() { return bound(null, true, true); }
    public float getYMin() { return bound(null, false, false); }
    public float getYMax() { return bound(null, false, true); }

    /** Bounds of the sets on one axis side, or of all sets when none is on that side. */
    public float getYMin(YAxis.AxisDependency axis) { return bound(axis, false, false); }
    public float getYMax(YAxis.AxisDependency axis) { return bound(axis, false, true); }

    private float bound(YAxis.AxisDependency axis, boolean x, boolean max) {
        boolean any = false;
        for (T set : getDataSets()) any |= set.getEntryCount() > 0 && set.getAxisDependency() == axis;
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean found = false;
        for (T set : getDataSets()) {
            if (set.getEntryCount() == 0 || (any && set.getAxisDependency() != axis)) continue;
            float v = x ? (max ? set.getXMax() : set.getXMin()) : (max ? set.getYMax() : set.getYMin());
            result = max ? Math.max(result, v) : Math.min(result, v);
            found = true;
        }
        return found ? result : 0f;
    }
}
