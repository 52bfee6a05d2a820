// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves here:
// a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private int zeroLineColor = 0xff808080;

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}
