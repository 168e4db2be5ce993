// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.components;

/** The legend: a sample of each data set's line with its label, under the chart. */
public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    private LegendForm mForm = LegendForm.LINE;

    public LegendForm getForm() { return mForm; }
    public void setForm(LegendForm form) { mForm = form; }
}
