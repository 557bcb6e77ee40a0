/*
 * A card that shows a title, an icon, a subtitle, a status, price lines and a notification count.
 * Its icon background is tinted with either an active or an inactive theme color. Construction
 * inflates the layout, reads both theme colors, styles the card and, when built from XML, fills
 * the fields from attributes. After that, callers update single fields through the setView
 * overloads and the setters. Most optional text setters follow one pattern: a non-null value is
 * shown and made visible, and null hides the view with GONE. The injected brand use case is used
 * only when the icon tint changes.
 */
package com.peldeto.mym.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.utils.UIUtils
import com.google.android.material.color.MaterialColors
import com.peldeto.mym.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ItemConnectedServicesView : CardView, KoinComponent {
    /**
     * Set by initView, which every constructor calls first, so later methods can always read it.
     */
    private lateinit var mCtx: Context

    /**
     * Theme colors resolved once in initView; setColorEnabled chooses between them.
     */
    private var mColorEnabled = 0
    private var mColorDisabled = 0

    /**
     * Koin resolves these on first access, not at construction.
     */
    private val uiUtils: UIUtils by inject()
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase by inject()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // initView must run before initAttrs, because the attribute values are written into child
        // views that exist only after inflation.
        initView(context)
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Values are read from the ItemDocumentationView styleable, and the indices below are
        // positions in that array.
        val typedArray = mCtx.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ItemDocumentationView,
            0,
            0
        )
        try {
            val title = typedArray.getString(5)
            findViewById<CustomTextView>(R.id.txt_title).text = title

            val drawable = typedArray.getDrawable(0)
            findViewById<ImageView>(R.id.icon).setImageDrawable(drawable)

            val more = typedArray.getString(1)
            if (more != null) {
                findViewById<CustomTextView>(R.id.txt_more).text = more
                findViewById<CustomTextView>(R.id.txt_more).visibility = VISIBLE
            } else {
                findViewById<CustomTextView>(R.id.txt_more).visibility = GONE
            }

            val subtitle = typedArray.getString(4)
            // There is no else branch, so a missing subtitle attribute keeps whatever visibility
            // the layout gives txt_subtitle.
            if (subtitle != null) {
                findViewById<CustomTextView>(R.id.txt_subtitle).text = subtitle
                findViewById<CustomTextView>(R.id.txt_subtitle).visibility = VISIBLE
            }

            val status = typedArray.getString(3)
            if (status != null) {
                findViewById<CustomTextView>(R.id.txt_price_status).text = status
                findViewById<CustomTextView>(R.id.txt_price_status).visibility = VISIBLE
            } else {
                findViewById<CustomTextView>(R.id.txt_price_status).visibility = GONE
            }

            val priceMentions = typedArray.getString(2)
            if (priceMentions != null) {
                findViewById<CustomTextView>(R.id.txt_price_mentions).text = priceMentions
                findViewById<CustomTextView>(R.id.txt_price_mentions).visibility = VISIBLE
            } else {
                findViewById<CustomTextView>(R.id.txt_price_mentions).visibility = GONE
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun initView(context: Context) {
        mCtx = context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_item_connected_services, this, true)

        // MaterialColors.getColor resolves the attribute from this view's theme and throws if the
        // theme does not define it.
        mColorEnabled = MaterialColors.getColor(this, R.attr.colorServiceActive)
        mColorDisabled = MaterialColors.getColor(this, R.attr.colorServiceInactive)

        // The icon starts with the inactive tint until setColorEnabled is called.
        findViewById<ImageView>(R.id.icon).background.setColorFilter(mColorDisabled, PorterDuff.Mode.SRC_IN)

        initCardView()
    }

    private fun initCardView() {
        this.cardElevation = mCtx.resources.getDimension(R.dimen.card_elevation)
        this.radius = mCtx.resources.getDimension(R.dimen.cardview_radius)
        this.setCardBackgroundColor(mCtx.resources.getColor(R.color.item_documentation))
        // Asks CardView to add padding that leaves room for the elevation shadow.
        this.useCompatPadding = true
    }

    fun setView(title: String?, notifCount: Int, subtitle: String?, isColorEnabled: Boolean) {
        findViewById<CustomTextView>(R.id.txt_title).text = title
        // A count of zero or less hides the badge. For example, a count of 3 shows "3".
        if (notifCount > 0) {
            findViewById<CustomTextView>(R.id.notificationView).text = notifCount.toString()
            findViewById<CustomTextView>(R.id.notificationView).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.notificationView).visibility = GONE
        }
        setColorEnabled(isColorEnabled)
        setSubtitle(subtitle)
    }

    fun setTitle(title: String?) {
        findViewById<CustomTextView>(R.id.txt_title).text = title
    }

    fun setView(title: String?, idDrawable: Int) {
        setTitle(title)
        findViewById<ImageView>(R.id.icon).setImageResource(idDrawable)
    }

    fun setView(title: String?, idDrawable: Int, more: String?) {
        setTitle(title)
        findViewById<ImageView>(R.id.icon).setImageResource(idDrawable)
        // Unlike the two-argument overload, this one always makes txt_more visible, even when more
        // is null, which leaves it blank.
        findViewById<CustomTextView>(R.id.txt_more).text = more
        findViewById<CustomTextView>(R.id.txt_more).visibility = VISIBLE
    }

    /**
     * This overload does not change the title, unlike the other setView overloads.
     */
    fun setView(subtitle: String?, idDrawable: Int, isColorEnabled: Boolean) {
        setSubtitle(subtitle)
        findViewById<ImageView>(R.id.icon).setImageResource(idDrawable)
        setColorEnabled(isColorEnabled)
    }

    fun setSubtitle(subtitle: String?) {
        if (subtitle != null) {
            findViewById<CustomTextView>(R.id.txt_subtitle).text = subtitle
            findViewById<CustomTextView>(R.id.txt_subtitle).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.txt_subtitle).visibility = GONE
        }
    }

    fun setTextMore(more: String) {
        findViewById<CustomTextView>(R.id.txt_more).text = more
        findViewById<CustomTextView>(R.id.txt_more).visibility = VISIBLE
    }

    fun setFreeTrial(freeTrial: String?) {
        if (freeTrial != null) {
            findViewById<CustomTextView>(R.id.txt_free_trial).text = freeTrial
            findViewById<CustomTextView>(R.id.txt_free_trial).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.txt_free_trial).visibility = GONE
        }
    }

    fun setStatus(status: String?, expiryStatus: String?, color: Int?) {
        if (status != null) {
            if (expiryStatus != null) {
                // Only the first status.length characters of expiryStatus are colored, and status
                // itself is not displayed here. For example, status "Active" with expiryStatus
                // "Active until renewal" colors the first six characters.
                val expiryStatusSpannable = SpannableString(expiryStatus).apply {
                    if (color != null)
                        setSpan(ForegroundColorSpan(color), 0, status.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                findViewById<CustomTextView>(R.id.txt_status).text = expiryStatusSpannable
                // All-caps is off for the spanned text and on for the plain status, so moving
                // between the branches also changes the casing.
                findViewById<CustomTextView>(R.id.txt_status).setAllCaps(false)
            } else {
                findViewById<CustomTextView>(R.id.txt_status).text = status
                findViewById<CustomTextView>(R.id.txt_status).setAllCaps(true)
                if (color != null)
                    // This text color stays on the view for later calls, because no branch resets
                    // it.
                    findViewById<CustomTextView>(R.id.txt_status).setTextColor(color)
            }
            findViewById<CustomTextView>(R.id.txt_status).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.txt_status).visibility = GONE
        }
    }

    fun setPriceStatus(priceStatus: String?) {
        if (priceStatus != null) {
            findViewById<CustomTextView>(R.id.txt_price_status).text = priceStatus
            findViewById<CustomTextView>(R.id.txt_price_status).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.txt_price_status).visibility = GONE
        }
    }

    fun setPriceMentions(priceMentions: String?) {
        if (priceMentions != null) {
            findViewById<CustomTextView>(R.id.txt_price_mentions).text = priceMentions
            findViewById<CustomTextView>(R.id.txt_price_mentions).visibility = VISIBLE
        } else {
            findViewById<CustomTextView>(R.id.txt_price_mentions).visibility = GONE
        }
    }

    fun setIcon(iconValue: Drawable?) {
        // A null icon leaves the current image in place instead of clearing it.
        if (iconValue != null) {
            findViewById<ImageView>(R.id.icon).setImageDrawable(iconValue)
        }
    }

    fun setColorEnabled(isColorEnabled: Boolean) {
        val iconBackground = findViewById<ImageView>(R.id.icon).background
        if (getCurrentBrandUseCase.isDS()) {
            // mutate gives this background its own state, so the filter below does not spread to
            // other drawables loaded from the same resource. This only happens when isDS() returns
            // true.
            iconBackground.mutate()
        }

        if (isColorEnabled) {
            // SRC_IN repaints the background's opaque pixels in the chosen color and keeps its
            // shape.
            iconBackground.setColorFilter(mColorEnabled, PorterDuff.Mode.SRC_IN)
        } else {
            iconBackground.setColorFilter(mColorDisabled, PorterDuff.Mode.SRC_IN)
        }
    }
}
