/*
 * Shows a modal dropdown of tag choices. A tapped entry is reported to the listener set through
 * setListener, and then the popup closes. The inner adapter labels the first entry as all videos
 * and checks the row that matches the current tag. The caller supplies the tag list with the
 * all-videos sentinel at index 0, and a Context that must be an Activity.
 */
package com.peldeto.mym.activity.videos

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.appcompat.widget.ListPopupWindow
import com.base.utils.UIUtils
import com.base.utils.getScreenWidth
import com.peldeto.mym.R
import kotlin.Lazy
import org.koin.java.KoinJavaComponent

class VideoTagsListPopupWindow(context: Context, private val tags: List<String>, private var currentTag: String?)
    : ListPopupWindow(context) {

    private var mListener: VideoTagsSelectionListener? = null
    /**
     * Resolved from Koin on first use, which happens during init when the width is computed.
     */
    private val uiUtils: Lazy<UIUtils> = KoinJavaComponent.inject(UIUtils::class.java)

    init {
        setAdapter(VideoTagsListAdapter(context, R.layout.item_trip_choice_period, android.R.id.text1, tags))
        // The cast to Activity fails for any other kind of context, so the popup must be built
        // from an Activity.
        width = getScreenWidth(context as Activity) - uiUtils.value.dpToPx(60)
        isModal = true
        // The listener receives the raw list entry, so tapping index 0 delivers the sentinel
        // string rather than null.
        setOnItemClickListener { _, _, i, _ ->
            currentTag = tags[i]
            mListener?.onTagSelected(tags[i])
            dismiss()
        }
    }

    /**
     * Without a listener, a tap only updates currentTag and closes the popup.
     */
    fun setListener(listener: VideoTagsSelectionListener) {
        mListener = listener
    }

    private inner class VideoTagsListAdapter(context: Context, resource: Int, textViewResourceId: Int, objects: List<String>)
        : ArrayAdapter<String>(context, resource, textViewResourceId, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val view = if (convertView == null) {
                LayoutInflater.from(context)
                    .inflate(R.layout.item_trip_choice_period, parent, false) as CheckedTextView
            } else convertView as CheckedTextView
            // Row 0 always shows the all-videos label, whatever string is stored there.
            if (position == 0) {
                view.setText(R.string.Vehicle_TechnicalDoc_Videos_Filter_AllVideos)
            } else {
                view.text = getItem(position)
            }
            // A row is checked when its entry equals currentTag, ignoring case: currentTag
            // "Engine" checks a row holding "engine". When there is no current tag, only row 0 is
            // checked.
            if (currentTag != null &&
                currentTag.equals(getItem(position), ignoreCase = true)) {
                view.isChecked = true
            } else {
                view.isChecked = currentTag == null && position == 0
            }

            return view
        }
    }

    interface VideoTagsSelectionListener {
        fun onTagSelected(tag: String?)
    }

}
