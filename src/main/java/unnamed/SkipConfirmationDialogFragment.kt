package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.peldeto.mym.tmts.R

/**
 * Asks the user to confirm skipping an alert; only the confirm button calls back, and both
 * buttons close the dialog.
 */
class SkipConfirmationDialogFragment(
    private val skipConfirmationClickInterface: SkipConfirmationClickInterface? = null
) : DialogFragment() {

    interface SkipConfirmationClickInterface {
        fun onSkipConfirmClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_skip_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.skip_confirm_dialog_button).setOnClickListener {
            dismiss()
            skipConfirmationClickInterface?.onSkipConfirmClick()
        }
        view.findViewById<View>(R.id.skip_cancel_button).setOnClickListener { dismiss() }
    }
}
