// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (library not served by the registry):
// the slices with their colours and how their labels, value lines and gaps are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean drawValues = true;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private float sliceSpace = 0f;
    private int valueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        // The label is dropped; the library's data set keeps it for getLabel.
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Colour of slice i; the list repeats when it is shorter than the entries. */
    public int getColor(int index) {
        // No colours give gray here; the library starts with one default colour.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    /** Where the entry labels go: inside the slice or outside it at the end of a value line. */
    public void setXValuePosition(ValuePosition position) {
        this.xValuePosition = position;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** First part of the line to an outside label, as a share of the radius. */
    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    /** Horizontal second part of the line to an outside label, as a share of the radius. */
    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float space) {
        // Stored as given; the library clamps it to 0–20 dp.
        this.sliceSpace = space;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueLineColor(int color) {
        this.valueLineColor = color;
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }
}
