// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served by the
// registry): when enabled, the chart writes its data set's label in the lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
