/*
 * Fills an MPAndroidChart pie chart, drawn as a thin ring, from a map of mode id to amount. There
 * is one slice per mode, labelled and coloured through FocusSettings, and slices follow the
 * TreeMap's ascending key order. Labels sit outside the ring, slice values are hidden, and touch
 * is turned off. The call ends by invalidating the chart so it redraws.
 */
package ui.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;

import com.github.mikephil.charting.charts.PieChart;
import com.garrobex.focus.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class PieChartHelper {

    public static final PieChartHelper instance = new PieChartHelper();

    private PieChartHelper() {
    }

    public final void bindPieChart(Context context, PieChart pieChart, TreeMap<Integer, Long> items) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Entries and colors are added in the same order, so the nth color paints the nth slice.
        // An empty map gives a data set with no slices.
        for (Map.Entry<Integer, Long> item : items.entrySet()) {
            entries.add(new PieEntry(item.getValue().longValue(), FocusSettings.INSTANCE.getModeName(context, item.getKey().intValue())));
            colors.add(FocusSettings.INSTANCE.getModeColor(item.getKey().intValue()));
        }

        // The empty label never shows, because the legend is turned off below.
        PieDataSet dataSet = new PieDataSet(entries, "");

        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);

        // Puts entry labels outside the slices. With a second line part of length 0 and a
        // transparent line color, no leader line is visible.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setColors(colors);
        // Slice values are not drawn; only the mode names appear.
        dataSet.setDrawValues(false);

        dataSet.setValueLinePart1Length(0.2F);
        dataSet.setValueLinePart2Length(0F);
        dataSet.setSliceSpace(10F);
        dataSet.setValueLineColor(Color.TRANSPARENT);

        PieData chartData = new PieData(dataSet);
        chartData.setValueFormatter(new PercentFormatter());

        pieChart.setData(chartData);
        pieChart.setTouchEnabled(false);
        // Values show as shares of the total, formatted by PercentFormatter.
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(true);
        // The hole radius is a percent of the pie radius, so 92 leaves a ring 8 percent thick,
        // filled with the content background color.
        pieChart.setHoleRadius(92F);
        pieChart.setHoleColor(context.getResources().getColor(R.color.content_background));

        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelColor(context.getResources().getColor(R.color.text_title));
        pieChart.setEntryLabelTextSize(10F);

        pieChart.setDrawMarkers(true);

        // Extra space on both sides leaves room for the labels drawn outside the slices.
        pieChart.setExtraLeftOffset(35F);
        pieChart.setExtraRightOffset(35F);

        // Requests a redraw with the new data and settings.
        pieChart.invalidate();
    }
}
