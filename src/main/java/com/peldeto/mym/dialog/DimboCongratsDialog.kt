/*
 * Builds a non-cancelable alert that shows a two-paragraph message taken from a string resource,
 * and it closes only through its dismiss button or its close icon. Creating the dialog logs a
 * screen-open event and at once clears the stored visibility flag in shared preferences.
 */
package com.peldeto.mym.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peldeto.mym.R
import com.peldeto.mym.utilities.SharedPreferencesHelper

class DimboCongratsDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): DimboCongratsDialog {
            return DimboCongratsDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        pushOpenScreenEvent("SHOW_DIMBO_DIALOG", "")
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)

        val dialogView: View
        val factory = requireActivity().layoutInflater
        dialogView = factory.inflate(R.layout.dialog_dimbo_congralutations_alert, null)

        val errorMessage =
            resources.getString(R.string.DimboMaintenanceMessage_Desc)
        // The first two sentences are shown as separate paragraphs
        val message = errorMessage.split(".")
        // The string needs at least one '.' for message[1] to exist; for "A. B. C" the view shows
        // "A" and " B" split by a blank line, and any text after the second period is dropped.
        dialogView.findViewById<TextView>(R.id.alertMessage).text =
            message[0] + "\n\n" + message[1]


        dialogView.findViewById<TextView>(R.id.dismissAlertBtn).setOnClickListener {
            dismiss()
        }
        dialogView.findViewById<ImageView>(com.peldeto.mym.myopel.R.id.close_icon).setOnClickListener {
            dismiss()
        }

        builder.setView(dialogView)

        val dialog: AlertDialog = builder.create()


        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        SharedPreferencesHelper.getInstance(context).setDIMBOAlertVisible(false)
        return dialog
    }
}
