/*
 * Inflates a banner layout into a ConstraintLayout and sets up its icon, text, close button and
 * divider from XML attributes when the view is built. The init block inflates the layout first,
 * then applies attributes and wires the click, because both of those steps look up child views by
 * id. A tap on the close button goes to the listener most recently passed to setListener. setText
 * can replace the banner text at any later time.
 */
package com.peldeto.mym.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldeto.mym.R

class CustomBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mListener: CustomBannerViewListener? = null

    init {
        init(context)
        initAttribute(context, attrs)
        initEvent()
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_banner, this, true)
    }

    private fun initAttribute(context: Context, attrs: AttributeSet?) {
        // The indices below are positions in the CustomBannerView styleable array. A result of 0
        // means the attribute was not set, and in that case the layout's default is left in place.
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomBannerView)
        val bannerBackground: Int =
            attributes.getResourceId(5, 0)
        // Because 0 also means "unset", a fully transparent color value is treated as no tint and
        // never applied.
        val bannerIconTint: Int = attributes.getColor(4, 0)
        val bannerIconSrc: Int =
            attributes.getResourceId(3, 0)
        val bannerIconClose: Int =
            attributes.getResourceId(0, 0)
        val bannerIconDivide: Int =
            attributes.getResourceId(2, 0)
        if (bannerIconSrc != 0) {
            findViewById<ImageView>(R.id.banner_icon).setImageResource(bannerIconSrc)
        }
        if (bannerIconTint != 0) {
            findViewById<ImageView>(R.id.banner_icon).setColorFilter(bannerIconTint)
        }
        if (bannerBackground != 0) {
            // The resource read at index 5 is resolved as a string and shown as the banner text.
            findViewById<TextView>(R.id.banner_text).text = resources.getString(bannerBackground)
        }
        if (bannerIconClose != 0) {
            findViewById<ImageView>(R.id.banner_close).setImageResource(bannerIconClose)
        }
        // When no divider resource is given, the divider is set to GONE and takes no space, rather
        // than keeping its layout background.
        if (bannerIconDivide != 0) {
            findViewById<View>(R.id.banner_divide).setBackgroundResource(bannerIconDivide)
        } else {
            findViewById<View>(R.id.banner_divide).setVisibility(View.GONE)
        }
        attributes.recycle()
    }

    private fun initEvent() {
        // With no listener set, taps do nothing.
        findViewById<ImageView>(R.id.banner_close).setOnClickListener { mListener?.onClose() }
    }

    /**
     * The text argument is a string resource id, which is resolved through resources.getString.
     */
    fun setText(text: Int) {
        findViewById<TextView>(R.id.banner_text).text = resources.getString(text)
    }

    interface CustomBannerViewListener {
        fun onClose()
    }

    fun setListener(listener: CustomBannerViewListener) {
        mListener = listener
    }
}
