// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served by the registry):
// the chart legend; the stand-in records only whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
