package com.peldeto.mym.activity.trips

import android.graphics.drawable.Drawable
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator

/**
 * Divider between the rows of the expandable trips list (groups and their trips alike): the
 * drawable below each row; with overlap it is drawn over the row instead of taking room under it.
 */
class ExpandableListDividerDecorator(divider: Drawable?, overlap: Boolean) :
    SimpleListDividerDecorator(divider, overlap)
