// Stand-in for MPAndroidChart's Description (not served here): the chart's description text (empty by default), drawn small at the chart's bottom right when not empty.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
