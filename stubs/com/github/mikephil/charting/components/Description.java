// Stand-in for the MPAndroidChart chart library, which no registry serves.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
