// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
