/*
 * Shows the user's preferred dealer within the maintenance flow, with call, appointment and
 * quotation actions, an optional maintenance price and an optional assistance link. Arguments
 * written by newInstance are read in onCreate, and views are bound in onCreateView. The public
 * refreshData() records that quotation is allowed, sets each button's first visibility from stored
 * URLs, and asks the view model to reload the preferred dealer. The preferredDealer observer then
 * either wires the buttons for that dealer or greys them out. setAppointmentInfo replaces the
 * displayed price and the operation list handed to the appointment and quotation screens.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.view.activities.ContactActivity
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.Parameters
import com.peldeto.mym.R
import com.peldeto.mym.activity.dealer.appointment.WebviewAppointmentActivity
import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class MaintenanceContactFragment :
    BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class) {

    private val SHOW_PRICE_KEY = "ShowPrice"
    private val PRICE_KEY = "Price"
    private val ASSISTANCE_KEY = "ASSISTANCE_KEY"
    private val List_FORFAIT_KEY = "ListForfait"

    /**
     * Instance method that builds a fresh fragment. Keys it leaves out fall back to the defaults
     * in onCreate: price 0 and an empty operation list.
     */
    fun newInstance(show: Boolean, showAssistanceButton: Boolean) =
        MaintenanceContactFragment().apply {
            arguments = Bundle().apply {
                putBoolean(SHOW_PRICE_KEY, show)
                putBoolean(ASSISTANCE_KEY, showAssistanceButton)
            }
        }

    /**
     * Always stores SHOW_PRICE_KEY as false. The price and operation list passed here become the
     * initial priceValue and availableOperationBOs.
     */
    fun newInstance(price: Float, operationBOs: ArrayList<OperationBO>, showAssistanceButton: Boolean) =
        MaintenanceContactFragment().apply {
            arguments = Bundle().apply {
                putBoolean(SHOW_PRICE_KEY, false)
                putParcelableArrayList(List_FORFAIT_KEY, operationBOs)
                putFloat(PRICE_KEY, price)
                putBoolean(ASSISTANCE_KEY, showAssistanceButton)
            }
        }

    /**
     * Lists the Koin modules given to BaseFragment, in the order data, domain, view model.
     */
    override fun getModulesList(): List<Module> {
        return listOf(dataVehicleMaintenanceModules, domainVehicleMaintenanceModules, vmMaintenanceViewModules)
    }

    private var showPrice = false
    /**
     * Stays false until refreshData runs. Until then the dealer observer hides the quotation
     * button.
     */
    private var showQuotationButton = false

    /**
     * Operations forwarded with the appointment and quotation intents. They come from the
     * arguments or from the latest setAppointmentInfo call.
     */
    private var availableOperationBOs: List<OperationBO> = ArrayList()

    private var priceValue = 0f
    private var showAssistanceButton = false

    private var root: ViewGroup? = null
    private var price: TextView? = null
    private var unit: TextView? = null
    private var priceView: View? = null
    private var txtDealerName: TextView? = null
    private var txtDealerAddress: TextView? = null
    private var btnRDV: TextView? = null
    private var btnCall: TextView? = null
    private var txtDealerLocator: TextView? = null
    private var btnForfait: TextView? = null
    private var contactAssistance: TextView? = null

    /**
     * Resolved lazily through Koin on first use, which here is a tap on the call button.
     */
    private val phoneUtils: PhoneUtils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every flag stays false, the price stays 0 and the operation list stays
        // empty. A missing list key also yields an empty list.
        arguments?.let {
            showPrice = it.getBoolean(SHOW_PRICE_KEY, false)
            priceValue = it.getFloat(PRICE_KEY, 0f)
            availableOperationBOs = it.getParcelableArrayList<OperationBO>(List_FORFAIT_KEY) ?: emptyList()
            showAssistanceButton = it.getBoolean(ASSISTANCE_KEY)
        } ?: run { showPrice = false }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.screen_detailed_maintenance_contact, container, false) as ViewGroup
        txtDealerName = root?.findViewById<View>(R.id.txtDealerName) as TextView
        txtDealerAddress = root?.findViewById<View>(R.id.txtDealerAddress) as TextView
        btnRDV = root?.findViewById<View>(R.id.txtPdvAppointmentAction) as TextView
        btnForfait = root?.findViewById<View>(R.id.txtPdvQuotationAction) as TextView
        btnCall = root?.findViewById<View>(R.id.txtPdvCallAction) as TextView
        txtDealerLocator = root?.findViewById<View>(R.id.txtDealerLocator) as TextView
        contactAssistance = root?.findViewById<View>(R.id.assistance) as TextView
        price = root?.findViewById<View>(R.id.price) as TextView
        unit = root?.findViewById<View>(R.id.unit) as TextView
        priceView = root?.findViewById(R.id.priceView)
        // The assistance link is only made visible and clickable when requested. Otherwise the
        // layout's own visibility applies.
        if (showAssistanceButton) {
            contactAssistance?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    startActivity(Intent(this@MaintenanceContactFragment.context, ContactActivity::class.java))
                }
            }
        }
        return root
    }

    /**
     * Truncates the price for display, so 129.9 shows as "129". A price of exactly 0 hides the
     * whole price block. The new list is read when a button is tapped, not when it is wired.
     */
    fun setAppointmentInfo(price: Float, operationBOs: List<OperationBO>) {
        this.price?.text = price.toInt().toString()
        unit?.text = unitService.defaultPriceUnit
        this.availableOperationBOs = operationBOs
        if (price == 0f) {
            priceView?.visibility = View.GONE
        } else {
            priceView?.visibility = View.VISIBLE
        }
    }

    private fun refreshData(showQuotationButton: Boolean) {
        // Must be stored before updatePreferredDealer, because the observer reads this flag when
        // it lays out the quotation button.
        this.showQuotationButton = showQuotationButton
        // Visibility from the stored URLs is only a first pass. initWithDealer or initNoDealer may
        // override it once the dealer arrives.
        if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).prdvUrl)) {
            btnRDV?.visibility = View.GONE
        } else {
            btnRDV?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(Parameters.getInstance(context).urlForfait)) {
            btnForfait?.visibility = View.GONE
        } else {
            btnForfait?.visibility = View.VISIBLE
        }
        baseFragmentViewModel.updatePreferredDealer()
        txtDealerLocator?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    screenName = "MAINTENANCE_STEP",
                    actionName = "CLICK_DEALER_SEARCH",
                    clickName = "OPEN_DEALER_LOCATOR"
                )
            )
            val intentTo = requireActivity().intentTo(Activities.DealerLocatorActivity)
            requireActivity().startActivity(intentTo)
        }
    }

    override fun initObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. A null dealer
        // switches every action to the greyed state.
        baseFragmentViewModel.preferredDealer.observe(viewLifecycleOwner) { dealerBO ->
            if (dealerBO != null) {
                initWithDealer(dealerBO)
            } else {
                initNoDealer()
            }
        }
    }

    /**
     * Public entry point. It always enables the quotation button, subject to the view model's
     * checks.
     */
    fun refreshData() {
        refreshData(true)
    }

    private fun initWithDealer(dealerAPV: DealerBO) {
        txtDealerName?.setText(R.string.UserMenu_Dealer)
        // Each address part is interpolated as is, one per line: name, street line, then zip code
        // and city.
        val locator = """${dealerAPV.name}
        ${dealerAPV.address?.line}
        ${dealerAPV.address?.zipCode} ${dealerAPV.address?.city}"""
        txtDealerAddress?.text = locator
        // Reads the enabled text colour from the style. If the attribute is missing, the colour
        // falls back to 0. The typed array is recycled at once, as required.
        val colors = requireContext().obtainStyledAttributes(
            R.style.MaintenanceDetails_TextDealerAction, intArrayOf(android.R.attr.textColor)
        )
        val defaultTextColor: Int = colors.getColor(0, 0)
        colors.recycle()
        btnCall?.setTextColor(defaultTextColor)
        btnCall?.isClickable = true
        btnCall?.let { uiUtils.setAppCompatSelectableItemBackground(it) }
        // Tapping does nothing when the dealer has no phone number.
        btnCall?.setOnClickListener {
            dealerAPV.phoneNumber?.let { phoneUtils.callNumber(it) }
        }

        // If the feature is off, the button is hidden but keeps its space. If the feature is on
        // but the dealer does not support it, the button stays visible and greyed.
        if (baseFragmentViewModel.isActivatedAndLocalPRDV()) {
            if (!baseFragmentViewModel.isDealerPRDV(dealerAPV))
                disableButton(btnRDV)
            else {
                btnRDV?.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setTextColor(defaultTextColor)
                    setOnClickListener {
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                screenName = "MAINTENANCE_STEP",
                                actionName = "CLICK_APPOINTMENT",
                                clickName = "OPEN_APPOINTMENT"
                            )
                        )

                        val fragmentContext = this@MaintenanceContactFragment.context
                        // The stored preference decides between the native appointment screen,
                        // opened with isDevis false, and the web view screen.
                        val isPrdvNative = SharedPreferencesHelper.getInstance(fragmentContext).isPrdvNative
                        if (isPrdvNative) {
                            // Copies the current list at tap time into the ArrayList that
                            // launchActivity needs.
                            launchActivity(fragmentContext, dealerAPV, ArrayList(availableOperationBOs), false)
                        } else {
                            WebviewAppointmentActivity.launchActivity(fragmentContext, "", false)
                        }
                    }
                }
            }
        } else {
            hideButton(btnRDV)
        }

        // Quotation needs the feature flag and showQuotationButton. The dealer is checked with the
        // same isDealerPRDV test as appointments.
        if (baseFragmentViewModel.isActivatedAndLocalForfait() && showQuotationButton) {
            if (!baseFragmentViewModel.isDealerPRDV(dealerAPV))
                disableButton(btnForfait)
            else {
                btnForfait?.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setTextColor(defaultTextColor)
                    setOnClickListener {
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                screenName = "MAINTENANCE_STEP",
                                actionName = "CLICK_QUOTATION",
                                clickName = "OPEN_QUOTATION"
                            )
                        )

                        launchActivity(
                            this@MaintenanceContactFragment.context,
                            dealerAPV,
                            ArrayList(availableOperationBOs),
                            true
                        )
                    }
                }
            }
        } else {
            hideButton(btnForfait)
        }
    }

    /**
     * Keeps the button visible but disabled. It drops any listener left from an earlier dealer and
     * applies the disabled colour.
     */
    private fun disableButton(btn: TextView?) {
        btn?.apply {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener(null)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.disabledColor))
        }
    }

    /**
     * Uses INVISIBLE instead of GONE, so the layout does not shift.
     */
    private fun hideButton(btn: TextView?) {
        btn?.visibility = View.INVISIBLE
    }

    /**
     * Greys the actions and makes them non-clickable, and removes their background so no touch
     * feedback shows. Visibility set by refreshData is left alone, apart from the quotation rule
     * below.
     */
    private fun initNoDealer() {
        btnForfait?.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabledColor))
        btnCall?.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabledColor))
        btnRDV?.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabledColor))
        txtDealerAddress?.text = getString(R.string.DealerCard_Not_Defined_Favorite)
        btnForfait?.isClickable = false
        btnCall?.isClickable = false
        btnRDV?.isClickable = false
        btnForfait?.setBackgroundResource(0)
        btnCall?.setBackgroundResource(0)
        btnRDV?.setBackgroundResource(0)
        if (!showQuotationButton) hideButton(btnForfait)
    }

    fun launchActivity(
        context: Context?,
        dealerBO: DealerBO?,
        contextOperationsBO: ArrayList<OperationBO>,
        isDevis: Boolean
    ) {
        // The intent is built from the fragment's own context but started on the context passed
        // in. When that is null, nothing is launched.
        val intent = requireContext().intentTo(Activities.DealerAppointmentActivity)
        intent.putExtra("EXTRA_PDV", dealerBO)
        intent.putExtra("EXTRA_OPERATIONS", contextOperationsBO)
        intent.putExtra("EXTRA_ISDEVIS", isDevis)
        context?.startActivity(intent)
    }

    /**
     * No-op, because every view is bound in onCreateView.
     */
    override fun initViews(view: View) = Unit
}
