// Stands in for com.github.mikephil.charting.highlight.Highlight of MPAndroidChart (not served):
// which entry of which data set a chart highlights.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
