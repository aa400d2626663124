// Stand-in for MPAndroidChart 3.0 (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public void setEnabled(boolean enabled) { }
    public void setTextColor(int color) { }
    public void setTextSize(float size) { }
    public void setYOffset(float offset) { }
}
