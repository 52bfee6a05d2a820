// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves here:
// a series of entries with its label and style.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a series' entries, label and style in fields; nothing reads them to draw.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> values;
    protected String label;
    protected final List<Integer> colors = new ArrayList<>();
    protected boolean drawValues = true;
    protected boolean drawIcons = true;
    protected float valueTextSize = 17f;
    protected float formSize = 8f;
    protected float formLineWidth = 3f;
    protected DashPathEffect formLineDashEffect;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(0xff8cEaff);
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    /** Nothing is drawn, so nothing is cached to recompute. */
    public void notifyDataSetChanged() {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setValueTextSize(float size) {
        // MPAndroidChart converts this size from dp to pixels; this stub keeps the number as
        // given.
        valueTextSize = size;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }
}
