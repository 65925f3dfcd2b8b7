// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (library not served by the registry):
// a View that draws one slice per entry in proportion to its value, in the data set's colours, with the entry labels
// inside the slices or outside at the end of a value line, a centre hole and optionally the values. Touch, rotation,
// markers, legend and description are only recorded: the app turns touch, legend and description off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private boolean touchEnabled = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float holeRadiusPercent = 50f;
    private boolean drawEntryLabels = true;
    private boolean drawMarkers = true;
    private float extraLeftOffset;
    private float extraRightOffset;
    private final float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dp(13f));
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        labelPaint.setTextSize(dp(size));
    }

    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    /** Extra space left of the pie in dp. */
    public void setExtraLeftOffset(float offset) {
        this.extraLeftOffset = offset;
    }

    /** Extra space right of the pie in dp. */
    public void setExtraRightOffset(float offset) {
        this.extraRightOffset = offset;
    }

    private PieDataSet dataSet() {
        return data == null ? null : data.getDataSet();
    }

    private String formatValue(PieEntry entry, float sum) {
        if (usePercentValues) {
            float percent = entry.getValue() / sum * 100f;
            return data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(percent)
                    : String.format(Locale.getDefault(), "%.1f", percent);
        }
        // Without percent values the data's formatter is ignored here, while the library passes
        // the raw value through it as well.
        return String.format(Locale.getDefault(), "%.1f", entry.getValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        float left = getPaddingLeft() + dp(extraLeftOffset);
        float right = getWidth() - getPaddingRight() - dp(extraRightOffset);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Draws the no-data text also when the values sum to zero or the padded area is empty, and
        // in gray; the library's Chart draws it only when no data is set, in its own info colour.
        if (set == null || set.getValueSum() <= 0f || right <= left || bottom <= top) {
            valuePaint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, valuePaint);
            return;
        }
        List<PieEntry> entries = set.getEntries();
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (drawEntryLabels && outside) {
            radius = radius / (1f + set.getValueLinePart1Length()) - labelPaint.getTextSize();
        }
        if (radius <= 0f) {
            return;
        }
        float holeRadius = radius * holeRadiusPercent / 100f;
        float sum = set.getValueSum();
        float spaceAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * Math.abs(entry.getValue()) / sum;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            slicePaint.setColor(set.getColor(i));
            float gap = entries.size() > 1 ? Math.min(spaceAngle, sweep / 2f) : 0f;
            if (sweep > 0f) {
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
            }
            angle += sweep;
        }
        if (holeRadius > 0f) {
            // Only the hole is drawn; the library by default also draws a half-transparent circle
            // slightly wider than the hole, which this stub leaves out.
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * Math.abs(entry.getValue()) / sum;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float ringRadius = (radius + holeRadius) / 2f;
            if (drawEntryLabels && entry.getLabel() != null && sweep > 0f) {
                if (outside) {
                    // The value line starts at the rim here; the library by default starts it
                    // inside the slice, partway between hole and rim.
                    float x1 = cx + radius * cos;
                    float y1 = cy + radius * sin;
                    float x2 = cx + radius * (1f + set.getValueLinePart1Length()) * cos;
                    float y2 = cy + radius * (1f + set.getValueLinePart1Length()) * sin;
                    float x3 = x2 + Math.signum(cos) * radius * set.getValueLinePart2Length();
                    if (Color.alpha(set.getValueLineColor()) != 0) {
                        linePaint.setColor(set.getValueLineColor());
                        canvas.drawLine(x1, y1, x2, y2, linePaint);
                        canvas.drawLine(x2, y2, x3, y2, linePaint);
                    }
                    labelPaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(entry.getLabel(), x3 + Math.signum(cos) * dp(2f), y2 + labelPaint.getTextSize() / 3f, labelPaint);
                } else {
                    labelPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(entry.getLabel(), cx + ringRadius * cos, cy + ringRadius * sin, labelPaint);
                }
            }
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                valuePaint.setColor(Color.BLACK);
                float offset = drawEntryLabels && !outside ? valuePaint.getTextSize() : valuePaint.getTextSize() / 3f;
                canvas.drawText(formatValue(entry, sum), cx + ringRadius * cos, cy + ringRadius * sin + offset, valuePaint);
            }
            angle += sweep;
        }
    }
}
