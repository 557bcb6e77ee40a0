package com.peldeto.mym.maintenance.view.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment

/**
 * Date picker dialog opening on the date given to [newInstance]; the picked date goes to the
 * listener set with [setListener], which is only held in memory.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    /**
     * A new picker holding year, month (zero-based, like Calendar.MONTH) and day in its arguments.
     */
    fun newInstance(year: Int, month: Int, day: Int): DatePickerFragment {
        val fragment = DatePickerFragment()
        fragment.arguments = Bundle().apply {
            putInt(EXTRA_YEAR, year)
            putInt(EXTRA_MONTH, month)
            putInt(EXTRA_DAY, day)
        }
        return fragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return DatePickerDialog(requireContext(), this, args.getInt(EXTRA_YEAR), args.getInt(EXTRA_MONTH), args.getInt(EXTRA_DAY))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Without a listener, as after a recreation, the hosting fragment or activity receives the
        // date if it listens for it.
        (listener ?: (parentFragment ?: activity) as? DatePickerDialog.OnDateSetListener)?.onDateSet(view, year, month, dayOfMonth)
    }

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    private companion object {
        const val EXTRA_YEAR = "EXTRA_YEAR"
        const val EXTRA_MONTH = "EXTRA_MONTH"
        const val EXTRA_DAY = "EXTRA_DAY"
    }
}
