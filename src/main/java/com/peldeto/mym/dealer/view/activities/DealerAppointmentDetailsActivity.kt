/*
 * Shows one dealer appointment, or a maintenance quote when the devis flag is set, by hosting the
 * step-4 fragment in reminder mode and letting the user edit it. The launcher passes the
 * appointment id and the flag as extras. initViews copies them into the view model, asks it to
 * refresh the appointment, then mounts the fragment. Editing is a round trip: the menu dialog
 * stores a comingFrom code and calls editAppointment, and the view model answers through
 * basketError or basketData. handleEditAppointment then turns the basket flags into a launch of
 * DealerAppointmentActivity, and it reads comingFrom again at that point.
 */
package com.peldeto.mym.dealer.view.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.base.domain.entities.TaggingData
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.R
import com.peldeto.mym.dealer.domain.entities.DealerApptBasketData
import com.peldeto.mym.dealer.framework.di.domainDealerAppointmentDetails
import com.peldeto.mym.dealer.framework.di.vmDealerAppointmentDetails
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep4Fragment
import com.peldeto.mym.dealer.view.viewmodel.DealerApptDetailsActivityViewModel
import org.koin.core.module.Module

class DealerAppointmentDetailsActivity :
    FragmentWrapperActivity<DealerApptDetailsActivityViewModel>(
        DealerApptDetailsActivityViewModel::class
    ) {
    companion object {
        /**
         * Both extras are read back in initViews under the same literal keys, so these strings
         * must stay in sync with it.
         */
        fun launchActivity(context: Context, appointmentId: String, isDevis: Boolean) {
            val intent = Intent(context, DealerAppointmentDetailsActivity::class.java)
            intent.putExtra("EXTRA_DEALER_APPOINTMENT_ID", appointmentId)
            intent.putExtra("EXTRA_ISDEVIS", isDevis)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment_wrapper
    }

    override fun getModulesList(): List<Module> {
        return listOf(vmDealerAppointmentDetails, domainDealerAppointmentDetails)
    }

    override fun initViews() {
        // A missing id becomes an empty string and a missing flag becomes false, so a bare intent
        // falls back to the appointment title with editing allowed.
        intent?.let { intent ->
            baseViewModel.isDevis = intent.getBooleanExtra("EXTRA_ISDEVIS", false)
            baseViewModel.dealerAppointmentId = intent.getStringExtra("EXTRA_DEALER_APPOINTMENT_ID") ?: ""
        }

        val titleToolbar = if (baseViewModel.isDevis) {
            R.string.Maintenance_Packages
        } else {
            R.string.Appointment_Title
        }
        initToolbar(getString(titleToolbar))

        // The refresh starts before the fragment is added, and the fragment receives only the id
        // and the flag, not the loaded data.
        baseViewModel.updateDealerAppointment()

        replaceFragment(DealerAppointmentStep4Fragment.newInstanceAsReminder(baseViewModel.dealerAppointmentId,baseViewModel.isDevis,"MAINTENANCE"), R.id.fragment_container, false)
    }

    override fun initObservers() {
        // Error code -1 is shown as a connectivity failure. Any other code means the edit is
        // refused, and that refusal is also tagged as a screen view.
        baseViewModel.basketError.observe(this){ failure ->
            when(failure.errorCode){
                -1 -> {
                    showNetworkError()
                }
                else -> {
                    showError(this.getString(R.string.Edit_rdv_Popup_Edit_No_Permited_Title),
                        this.getString(R.string.Edit_rdv_Popup_Edit_No_Permited_Body))
                    baseViewModel.pushOpenScreenEvent(TaggingData(
                        pageTagId = "PRDV_REMINDER_EDIT_IMPOSSIBLE"))
                }
            }
        }

        baseViewModel.basketData.observe(this){ basketData ->
            handleEditAppointment(basketData)
        }
    }

    /**
     * Quotes cannot be edited, so the edit action is hidden whenever isDevis is true. Returning
     * true keeps the menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_edit_rdv).isVisible = !baseViewModel.isDevis
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_rdv, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (R.id.action_edit_rdv == item.itemId) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_edit_rdv)

            // The three buttons set comingFrom to 1 for date only, 0 for interventions only and 2
            // for both, and each dismisses the dialog before starting the edit.
            // handleEditAppointment later checks only for 1 to choose the time-slot path.
            dialog.findViewById<TextView>(R.id.btn_edit_date).setOnClickListener{
                dialog.dismiss()
                baseViewModel.comingFrom = 1
                baseViewModel.editAppointment()
            }

            dialog.findViewById<TextView>(R.id.btn_edit_interventions).setOnClickListener{
                dialog.dismiss()
                baseViewModel.comingFrom = 0
                baseViewModel.editAppointment()
            }

            dialog.findViewById<TextView>(R.id.btn_edit_both).setOnClickListener{
                dialog.dismiss()
                baseViewModel.comingFrom = 2
                baseViewModel.editAppointment()
            }

            dialog.show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun handleEditAppointment(basketData: DealerApptBasketData){
        // The flags are checked in order, so only the first true one acts: interventions win over
        // time slots, and the warning appears only when neither opens directly. When no flag is
        // set, nothing happens.
        when {
            basketData.openInterventionFragment -> {
                openInterventionsFragment(basketData.interventionList)
            }
            basketData.openTimeSlotFragment -> {
                openTimeSlotFragment(basketData.openTimeSlotOperations)
            }
            basketData.displayInterventionWarning -> {
                showActionDialog(
                    this.getString(R.string.Edit_rdv_Popup_Intervention_Warning_Title),
                    this.getString(R.string.Edit_rdv_Popup_Intervention_Warning_Body, basketData.displayInterventionWarningBody),
                    this.getString(R.string.Common_Cancel),
                    this.getString(R.string.Common_Ok),
                    {
                        baseViewModel.pushOpenScreenEvent(TaggingData(
                            pageTagId = "PRDV_REMINDER_EDIT_INTERVENTION_DELETED"))
                        // After the user confirms the warning, a date-only edit (comingFrom 1)
                        // goes straight to time slots with the adjusted list, while codes 0 and 2
                        // go back through the interventions screen.
                        if(baseViewModel.comingFrom == 1){
                            openTimeSlotFragment(basketData.displayInterventionTimeSlotList)
                        }else{
                            openInterventionsFragment(basketData.displayInterventionList)
                        }
                    }
                )
            }
        }
    }

    /**
     * Opens the edit flow at interventions, passing the loaded appointment, its dealer, its
     * quotation flag and comingFrom. The list is cast to ArrayList for the launcher.
     */
    private fun openInterventionsFragment(operationList: MutableList<out OperationBO>){
        DealerAppointmentActivity.launchActivityFromDealerLocatorForEdition(
            this@DealerAppointmentDetailsActivity,
            baseViewModel.dealerAppointmentBO.dealerBO,
            baseViewModel.dealerAppointmentBO.isQuotation,
            baseViewModel.dealerAppointmentBO,
            operationList as ArrayList<OperationBO>,
            baseViewModel.comingFrom
        )
    }

    /**
     * Opens the flow at time slot selection with the given operations and the loaded appointment.
     * The two trailing flags are passed as fixed values.
     */
    private fun openTimeSlotFragment(operationList: MutableList<out OperationBO>){
        DealerAppointmentActivity.launchActivityFromOperations(
            this@DealerAppointmentDetailsActivity,
            operationList as ArrayList<OperationBO>,
            baseViewModel.dealerAppointmentBO,
            baseViewModel.dealerAppointmentBO.dealerBO,
            true,
            false
        )
    }
}
