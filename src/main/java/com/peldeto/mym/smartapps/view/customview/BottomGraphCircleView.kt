/*
 * Inflates a small circle layout that holds a value label over a background image, and exposes
 * setters for the text colour, the background and visibility. The caller adds getView() to its own
 * hierarchy, since the class is not a View itself.
 */
package com.peldeto.mym.smartapps.view.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.peldeto.mym.smartapps.R

class BottomGraphCircleView {

  private lateinit var mainView: View
  private lateinit var valueTextView: TextView
  private lateinit var valueBackgroundImageView: ImageView

  /**
   * Leaves every lateinit view unset, so any later call to a method of this class throws
   * UninitializedPropertyAccessException.
   */
  constructor()

  constructor(context: Context, value: String) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Layout resource of the bottom circle
    mainView = inflater.inflate(-2097020907, null)
    valueTextView = mainView.findViewById(R.ViewId.graph_button_value_tv)
    valueBackgroundImageView = mainView.findViewById(R.ViewId.graph_button_background_image)
    valueTextView.text = value
  }

  fun setTextColor(color: Int) {
    valueTextView.setTextColor(color)
  }

  fun setBackgroundImage(drawable: Drawable) {
    valueBackgroundImageView.background = drawable
  }

  fun getView(): View {
    return mainView
  }

  /**
   * INVISIBLE keeps the circle's space in the parent layout, unlike GONE.
   */
  fun hide() {
    mainView.visibility = View.INVISIBLE
  }

  fun show() {
    mainView.visibility = View.VISIBLE
  }
}
