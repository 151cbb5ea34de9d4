// Stand-in for MPAndroidChart written for this app (renderer): common settings of legend, axes and description, kept so they can be read back.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private float xOffset;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stored as given; MPAndroidChart clamps the size to 6 to 24 and converts dp to pixels.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
