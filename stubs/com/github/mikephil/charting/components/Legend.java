// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served by the registry):
// when enabled, the chart draws a row of colour squares with the entry labels under the pie.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
