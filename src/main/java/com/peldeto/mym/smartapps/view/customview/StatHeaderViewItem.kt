/*
 * Adapts a header item view supplied from outside into an active or disabled look, using the
 * title, icon and indicator it finds in that view by id. The secondary constructor stores the two
 * icon resources, styles the title and applies the initial state. setActive can be called later to
 * switch the icon, tint and indicator together. This group lays out nothing itself, so what
 * appears on screen is the supplied groupView.
 */
package com.peldeto.mym.smartapps.view.customview

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.peldeto.mym.R

/**
 * Cette class permet de gérer un item de la StatHeaderView
 */
class StatHeaderViewItem : ViewGroup {
    /**
     * Set only by the secondary constructor; because it is lateinit, reading it after the
     * one-argument constructor throws.
     */
    lateinit var groupView: View
        private set
    private var statTripsTitleTextView: TextView? = null
    private var statTripsIconImageView: ImageView? = null
    private var statTripsView: View? = null
    private var activeDrawable = 0
    private var disableDrawable = 0

    private var isActive = false
    private var isVisible = false

    constructor(context: Context) : super(context)
    constructor(
        context: Context, groupView: View, activeDrawable: Int,
        disableDrawable: Int, title: String, isActive: Boolean, isPips: Boolean
    )
            : this(context) {

        statTripsTitleTextView = groupView.findViewById<View>(R.id.statTripsTitleTextView) as TextView?
        //pour forcer le label en majuscule qu'importe la langue
        statTripsTitleTextView?.isAllCaps = true
        statTripsIconImageView = groupView.findViewById<View>(R.id.statTripsIconImageView) as ImageView?
        this.groupView = groupView
        this.activeDrawable = activeDrawable
        this.disableDrawable = disableDrawable
        // statTripsView is looked up only after this call, so here the indicator keeps the
        // visibility its layout defines; later setActive calls do change it.
        setActive(isActive)
        // Passing true for isPips hides the title and the whole item; false leaves visibility
        // untouched.
        setVisible(isPips)
        statTripsTitleTextView?.text = title
        statTripsView = groupView.findViewById(R.id.statTripsView)
    }

    /**
     * Empty because no children are added to this group; the visible item is the separate
     * groupView.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    private fun setVisible(visible: Boolean) {
        isVisible = visible
        if (visible) {
            statTripsTitleTextView?.visibility = View.GONE
            groupView.visibility = View.GONE
        }
    }

    fun setActive(active: Boolean) {
        isActive = active
        if (active) {
            statTripsIconImageView?.setImageResource(activeDrawable)
            statTripsIconImageView?.setColorFilter(
                ContextCompat.getColor(context, R.color.bleuHeaderLabelGraph),
                PorterDuff.Mode.SRC_IN
            )
            statTripsTitleTextView?.setTextColor(ContextCompat.getColor(context, R.color.bleuHeaderLabelGraph))
            statTripsView?.visibility = View.VISIBLE
        } else {
            statTripsIconImageView?.setImageResource(disableDrawable)
            statTripsIconImageView?.setColorFilter(
                ContextCompat.getColor(context, R.color.disabledHeaderItemColor),
                PorterDuff.Mode.SRC_IN
            )
            statTripsTitleTextView?.setTextColor(ContextCompat.getColor(context, R.color.disabledHeaderItemColor))
            // INVISIBLE, unlike GONE, keeps the indicator's space so the item does not shift
            // between states.
            statTripsView?.visibility = View.INVISIBLE
        }
    }
}
