/*
 * Displays a configurable dialog with an optional title, description, up to two action buttons and
 * a close icon. newInstance stores every text, style and flag in the arguments bundle, onCreate
 * copies them into fields, and onCreateDialog builds the view from those fields, hiding each part
 * whose text is null. Integer styles and the icon colour use 0 to mean unset. Button listeners
 * live only in fields, set through the chained setters, so they must be attached before the dialog
 * is created.
 */
package com.peldeto.mym.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView

/**
 * Keys of the arguments bundle written by newInstance and read back in onCreate.
 */
private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_TITLE_STYLE = "ARG_TITLE_STYLE"
private const val ARG_TITLE_CAPS_ON = "ARG_TITLE_CAPS_ON"
private const val ARG_CONTENT = "ARG_CONTENT"
private const val ARG_CONTENT_STYLE = "ARG_CONTENT_STYLE"
private const val ARG_TEXT_BTN_ONE = "ARG_TEXT_BTN_ONE"
private const val ARG_TEXT_BTN_TWO = "ARG_TEXT_BTN_TWO"
private const val ARG_CLOSE_ICON = "ARG_CLOSE_ICON"
private const val ARG_BUTTON_ONE_STYLE = "ARG_BUTTON_ONE_STYLE"
private const val ARG_BUTTON_TWO_STYLE = "ARG_BUTTON_TWO_STYLE"
private const val ARG_CLOSE_ICON_COLOR = "ARG_CLOSE_ICON_COLOR"

class InfoAndActionDialogFragment : BaseDialogFragment() {
    /**
     * Not saved in the arguments, so a fragment recreated by the system has null listeners, and
     * onCreateDialog then hides both buttons.
     */
    private var onClickActionOneListener: DialogInterface.OnClickListener? = null
    private var onClickActionTwoListener: DialogInterface.OnClickListener? = null

    private var title: String? = null
    private var styleTitle: Int? = null
    private var isTitleCaps: Boolean = false

    private var message: String? = null
    private var styleMessage: Int? = null

    private var textButtonOne: String? = null
    private var styleButtonOne: Int? = null
    private var textButtonTwo: String? = null
    private var styleButtonTwo: Int? = null

    private var closeIconFlag: Boolean = false
    private var closeIconColor: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for an absent key, so after this block the style and colour fields are
        // never null, and 0 is the only unset value the later checks need to skip.
        arguments?.let {
            title = it.getString(ARG_TITLE)
            styleTitle = it.getInt(ARG_TITLE_STYLE)
            isTitleCaps = it.getBoolean(ARG_TITLE_CAPS_ON)
            message = it.getString(ARG_CONTENT)
            styleMessage = it.getInt(ARG_CONTENT_STYLE)
            textButtonOne = it.getString(ARG_TEXT_BTN_ONE)
            textButtonTwo = it.getString(ARG_TEXT_BTN_TWO)
            closeIconFlag = it.getBoolean(ARG_CLOSE_ICON)
            styleButtonOne = it.getInt(ARG_BUTTON_ONE_STYLE)
            styleButtonTwo = it.getInt(ARG_BUTTON_TWO_STYLE)
            closeIconColor = it.getInt(ARG_CLOSE_ICON_COLOR)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom style is applied through a ContextThemeWrapper, so the builder builds with
        // that themed context.
        val mContextThemeWrapper = ContextThemeWrapper(context, R.style.CustomAlertDialog)
        val builder = AlertDialog.Builder(mContextThemeWrapper)
        val dialogView = View.inflate(context, R.layout.dialog_info_and_action, null)
        builder.setView(dialogView)
        // The dialog is created before the views are filled; it holds the same view object, so
        // later changes still show, and the button listeners below capture this dialog.
        val dialog = builder.create()

        if (title != null) dialogView.findViewById<CustomTextView>(R.id.txt_title).text =
            title
        else dialogView.findViewById<CustomTextView>(R.id.txt_title).visibility = View.GONE


        // A style of 0 keeps the layout's text appearance; e.g. newInstance with styleTitle = null
        // stores 0, onCreate reads 0, takeIf yields null and setTextAppearance is not called.
        styleTitle?.takeIf { it != 0 }?.let {
            dialogView.findViewById<CustomTextView>(R.id.txt_title)
                .setTextAppearance(styleTitle!!)
        }
        // Applied even when the title is hidden.
        dialogView.findViewById<CustomTextView>(R.id.txt_title).isAllCaps = isTitleCaps


        if (message != null) dialogView.findViewById<CustomTextView>(R.id.txt_description).text =
            message
        else dialogView.findViewById<CustomTextView>(R.id.txt_description).visibility = View.GONE

        styleMessage?.takeIf { it != 0 }?.let {
            dialogView.findViewById<CustomTextView>(R.id.txt_description)
                .setTextAppearance(styleMessage!!)
        }

        // A button appears only when both its text and its listener are present; text without a
        // listener still hides it.
        if (textButtonOne != null && onClickActionOneListener != null) {
            dialogView.findViewById<Button>(R.id.action_one).text = textButtonOne
            dialogView.findViewById<Button>(R.id.action_one).setOnClickListener {
                // The listener gets the created dialog and 0 for the first button or 1 for the
                // second; clicking does not dismiss the dialog, so the listener must do that if
                // needed.
                onClickActionOneListener?.onClick(dialog, 0)
            }
        } else {
            dialogView.findViewById<Button>(R.id.action_one).visibility = View.GONE
        }

        styleButtonOne?.takeIf { it != 0 }?.let {
            dialogView.findViewById<Button>(R.id.action_one).setTextAppearance(styleButtonOne!!)
        }

        if (textButtonTwo != null && onClickActionTwoListener != null) {
            dialogView.findViewById<Button>(R.id.action_two).text = textButtonTwo
            dialogView.findViewById<Button>(R.id.action_two).setOnClickListener {
                onClickActionTwoListener?.onClick(dialog, 1)
            }
        } else {
            dialogView.findViewById<Button>(R.id.action_two).visibility = View.GONE
        }

        styleButtonTwo?.takeIf { it != 0 }?.let {
            dialogView.findViewById<Button>(R.id.action_two).setTextAppearance(styleButtonTwo!!)
        }

        // The icon is the only control wired to dismiss() here.
        if (closeIconFlag) {
            dialogView.findViewById<ImageView>(R.id.close_icon).visibility = View.VISIBLE
            dialogView.findViewById<ImageView>(R.id.close_icon).setOnClickListener {
                dismiss()
            }
        } else {
            dialogView.findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
        }

        // closeIconColor is a colour resource id resolved through ContextCompat, then blended onto
        // the icon with MULTIPLY; 0 keeps the drawable's own colours.
        if (closeIconColor != null && closeIconColor != 0) {
            dialogView.findViewById<ImageView>(R.id.close_icon).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        closeIconColor!!
                    ), PorterDuff.Mode.MULTIPLY
            )
        }

        return dialog
    }

    /**
     * Returns this so the call can be chained after newInstance, e.g.
     * newInstance(...).setOneActionListener(l).setTwoActionListener(m).
     */
    fun setOneActionListener(onActionOneListener: DialogInterface.OnClickListener?): InfoAndActionDialogFragment {
        this.onClickActionOneListener = onActionOneListener
        return this
    }

    fun setTwoActionListener(onActionTwoListener: DialogInterface.OnClickListener?): InfoAndActionDialogFragment {
        this.onClickActionTwoListener = onActionTwoListener
        return this
    }

    companion object {
        /**
         * Nullable Int parameters are stored as 0 when null, and null strings are stored as null
         * so that the matching view is hidden.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            styleTitle: Int?,
            isTextAllCaps: Boolean,
            message: String?,
            styleMessage: Int?,
            textButtonOne: String?,
            styleButtonOne: Int?,
            textButtonTwo: String?,
            styleButtonTwo: Int?,
            isIconVisible: Boolean,
            closeColor: Int?,
        ) =
            InfoAndActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putInt(ARG_TITLE_STYLE, styleTitle ?: 0)
                    putBoolean(ARG_TITLE_CAPS_ON, isTextAllCaps)
                    putString(ARG_CONTENT, message)
                    putInt(ARG_CONTENT_STYLE, styleMessage ?: 0)
                    putString(ARG_TEXT_BTN_ONE, textButtonOne)
                    putInt(ARG_BUTTON_ONE_STYLE, styleButtonOne ?: 0)
                    putString(ARG_TEXT_BTN_TWO, textButtonTwo)
                    putInt(ARG_BUTTON_TWO_STYLE, styleButtonTwo ?: 0)
                    putBoolean(ARG_CLOSE_ICON, isIconVisible)
                    putInt(ARG_CLOSE_ICON_COLOR, closeColor ?: 0)
                }
            }
    }
}
