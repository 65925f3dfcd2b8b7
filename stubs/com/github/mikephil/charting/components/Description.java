// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served by the
// registry): the chart description; the stand-in records only whether it is enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
