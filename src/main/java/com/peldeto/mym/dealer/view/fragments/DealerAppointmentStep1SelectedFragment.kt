/*
 * Shows the operations chosen earlier in step 1 of an appointment as a list in which the user
 * picks packages, and sends the result on when the user validates. newInstance packs the inputs
 * into the fragment arguments. initViews copies them into
 * DealerApptStep1SelectedFragmentViewModel, but only while its operation list is empty, and then
 * binds ListAppointmentStep1SelectedAdapter over that view model. The adapter calls
 * onOperationSelected after each change, which rebuilds the chosen packages, redraws the list and
 * updates the validate button. validate hands the trimmed operations and the comment to the
 * activity-scoped DealerAppointmentSharedViewModel.
 */
package com.peldeto.mym.dealer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.Step1SelectedData
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.view.adapter.ListAppointmentStep1SelectedAdapter
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentActivityViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerApptStep1SelectedFragmentViewModel
import com.peldeto.mym.view.CustomButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Step 1 of an appointment, second screen: the operations picked on the first screen, each with
 * its packages to choose (or the workshop line for none). Validating publishes the operations with
 * only their chosen packages.
 */
class DealerAppointmentStep1SelectedFragment :
    BaseFragment<DealerApptStep1SelectedFragmentViewModel>(DealerApptStep1SelectedFragmentViewModel::class),
    ListAppointmentStep1SelectedAdapter.OperationsListener {

    /**
     * These keys tie newInstance to initViews: each value put under a key here is read back under
     * the same key when the view model is seeded.
     */
    companion object {
        private const val EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED = "EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED"
        private const val EXTRA_COMMENT = "EXTRA_COMMENT"
        private const val EXTRA_IS_IN_EDITION = "EXTRA_IS_IN_EDITION"
        private const val EXTRA_INTERVENTIONS_NOT_EDITABLES = "EXTRA_INTERVENTIONS_NOT_EDITABLES"

        fun newInstance(
            selectedOperations: List<OperationBO>?,
            comment: String?,
            isInEdition: Boolean,
            listOperationsNotEditables: List<OperationBO>?
        ): DealerAppointmentStep1SelectedFragment =
            DealerAppointmentStep1SelectedFragment().apply {
                arguments = Bundle().apply {
                    // putParcelableArrayList needs an ArrayList, so the list is copied, and a null
                    // list is stored as an empty one, which lets initViews read it without a null
                    // case.
                    putParcelableArrayList(EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED, ArrayList(selectedOperations ?: listOf()))
                    putString(EXTRA_COMMENT, comment)
                    putBoolean(EXTRA_IS_IN_EDITION, isInEdition)
                    putParcelableArrayList(EXTRA_INTERVENTIONS_NOT_EDITABLES, ArrayList(listOperationsNotEditables ?: listOf()))
                }
            }
    }

    /**
     * Scoped to the host activity, so the step data that validate sends reaches whatever observes
     * this view model there.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()

    /**
     * The host activity's view model, for the operations the flow was opened for.
     */
    private val dealerAppointmentActivityViewModel: DealerAppointmentActivityViewModel by sharedViewModel()

    /**
     * Nullable because it is only built in initViews, so onOperationSelected calls it with a safe
     * call.
     */
    private var adapter: ListAppointmentStep1SelectedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dealer_appointment_step_1_selected_refacto, container, false)

    override fun initViews(view: View) {
        // The view model outlives the view in the back stack, so the arguments seed it only once.
        if (baseFragmentViewModel.listAppointmentStep1Selected.isEmpty()) {
            arguments?.let {
                baseFragmentViewModel.listAppointmentStep1Selected =
                    it.getParcelableArrayList(EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED) ?: arrayListOf()
                baseFragmentViewModel.comment = it.getString(EXTRA_COMMENT)
                baseFragmentViewModel.isInEdition = it.getBoolean(EXTRA_IS_IN_EDITION, false)
                baseFragmentViewModel.listOperationsNotEditables =
                    it.getParcelableArrayList(EXTRA_INTERVENTIONS_NOT_EDITABLES) ?: arrayListOf()
            }
        }
        // Read again on every view creation, with null turned into an empty list, because the view
        // model uses this list to decide which packages show as radios and which as checkboxes.
        baseFragmentViewModel.listContextOperations = dealerAppointmentActivityViewModel.listContextOperations ?: listOf()
        // Expanded states are stored by row position, so the old values are cleared here and no
        // previous view's state is applied to the rows bound next.
        baseFragmentViewModel.expandedState.clear()

        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("PRDV_FORFAIT", "APPOINTMENT_SCREEN_CLASS"))

        // The adapter gets this fragment as its listener and the view model itself, so it reads
        // and registers the package controls directly in the view model's maps.
        adapter = ListAppointmentStep1SelectedAdapter(this, requireContext(), baseFragmentViewModel)
        view.findViewById<RecyclerView>(R.id.forfaitList).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@DealerAppointmentStep1SelectedFragment.adapter
        }
        // Sets the button's first state once the list exists; onOperationSelected sets it again
        // after every change.
        enableValidate(view)
    }

    override fun initObservers() {}

    /**
     * Called by the list after each change of the selection, including an operation removed.
     */
    override fun onOperationSelected() {
        // Rebuilds selectedPackages from the controls that are checked now, before the rebind, so
        // that rebound rows read the current choice through wasSelected.
        baseFragmentViewModel.refreshSelectedPackages()
        // The whole list is redrawn because removing an operation shifts the position of every row
        // after it.
        adapter?.notifyDataSetChanged()
        // view is null once the view has been destroyed, so a late callback then skips the button.
        view?.let { enableValidate(it) }
    }

    private fun enableValidate(view: View) {
        val button = view.findViewById<CustomButton>(R.id.btn_validate)
        // At least one operation must remain to go on to the date.
        val isEnabled = baseFragmentViewModel.listAppointmentStep1Selected.isNotEmpty()
        button.isEnabled = isEnabled
        if (isEnabled) {
            // When the list is empty the listener is removed as well, so a click on the disabled
            // button cannot run validate.
            button.setOnClickListener { validate() }
        } else {
            button.setOnClickListener(null)
        }
    }

    private fun validate() {
        // getSelectedOperations refreshes the selection from the controls again, and its result is
        // copied into an ArrayList for Step1SelectedData.
        dealerAppointmentSharedViewModel.onOperationsStep1Selected(
            Step1SelectedData(
                ArrayList(baseFragmentViewModel.getSelectedOperations()),
                baseFragmentViewModel.comment
            )
        )
    }
}
