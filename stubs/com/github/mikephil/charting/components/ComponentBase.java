// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (library not served by the
// registry): a chart part that can be switched on or off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
