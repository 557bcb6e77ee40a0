// Stands in for com.github.aakira.expandablelayout.ExpandableLayoutListener (aakira
// ExpandableLayout is not served): told about each open/close animation of an ExpandableLayout.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    /** Before an opening animation starts. */
    void onPreOpen();

    /** Before a closing animation starts. */
    void onPreClose();

    /** Once fully open. */
    void onOpened();

    /** Once fully closed. */
    void onClosed();
}
