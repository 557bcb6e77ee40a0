/*
 * Shows a modal drop-down of club filter names and reports the tapped filter to a registered
 * listener, along with the isFilter2 flag fixed at construction. The constructor copies each
 * filter's name into a string list for the adapter. The click handler looks up the original filter
 * list at the same position, so the two lists stay aligned by index. currentTag holds the selected
 * name: the adapter reads it to decide which row is checked, and a click updates it before
 * notifying the listener and dismissing.
 */
package com.peldeto.mym.activity.clubs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.base.utils.UIUtils;
import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class OfferFilterListPopupWindow extends ListPopupWindow {
    private EventFilterSelectionListener mListener;
    private final List<ClubFilterGroupBO.ClubFilterBO> tags;
    /**
     * Name of the selected filter, compared case-insensitively with each row's name in getView; a
     * null value means row 0 is the checked row.
     */
    private String currentTag;

    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);

    public OfferFilterListPopupWindow(final Context context, final List<ClubFilterGroupBO.ClubFilterBO> listTags, final ClubFilterGroupBO.ClubFilterBO selectedTag, final boolean isFilter2) {
        super(context);
        tags = listTags;
        // selectedTag must be non-null because its name is read immediately.
        currentTag = selectedTag.getName();
        final List<String> listTagsToApi = new ArrayList<>();
        for (int i = 0; i < listTags.size(); i++)
            listTagsToApi.add(listTags.get(i).getName());
        setAdapter(new EventsTagsListAdapter(context, R.layout.item_trip_choice_period, android.R.id.text1, listTagsToApi));
        setModal(true);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Stored before dismissing so that the tapped row is the checked one the next time
                // the list is drawn.
                currentTag = tags.get(position).getName();
                // The listener is optional; without one, a click only moves the check mark and
                // closes the popup.
                if (mListener != null)
                    mListener.onTagSelected(tags.get(position), isFilter2);
                dismiss();
            }
        });

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setListener(final EventFilterSelectionListener listener) {
        mListener = listener;
    }

    interface EventFilterSelectionListener {

        void onTagSelected(ClubFilterGroupBO.ClubFilterBO tag, final boolean isFilter2);
    }

    private class EventsTagsListAdapter extends ArrayAdapter<String> {
        EventsTagsListAdapter(final Context context, final int resource, final int textViewResourceId,
                              final List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            CheckedTextView item;
            if (convertView == null) {
                item = (CheckedTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_event_choice, parent, false);
                // The tint is applied only when a row is inflated; recycled rows keep the tint
                // they already have.
                uiUtils.getValue().colorCompoundDrawableLeftWithColor(R.color.colorClubFilterOn, item, true);
            } else {
                item = (CheckedTextView) convertView;
            }
            // Row 0 always shows the no-filter title, but checking below still compares against
            // the filter name stored at position 0.
            if (position == 0)
                item.setText(R.string.Club_NoFilter_Title);
            else
                item.setText(getItem(position));
            // For example, currentTag "Sport" checks a row named "sport". If no name matches, no
            // row is checked. A null currentTag checks row 0. The explicit false is needed because
            // recycled rows keep their previous checked state.
            if (currentTag != null && currentTag.equalsIgnoreCase(getItem(position)))
                item.setChecked(true);
            else if (currentTag == null && position == 0)
                item.setChecked(true);
            else
                item.setChecked(false);
            return item;
        }
    }
}
