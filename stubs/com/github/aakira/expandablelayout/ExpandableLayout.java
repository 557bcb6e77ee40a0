// Stands in for com.github.aakira.expandablelayout.ExpandableLayout (not served): a layout that
// opens and closes its content with an animation of its height.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    void toggle();

    void expand();

    void collapse();

    boolean isExpanded();

    void setListener(ExpandableLayoutListener listener);
}
