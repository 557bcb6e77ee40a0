/*
 * Shows an error title and message with a close button and a button that dials the customer help
 * number. newInstance puts the texts into the arguments bundle, onCreateView inflates the layout
 * and copies them into errorTitle and errorMessage, and onViewCreated, which runs afterwards,
 * writes them into the views and wires the buttons. An optional CloseCallBack is told when the
 * close button is used.
 */
package com.peldeto.mym.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.utils.PhoneUtils
import com.peldeto.mym.R
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.android.ext.android.inject

class ErrorWithCallButtonDialogFragment : BaseDialogFragment() {

    var errorTitle: String = ""
    var errorMessage: String = ""
    /**
     * Optional: assign it before the close button is tapped; if it is never set, closing only
     * dismisses.
     */
    lateinit var onCloseCallback: CloseCallBack
    private val phoneUtils: PhoneUtils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<TextView>(R.id.error_title).text = errorTitle
        this.view!!.findViewById<TextView>(R.id.error_message).text = errorMessage
        dialog?.setCanceledOnTouchOutside(false)

        this.view!!.findViewById<TextView>(R.id.error_close).setOnClickListener {
            dismiss()
            if (::onCloseCallback.isInitialized) {
                onCloseCallback.onClose()
            }
        }

        this.view!!.findViewById<TextView>(R.id.error_call_button).setOnClickListener {
            // The number is read from shared preferences at tap time, so the latest stored value
            // is dialed, and the click event is logged first.
            val customerHelpTel =
                SharedPreferencesHelper.getInstance(context).customerHelpTel
            pushClickEvent("CONTACT_BRAND", "CLICK_PHONE", "CALL_BRAND", "")
            phoneUtils.callNumber(customerHelpTel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView: View?
        val factory = activity?.layoutInflater
        dialogView = factory?.inflate(R.layout.dialog_error_with_call, null)
        // Requires the arguments set by newInstance; a missing key yields an empty string.
        errorTitle = arguments!!.getString(ERROR_TITLE_KEY, "")
        errorMessage = arguments!!.getString(ERROR_MESSAGE_KEY, "")

        return dialogView
    }

    interface CloseCallBack {
        fun onClose()
    }

    companion object {

        val ERROR_TITLE_KEY = "ERROR_TITLE"
        val ERROR_MESSAGE_KEY = "ERROR_MESSAGE"

        @JvmStatic
        fun newInstance(
            errorTitle: String,
            errorMessage: String
        ): ErrorWithCallButtonDialogFragment {
            val fragment = ErrorWithCallButtonDialogFragment()
            val args = Bundle()
            args.putString(ERROR_TITLE_KEY, errorTitle)
            args.putString(ERROR_MESSAGE_KEY, errorMessage)
            fragment.arguments = args
            return fragment
        }
    }
}
