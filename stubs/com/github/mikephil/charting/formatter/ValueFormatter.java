// Stand-in for MPAndroidChart's ValueFormatter (not served here): turns a slice value into its label text; subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
