/*
 * Runs the first step of booking a dealer appointment or a quote: it reads the caller's arguments
 * into the view model, requests the operation list, and shows a selectable list of interventions.
 * Control flows from onViewCreated into getFragmentBundle, then into reloadAll, which asks the
 * view model to reload operations. The LiveData observers then either build the list through
 * showInterventions or show an error view with a retry button. Checkbox changes come back through
 * onInterventionSelection, which rebuilds the selected interventions from mapInterventionForfait
 * and turns the validate button on or off. Validation hands the selection to the view model shared
 * with the host activity.
 */
package com.peldeto.mym.dealer.view.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.TaggingData
import com.base.utils.closeKeyboard
import com.base.utils.setButtonValidate
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.view.adapter.ListInterventionAdapter
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep1FragmentViewModel
import com.peldeto.mym.smartapps.domain.entities.BOReloadOperationsResult
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DealerAppointmentStep1Fragment :
    BaseFragment<DealerAppointmentStep1FragmentViewModel>(DealerAppointmentStep1FragmentViewModel::class) {

    companion object {
        /**
         * Packs every argument into a Bundle under string keys, so the fragment can be recreated
         * with its arguments; getFragmentBundle must read the same keys. Null lists are stored as
         * null entries, and the reader later replaces most of them with empty lists.
         */
        fun newInstance(
            contextOperations: List<OperationBO>?,
            dealerBO: DealerMYM?,
            isDealerPref: Boolean,
            maintenanceStepBO: MaintenanceStepBO?,
            filterAlertCodes: java.util.ArrayList<String>?,
            dealerPackages: ArrayList<OperationBO>?,
            dealerInterventions: ArrayList<OperationBO>?,
            selectedOperationsPackages: ArrayList<OperationBO>?,
            selectedInterventions: ArrayList<OperationBO>,
            comment: String?,
            isDevis: Boolean,
            isInEdition: Boolean,
            listOperationsNotEditables: ArrayList<OperationBO>?,
            appointmentList: ArrayList<OperationBO>?,
            alertCategory: Int,
            isMaintenance: Boolean
        ): DealerAppointmentStep1Fragment {
            val frag = DealerAppointmentStep1Fragment()
            val b = Bundle()
            contextOperations?.let {
                // The List parameter is cast to ArrayList because putParcelableArrayList only
                // accepts ArrayList.
                @Suppress("UNCHECKED_CAST")
                b.putParcelableArrayList(
                    "EXTRA_FORFAITS", it as ArrayList<OperationBO>
                )
            }
            b.putStringArrayList(
                "EXTRA_ALERT_CODES",
                filterAlertCodes
            )
            b.putParcelable("EXTRA_PDV", dealerBO)
            b.putParcelable("EXTRA_MAINTENANCE_STEP", maintenanceStepBO)
            b.putBoolean("EXTRA_IS_DEALER_PREFERRED", isDealerPref)
            b.putParcelableArrayList(
                "EXTRA_DEALER_PACKAGES",
                dealerPackages
            )
            b.putParcelableArrayList(
                "EXTRA_DEALER_INTERVENTIONS",
                dealerInterventions
            )
            b.putParcelableArrayList(
                "EXTRA_SELECTION", selectedOperationsPackages
            )
            b.putParcelableArrayList(
                "EXTRA_SELECTION_INTERVENTION", selectedInterventions
            )
            b.putParcelableArrayList(
                "EXTRA_INTERVENTIONS_NOT_EDITABLES", listOperationsNotEditables
            )
            b.putString(
                "EXTRA_COMMENT",
                comment
            )
            b.putBoolean(
                "EXTRA_ISDEVIS",
                isDevis
            )
            b.putBoolean(
                "EXTRA_IS_IN_EDITION",
                isInEdition
            )
            b.putParcelableArrayList(
                "EXTRA_INTERVENTIONS_SELECTED_APPOINTMENT",
                appointmentList
            )
            b.putInt(
                "EXTRA_ALERT_CATEGORY",
                alertCategory
            )
            b.putBoolean(
                "EXTRA_IS_MAINTENANCE",
                isMaintenance
            );
            frag.arguments = b
            return frag
        }
    }

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity; validate()
     * passes the final selection to the next step through it.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()

    /**
     * Pairs each displayed intervention with its checkbox; it is cleared and handed to a new
     * ListInterventionAdapter on each showInterventions call, and refreshInterventionSelection
     * reads the checkbox states from it.
     */
    private var mapInterventionForfait: MutableMap<OperationBO, CustomCheckBox> = mutableMapOf()

    private lateinit var interventionAdapter: ListInterventionAdapter

    /**
     * Root of the inflated layout; the error handlers set it back to VISIBLE.
     */
    private lateinit var viewGroup: View


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewGroup = inflater.inflate(R.layout.fragment_dealer_appointment_step_1_refacto, container, false)
        // The listener returns false, so the touch is not consumed and children still get it after
        // the keyboard is closed.
        container?.setOnTouchListener { _, _ ->
            closeKeyboard(container)
            false
        }

        return viewGroup
    }

    override fun initViews(view: View) {

    }

    /**
     * Order matters: the bundle must be copied into the view model before reloadAll reads
     * maintenanceStepBO, alertCategory and dealerBO, and before setEditableMessage reads
     * isInEdition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            getFragmentBundle(it)
        }
        reloadAll()
        preventAutoScroll()
        setEditableMessage()

        // The screen-open tagging section depends on whether this flow is a quote (isDevis) or an
        // appointment.
        if (!baseFragmentViewModel.isDevis){
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(pageCallAppSection = "PRDV_INTERVENTION"))
        }else{
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(pageCallAppSection = "QUOTATION_INTERVENTION"))
        }
    }

    /**
     * Some fields are copied only while the view model still holds null or an empty list, so state
     * already in the view model wins over the arguments; the other fields are overwritten on every
     * call. If any read throws, the exception is only logged and the remaining fields keep their
     * previous values.
     */
    private fun getFragmentBundle(arguments: Bundle) {
        try {
            // Resets the intervention-list-opened flag before the state is rebuilt.
            baseFragmentViewModel.interventionListOpened(false)

            baseFragmentViewModel.listContextOperations = arguments.getParcelableArrayList("EXTRA_FORFAITS")
            baseFragmentViewModel.dealerBO = arguments.getParcelable("EXTRA_PDV")
            baseFragmentViewModel.isDealerPref(arguments.getBoolean("EXTRA_IS_DEALER_PREFERRED", false))
            baseFragmentViewModel.maintenanceStepBO = arguments.getParcelable("EXTRA_MAINTENANCE_STEP")
            baseFragmentViewModel.alertCodes = arguments.getStringArrayList("EXTRA_ALERT_CODES")

            if (baseFragmentViewModel.dealerListInterventions == null && arguments.getParcelableArrayList<OperationBO>(
                    "EXTRA_DEALER_INTERVENTIONS"
                ) != null
            ) {
                baseFragmentViewModel.dealerListInterventions = arguments.getParcelableArrayList(
                        "EXTRA_DEALER_INTERVENTIONS"
                    )
            }

            if (baseFragmentViewModel.dealerListPackages == null && arguments.getParcelableArrayList<OperationBO>(
                    "EXTRA_DEALER_PACKAGES"
                ) != null
            ) {
                baseFragmentViewModel.dealerListPackages = arguments.getParcelableArrayList(
                        "EXTRA_DEALER_PACKAGES"
                    )
            }

            if (baseFragmentViewModel.selectedOperationBOs
                    .isEmpty() && arguments.getParcelableArrayList<OperationBO>(
                    "EXTRA_SELECTION"
                ) != null
            ) {
                baseFragmentViewModel.selectedOperationBOs = arguments.getParcelableArrayList("EXTRA_SELECTION") ?: arrayListOf()
            }

            if (baseFragmentViewModel.selectedIntervention
                    .isEmpty() && arguments.getParcelableArrayList<OperationBO>(
                    "EXTRA_SELECTION_INTERVENTION")!= null
            ) {
                baseFragmentViewModel.selectedIntervention = arguments.getParcelableArrayList("EXTRA_SELECTION_INTERVENTION") ?: arrayListOf()
            }

            baseFragmentViewModel.isInEdition(arguments.getBoolean("EXTRA_IS_IN_EDITION"))
            if (baseFragmentViewModel.isInEdition) {
                // The appointment's already selected operations are read only in edition mode,
                // otherwise appointmentBO is left unchanged.
                baseFragmentViewModel.appointmentBO = arguments.getParcelableArrayList(
                        "EXTRA_INTERVENTIONS_SELECTED_APPOINTMENT"
                    )
            }
            // Keeps a comment the view model already holds instead of replacing it with the
            // argument.
            if (baseFragmentViewModel.comment == null)
                baseFragmentViewModel.comment = arguments.getString("EXTRA_COMMENT")
            baseFragmentViewModel.isDevis(arguments.getBoolean("EXTRA_ISDEVIS"))

            if (arguments.getParcelableArrayList<OperationBO>("EXTRA_INTERVENTIONS_NOT_EDITABLES") != null) {
                baseFragmentViewModel.listOperationsNotEditables = arguments.getParcelableArrayList(
                        "EXTRA_INTERVENTIONS_NOT_EDITABLES"
                    ) ?: arrayListOf()
            }

            if (baseFragmentViewModel.selectedIntervention==null)
                baseFragmentViewModel.selectedIntervention = arrayListOf()

            // The selected packages are rebuilt from scratch: they are cleared, then the packages
            // of every selected operation are added, so duplicates from an earlier pass do not
            // pile up.
            if (baseFragmentViewModel.selectedOperationBOs==null){
                baseFragmentViewModel.selectedOperationBOs = arrayListOf()
            }else{
                baseFragmentViewModel.clearSelectedPackages()
                for (operation in baseFragmentViewModel.selectedOperationBOs){
                    operation.getPackages()?.let { baseFragmentViewModel.addSelectedPackages(it) }
                }
            }
            // From here on, the dealer package and intervention lists are never null, so later
            // code can read them without null handling.
            if (baseFragmentViewModel.dealerListPackages==null)
                baseFragmentViewModel.dealerListPackages = arrayListOf()
            if (baseFragmentViewModel.dealerListInterventions==null)
                baseFragmentViewModel.dealerListInterventions = arrayListOf()

            baseFragmentViewModel.alertCategory = arguments.getInt("EXTRA_ALERT_CATEGORY")
            baseFragmentViewModel.isMaintenance(arguments.getBoolean("EXTRA_IS_MAINTENANCE"))
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not fetch")
        }
    }


    /**
     * In every observer, errorCode 1 means success and any other code is shown to the user as an
     * error.
     */
    override fun initObservers() {
        baseFragmentViewModel.boReloadOperationData.observe(viewLifecycleOwner) {
            if (it.errorCode == 1) {
                reloadOperationData(it)
            } else {
                // Both error setups run, and onErrorReloadContext runs last, so the retry button's
                // listener ends up calling reloadAll rather than reloadOperations.
                onErrorReloadOperations()
                showError(
                    getString(com.peldeto.mym.R.string.Common_Error),
                    it.errorCode
                )
                onErrorReloadContext()
            }
        }

        baseFragmentViewModel.onInterventionSelection.observe(viewLifecycleOwner) {
            onInterventionSelected()
        }

        // On success, the container is shown, the retry button is hidden, and a plain reload
        // without maintenance ids follows.
        baseFragmentViewModel.boGetOperationForMaintenance.observe(viewLifecycleOwner) {
            if (it.errorCode == 1) {
                requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.VISIBLE
                requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.GONE
                reloadOperations()
            } else {
                showError(
                    getString(com.peldeto.mym.R.string.Common_Error),
                    it.errorCode
                )
                onErrorReloadContext()
            }
        }
    }


    /**
     * Shows the container and hides the retry button, then chooses what to display from the
     * result.
     */
    private fun reloadOperationData(data: BOReloadOperationsResult) {
        val loader = requireView().findViewById<RelativeLayout>(R.id.olb_step_container)

        loader.visibility = View.VISIBLE
        requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.GONE

        // Error case: the reload returned an empty list, a context list was given, and the forfait
        // list is empty. For example, with 0 results, a non-null context list and 0 forfaits, the
        // error view is shown instead of an empty list.
        if (data.operationBOs?.isEmpty() == true && baseFragmentViewModel.listContextOperations != null && baseFragmentViewModel.listOperationForfait?.isEmpty() == true) {
            setErrorView()
        } else {
            // Without a maintenance step, the list is always built, even from an empty result;
            // with a step, it is built only when operations came back.
            if (baseFragmentViewModel.maintenanceStepBO == null) {
                operationAddAction()
            } else {
                if (!data.operationBOs.isNullOrEmpty()) {
                    operationAddAction()
                }
            }
        }

        // List of operations has been reloaded
        if (baseFragmentViewModel.alertCodes != null) {

            // When alert codes were passed, alerts are looked up for the dealer interventions and
            // the list is built again, so showInterventions may run twice for one result.
            baseFragmentViewModel.getAlerts(
                baseFragmentViewModel.dealerListInterventions,
                baseFragmentViewModel.alertCodes
            )

           operationAddAction()
        }
    }

    // This method is called when
    // 1) the view is created
    // 2) the user wants to re-load interventions
    //
    // When a MaintenanceStepBO is set or the alert category is 1, operations
    // are reloaded with the maintenance step's age and mileage ids
    private fun reloadAll() {
        // Any NoConnectivityException thrown by the request shows the context error view, whose
        // retry button calls this method again.
        if (baseFragmentViewModel.maintenanceStepBO != null || baseFragmentViewModel.alertCategory == 1){
            try {
                // INVISIBLE keeps the container's layout space while the request runs; the
                // observers make it VISIBLE again.
                requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.INVISIBLE
                baseFragmentViewModel.reloadOperations(
                    baseFragmentViewModel.dealerBO?.id ?: "",
                    baseFragmentViewModel.isDealerPref,
                    baseFragmentViewModel.maintenanceStepBO?.ageId ?: 0,
                    baseFragmentViewModel.maintenanceStepBO?.mileageId ?: 0
                )
            } catch (e: NoConnectivityException) {
                setErrorView()
            }
        }else{
            reloadOperations()
        }
    }

    /**
     * Reloads with age and mileage ids of 0, meaning the request is not tied to a maintenance
     * step.
     */
    private fun reloadOperations() {
        try {
            requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.INVISIBLE
            baseFragmentViewModel.reloadOperations(baseFragmentViewModel.dealerBO?.id ?: "",
                baseFragmentViewModel.isDealerPref,0,0)
        } catch (e: NoConnectivityException) {
            // On a connectivity failure, the network error is shown and the retry button is set to
            // call this method again.
            requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.VISIBLE
            showNetworkError()
            onErrorReloadOperations()
        }
    }

    private fun setErrorView() {
        requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.VISIBLE
        onErrorReloadContext()
    }

    /**
     * Puts the screen in its error state: the container and retry button are shown, retry runs the
     * full reloadAll, and the error text and root view are made visible.
     */
    private fun onErrorReloadContext() {
        requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.VISIBLE
        requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.VISIBLE
        // setOnClickListener replaces any earlier listener, so the retry action is whichever error
        // handler ran last.
        requireView().findViewById<CustomButton>(R.id.btn_reload).setOnClickListener {
            reloadAll()
        }
        hideViewForError()
        viewGroup.visibility = View.VISIBLE
    }

    /**
     * Despite the name, this shows the error text view; nothing is hidden here.
     */
    private fun hideViewForError() {

        requireView().findViewById<CustomTextView>(R.id.errorTextView).visibility = View.VISIBLE
    }

    /**
     * Same error state as onErrorReloadContext, except that retry calls only reloadOperations.
     */
    private fun onErrorReloadOperations() {
        requireView().findViewById<RelativeLayout>(R.id.olb_step_container).visibility = View.VISIBLE
        requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.VISIBLE
        requireView().findViewById<CustomButton>(R.id.btn_reload).setOnClickListener {
            reloadOperations()
        }
        hideViewForError()
        viewGroup.visibility = View.VISIBLE
    }

    /**
     * For the first 500 ms, every global layout pass scrolls the NestedScrollView back to the top,
     * which cancels jumps caused by children taking focus while the list fills. After that, the
     * listener is removed.
     */
    private fun preventAutoScroll() {
        val vto: ViewTreeObserver.OnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)
                scrollView?.fullScroll(View.FOCUS_UP)
            }
        val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)
        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(vto)
        // Handler() binds to the calling thread's looper, here the main thread. If the view is
        // gone when the delay ends, the removal is skipped.
        Handler().postDelayed({
            val scrollViewPost = view?.findViewById<NestedScrollView>(R.id.scrollView)
            scrollViewPost?.viewTreeObserver?.removeOnGlobalLayoutListener(vto)
        }, 500)
    }

    /**
     * In edition mode, the message that some forfaits cannot be edited replaces the forfaits
     * title; otherwise the title is shown and the message hidden.
     */
    private fun setEditableMessage() {
        if (baseFragmentViewModel.isInEdition) {
            view?.let {
                val message = it.findViewById<CustomTextView>(R.id.tv_edit_forfaits_not_editable)
                message.visibility = View.VISIBLE
                val title = it.findViewById<CustomTextView>(R.id.tv_forfaits)
                title.visibility = View.GONE
            }

        } else {
            view?.let {
                val message = it.findViewById<CustomTextView>(R.id.tv_edit_forfaits_not_editable)
                message.visibility = View.GONE
                val title = it.findViewById<CustomTextView>(R.id.tv_forfaits)
                title.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Flags in the view model that operations were added, then rebuilds the list.
     */
    private fun operationAddAction() {
        baseFragmentViewModel.operationWasAdded(true)
        showInterventions()
    }

    /**
     * Rebuilds the whole list on each call: it refills listIntervention, adds the operations that
     * cannot be edited, applies appointment and alert-center state, then attaches a new adapter
     * with the map cleared. Any checkbox references from the previous adapter are dropped.
     */
    private fun showInterventions() {

        getListIntervention()

        val interventionsList = view?.findViewById<RecyclerView>(R.id.interventionList)
        interventionsList?.visibility = View.VISIBLE


        baseFragmentViewModel.addingOperationsNotEditable()

        baseFragmentViewModel.fromAppointmentPage()

        mapInterventionForfait.clear()
        // Alert-center handling runs only for a positive alert category, so 0 skips it.
        if (baseFragmentViewModel.alertCategory > 0) baseFragmentViewModel.checkIfComingFromAlertCenter(baseFragmentViewModel.listIntervention)

        interventionAdapter = ListInterventionAdapter(requireContext(),mapInterventionForfait,baseFragmentViewModel)
        val layoutManager = LinearLayoutManager(context)

        view?.let {
            val listInterventionView = it.findViewById<RecyclerView>(R.id.interventionList)
            listInterventionView?.setHasFixedSize(true)
            listInterventionView?.layoutManager = layoutManager
            listInterventionView?.itemAnimator = DefaultItemAnimator()
            listInterventionView?.isNestedScrollingEnabled = false
        }

        baseFragmentViewModel.interventionListInited(true)

        (view?.findViewById<RecyclerView>(R.id.interventionList)?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        view?.findViewById<RecyclerView>(R.id.interventionList)?.adapter = interventionAdapter


        // collapse the list only when nothing is selected and the first forfait has packages
        if (baseFragmentViewModel.selectedIntervention.size == 0) {
            if (baseFragmentViewModel.listOperationForfait?.isEmpty() == true) {
                expand(interventionsList)
            } else {
                if (baseFragmentViewModel.listOperationForfait?.get(0)?.getPackages()
                        ?.isNotEmpty() == true
                ) {
                    collapse(interventionsList)
                } else {
                    expand(interventionsList)
                }
            }
        } else
            expand(interventionsList)

        enableValidate()
    }

    /**
     * The button is enabled only when at least one intervention is selected, and its click
     * listener is set or removed to match. For example, 0 selected means a disabled button with no
     * listener, while 2 selected means an enabled button that calls validate().
     */
    private fun enableValidate() {

        val isValidate = baseFragmentViewModel.selectedIntervention.isNotEmpty()
        requireView().findViewById<CustomButton>(R.id.btn_validate).setButtonValidate(isValidate)
            .also {
                if (isValidate) {
                    requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener {
                        validate()
                    }
                }else{
                    // to remove Listener
                    requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener(null)
                }

            }
    }

    /**
     * Passes the selection and the dealer's package and intervention lists to the shared view
     * model, using empty lists in place of null ones. Nothing is sent when no intervention is
     * selected.
     */
    private fun validate() {

        val selectedOperations = baseFragmentViewModel.getSelectedOperationList()

        if (baseFragmentViewModel.selectedIntervention.isNotEmpty()){
            dealerAppointmentSharedViewModel.onOperationsSelected(
                selectedOperations,
                baseFragmentViewModel.selectedIntervention,
                baseFragmentViewModel.contextOperations ?: arrayListOf(),
                baseFragmentViewModel.dealerListPackages?: listOf(),
                baseFragmentViewModel.dealerListInterventions?: listOf()
            )
        }
    }

    /**
     * Replaces listIntervention with the dealer interventions, inserted at index 0 after clearing.
     */
    private fun getListIntervention() {
        baseFragmentViewModel.clearListIntervention()
        if (baseFragmentViewModel.dealerListInterventions != null) {
            baseFragmentViewModel.addListIntervention(0, baseFragmentViewModel.dealerListInterventions!!)
        }
    }

    /**
     * Measures the target height, sets the height to 1, then grows it to that height and switches
     * to WRAP_CONTENT at the end. For example, with a target of 600 px, the height is 300 halfway
     * through. The duration is 0, so the view jumps straight to its final height.
     */
    private fun expand(v: View?) {
        v?.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val targetHeight = v?.measuredHeight

        v?.layoutParams?.height = 1
        v?.visibility = View.VISIBLE
        val animElement: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v?.layoutParams?.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    ((targetHeight ?: 0) * interpolatedTime).toInt()
                v?.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animElement.duration = 0
        v?.startAnimation(animElement)
    }

    /**
     * Shrinks the view from its measured height and hides it with GONE at the end. For example,
     * with 600 px at a quarter of the way, the height is 600 − 150 = 450. The duration is 0, so it
     * collapses at once.
     */
    private fun collapse(v: View?) {
        val initialHeight = v?.measuredHeight

        val animElement: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v?.visibility = View.GONE
                } else {
                    v?.layoutParams?.height =
                        (initialHeight ?: 0) - ((initialHeight ?: 0) * interpolatedTime).toInt()
                    v?.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animElement.duration = 0
        v?.startAnimation(animElement)
    }

    /**
     * Runs when the view model signals a checkbox change. The selection is rebuilt before
     * enableValidate reads it, and the flag is reset afterwards so the same signal is not handled
     * twice.
     */
    private fun onInterventionSelected() {

        refreshInterventionSelection()

        enableValidate()

        baseFragmentViewModel.onInterventionSelection(false)
    }

    /**
     * Replaces the selection with a new list built from the checked boxes, in the map's insertion
     * order, because mutableMapOf keeps insertion order. Unchecked interventions are dropped.
     */
    private fun refreshInterventionSelection() {
        baseFragmentViewModel.selectedIntervention = arrayListOf()
        for ((intervention, checkBox) in mapInterventionForfait) {
            if (checkBox.isChecked)
                baseFragmentViewModel.addSelectedIntervention(intervention)
        }
    }
}
