package com.base.view.fragments

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.base.domain.entities.FDS
import com.base.domain.entities.UserContractBOMyM
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.InfoContractView
import java.util.Date
import kotlin.reflect.KClass

/**
 * Base of the connected service detail screens (contract detail, vehicle data): shows the dates of
 * a service contract and offers to renew it in the connected services store.
 */
abstract class BaseServiceCoFragment<VM : BaseFragmentViewModel>(vmClazz: KClass<VM>) : BaseFragment<VM>(vmClazz) {

    /**
     * Fills [infoContractView] with the contract's start and end dates and sets up [txtMore]: with
     * the store available ([isSamsEnabled] and [servicesConnectedBO] known) it offers a renewal
     * when the contract is expired or ends within [RENEWAL_WINDOW_DAYS] days ([expiredIn] days
     * left), a subscription otherwise; without the store it is hidden. [serviceName] names the
     * service in the logs.
     */
    protected fun initDateContract(
        contract: UserContractBOMyM,
        serviceName: String,
        infoContractView: InfoContractView,
        txtMore: TextView?,
        servicesConnectedBO: ServicesConnectedBO?,
        isSamsEnabled: Boolean,
        expiredIn: Long
    ) {
        infoContractView.clear()
        contract.contractStartDate?.let { infoContractView.add(getString(R.string.Common_Start), formatDate(it)) }
        contract.contractEndDate?.let { infoContractView.add(getString(R.string.Until), formatDate(it)) }
        infoContractView.visibility = View.VISIBLE

        val expired = contract.status == STATUS_EXPIRED ||
            (contract.contractEndDate?.before(Date()) ?: false)
        MyMLogger.i("Contract $serviceName: status ${contract.status}, expired $expired, expires in $expiredIn days")
        txtMore ?: return
        if (isSamsEnabled && servicesConnectedBO != null) {
            txtMore.visibility = View.VISIBLE
            txtMore.text = getString(
                if (expired || expiredIn <= RENEWAL_WINDOW_DAYS) R.string.ConnectedServices_Contract_Renewal_Button
                else R.string.Common_Subscribe
            )
        } else {
            txtMore.visibility = View.GONE
        }
    }

    /** The service cards are built when the contract data arrives, not when the view is made. */
    override fun initViews(view: View) = Unit

    /** Features of the remote electric vehicle service (charge, air conditioning), by feature code. */
    protected fun createMapFDSRemoteLEV(): HashMap<String, FDS> = hashMapOf(
        "CHARGE" to FDS(R.string.LEV_Home_Charge, R.drawable.ic_plugged_small, R.string.DeferedCharge_Info),
        "PRECOND" to FDS(R.string.LEV_Home_Clim, R.drawable.ic_clim_on, R.string.LEV_Precond_Description_Info)
    )

    /** Features of the remote access service (lock, unlock, horn), by feature code. */
    protected fun createMapFDSRemoteAccess(): HashMap<String, FDS> = hashMapOf(
        "LOCK" to FDS(R.string.RemoteAccess_Home_Lock_Confirmation, R.drawable.ic_remote, R.string.RemoteAccess_Home_Lock_MsgConfirmation),
        "UNLOCK" to FDS(R.string.RemoteAccess_Home_Unlock_Confirmation, R.drawable.ic_remote, R.string.RemoteAccess_Home_Unlock_MsgConfirmation),
        "HORN" to FDS(R.string.RemoteAccess_Home_Horn_Confirmation, R.drawable.ic_remote, R.string.RemoteAccess_Home_Horn_Ongoing)
    )

    private fun formatDate(date: Date): String =
        DateUtils.formatDateTime(requireContext(), date.time, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR)

    companion object {
        /** Contract status of an expired contract. */
        const val STATUS_EXPIRED = 106

        /** A contract ending within this many days can be renewed. */
        const val RENEWAL_WINDOW_DAYS = 30L
    }
}
