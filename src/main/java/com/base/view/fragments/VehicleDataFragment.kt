/*
 * Builds a vehicle's connected-services screen as a vertical stack of expandable cards, rebuilt
 * from the view model's viewData. initViews asks the view model to load data. Each emission clears
 * the container; initConnectPack may then add a card for the pack level and contract, and
 * initConnectBL may add a card for Bluetooth-linked services, filling its body through initRCC and
 * initCEA. openView then expands a lone card and locks it open. Coming back from the secure-code
 * activity with RESULT_OK fetches the data again, so the observer rebuilds every card.
 */
package com.base.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.VehicleViewData
import com.base.framework.di.domainVehicleDataFragmentModules
import com.base.framework.di.vmVehicleDataModules
import com.base.view.activities.DrivingDataSettingsActivity
import com.base.view.viewmodel.VehicleDataViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.activity.carinfo.BTACodeSecureActivity
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.InfoContractView
import com.peldeto.mym.view.ItemExpandableView
import com.peldeto.mym.view.ItemInformationView
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.koin.core.module.Module

/**
 * Gets its view model of type VehicleDataViewModel through the base class, which also receives the
 * modules from getModulesList.
 */
class VehicleDataFragment : BaseServiceCoFragment<VehicleDataViewModel>(VehicleDataViewModel::class) {

    companion object {
        @JvmStatic
        fun newInstance() = VehicleDataFragment()
    }

    /**
     * Used as the fragment-manager tag for every bottom sheet shown from the Bluetooth card.
     */
    private val TAG = "VehicleDataFragment"

    /**
     * Day count handed to initDateContract. It is set only when a contract has an end date, and
     * nothing resets it, so otherwise it keeps 0 or the value from an earlier rebuild.
     */
    var expiredIn: Long = 0


    /**
     * Card title for each pack level. Levels 0 to 3 pick the entry at that index, and the title is
     * formatted with the brand name.
     */
    private val tabIdTitleExpandable = intArrayOf(
        R.string.ConnectedServices_BrandConnectPack_Title,
        R.string.ConnectedServices_BTA_Pack_Monitoring_Title,
        R.string.ConnectedServices_BTA_Pack_Mapping_Title,
        R.string.ConnectedServices_BTA_Pack_Tracking_Title,
    )

    /**
     * Feature lists that add up across levels. Level n lists the first n arrays, so this array has
     * one entry fewer than the titles.
     */
    private val tabIdFunction = intArrayOf(
        R.array.connect_pack_monitoring,
        R.array.connect_pack_mapping,
        R.array.connect_pack_tracking,
    )


    override fun getModulesList(): List<Module> = listOf(vmVehicleDataModules, domainVehicleDataFragmentModules)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vehicle_data, container, false)
    }

    override fun initViews(view: View) {
        // Starts the load whose result reaches the observer registered in initObservers.
        baseFragmentViewModel.fetchInitViewData()
    }

    override fun initObservers() {
        baseFragmentViewModel.viewData.observe(viewLifecycleOwner) { viewItem ->
            requireView().findViewById<LinearLayout>(R.id.container).removeAllViews()

            initConnectPack(viewItem)
            initConnectBL(viewItem)

            openView()

        }
    }

    //open the view if there is only one expandable element
    private fun openView() {
        // Both builders add only ItemExpandableView instances to this container, so the cast below
        // holds. With zero or two cards nothing changes.
        if (requireView().findViewById<LinearLayout>(R.id.container).childCount == 1) {
            requireView().findViewById<CustomTextView>(R.id.txt_tuto).text =
                getString(R.string.ConnectedServices_Common_Intro2)
            val childAt = requireView().findViewById<LinearLayout>(R.id.container).getChildAt(0)
            (childAt as ItemExpandableView).openView()
            (childAt as ItemExpandableView).disableExpandable()
        }
    }

    private fun initConnectPack(viewData: VehicleViewData) {
        // No card at all for incompatible vehicles. A missing secure code shows level 0 with the
        // code box. A valid code shows level 0 without a contract, or the contract's level with
        // one.
        if (viewData.isBTACompatible) {
            if (viewData.isCodeSecureOk) {
                if (viewData.btaContract == null)
                    displayConnectPackView(0, null, false)
                else {
                    val intValue = viewData.btaContract?.level ?: 0
                    displayConnectPackView(intValue, viewData.btaContract, false)
                }
            } else {
                displayConnectPackView(0, null, true)
            }
        }
    }

    private fun displayConnectPackView(
        level: Int,
        contractBO: UserContractBOMyM?,
        isDisplayCodeSecure: Boolean,
    ) {
        // The level indexes the title array directly, so it must lie between 0 and 3.
        val string = getString(tabIdTitleExpandable[level], getString(R.string.brand_name))
        val view = ItemExpandableView(requireContext())
        view.setView(
            string,
            R.drawable.ic_smartapps,
            R.style.expandableService,
            R.layout.view_expandable_connect_pack_refacto
        )

        val body = view.body
        val txtMessage = body.findViewById<TextView>(com.peldeto.mym.myopel.R.id.txt_msg)
        txtMessage.text =
            getString(R.string.ConnectedServices_BTA_Intro, getString(R.string.brand_name))

        // Secure-code box: one button launches the code activity for a result, one opens the help
        // web page, and the question icon explains the code.
        if (isDisplayCodeSecure) {
            body.findViewById<Group>(R.id.grCodeSecure).visibility = View.VISIBLE

            body.findViewById<TextView>(R.id.txt_codesecure_title).text =
                getString(R.string.ConnectedServices_BTA_CodeSecure_Box_Question, getString(R.string.brand_name))
            body.findViewById<TextView>(R.id.txt_codesecure_help_2).text =
                getString(R.string.ConnectedServices_BTA_CodeSecure_Box_Answer2, getString(R.string.brand_name))
            body.findViewById<View>(R.id.btn_code_secure).setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        currentLevel = "CONNECTED_SERVICES_BTA",
                        newLevel = "CLICK_SECURE_CODE",
                        action = "OPEN_SECURE_CODE"
                    )
                )
                // The launcher is registered as a property while the fragment is constructed,
                // because the Activity Result API requires registration before the fragment is
                // created. Its result callback is at the end of the class.
                handleBTACodeSecureActivityResult.launch(
                    Intent(
                        requireContext(),
                        BTACodeSecureActivity::class.java
                    )
                )
            }
            body.findViewById<View>(R.id.btn_care).setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        currentLevel = "CONNECTED_SERVICES_BTA",
                        newLevel = "CLICK_GET_SECURE_CODE",
                        action = "OPEN_CARE"
                    )
                )
                // Opens the web view at the URL from getUrlCodeSecure, passing true under the
                // sams.payment_method extra.
                Intent(context, WebviewSimpleActivity::class.java).also {
                    it.putExtra("sams.payment_method", true)
                    it.putExtra("arg_url", baseFragmentViewModel.getUrlCodeSecure())
                    startActivity(it)
                }
            }

            body.findViewById<View>(R.id.ic_question).setOnClickListener {
                showInfoDialog(
                    false,
                    "",
                    getString(R.string.ConnectedServices_BTA_CodeSecure_Presentation),
                    false,
                    getString(R.string.user_response_ok)
                )

            }

            txtMessage.visibility = View.VISIBLE
        }
        // The intro text shows whenever there is no contract or the code box is shown. The
        // contract date block and the coloured icon appear only with a contract.
        if (contractBO == null) {
            txtMessage.visibility = View.VISIBLE
        } else {
            val infoContractView = body.findViewById<InfoContractView>(R.id.icv_date_connect_pack)
            infoContractView.visibility = View.VISIBLE

            // The guard reads contractBO's own end date, while calculateDiffDay reads the one from
            // toMMX(). A null result leaves expiredIn as it was.
            if (contractBO.contractEndDate != null) {
                calculateDiffDay(contractBO)?.let { expiredIn = it }
            }

            initDateContract(
                contractBO, "bta",
                infoContractView, null, null, baseFragmentViewModel.isSamsEnabled(), expiredIn
            )
            view.enableIconColor()
        }
        // Builds one bullet line per item from every array below the level. For example, level 2
        // lists all monitoring items and then all mapping items, each as "• item " followed by a
        // newline, while the title comes from the third title entry.
        if (level != 0) {
            val txtLevel = body.findViewById<TextView>(R.id.txt_level)
            var textList = ""
            for (i in 0 until level) {
                val items = resources.getStringArray(tabIdFunction[i])

                for (item in items) {
                    textList += "• $item \n"
                }
            }
            txtLevel.text = textList
            txtLevel.visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.container).addView(view)
    }

    /**
     * Whole days between now and the end date, made absolute so past and future dates both count
     * up. For example, an end date 36 hours ahead gives a diff of -129,600,000 ms, and truncation
     * turns it into 1 day. A null contract, toMMX() result or date gives null.
     */
    private fun calculateDiffDay(userContractBO: UserContractBOMyM?) =
        userContractBO?.toMMX()?.contractEndDate?.let {
                date ->
            val diff = Date().time - date.time
            TimeUnit.DAYS.convert(
                abs(diff),
                TimeUnit.MILLISECONDS
            )
        }

    private fun initConnectBL(viewData: VehicleViewData) {
        // The Bluetooth card appears only when the connect pack is not active and the vehicle
        // supports SmartApps V1 or is CEA eligible.
        if (!viewData.isConnectPackActivitate &&
            (viewData.isSmartAppsV1Compatible || viewData.isCEAEligible)
        ) {
            val string = getString(R.string.ConnectedServices_InegratedServices)
            val title = String.format(string, getString(R.string.brand_name))
            val view = ItemExpandableView(requireContext())
            view.setView(
                title,
                R.drawable.ic_connected_bluetooth,
                R.style.expandableService,
                R.layout.view_expandable_bluetooth_refacto
            )
            val body = view.body
            view.body.findViewById<CustomTextView>(R.id.txt_bluetooth_link1).let {
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            // Logs an open-screen event and a click event, then shows the Bluetooth tutorial
            // sheet. If getModuleFragment returns null, nothing is shown.
            view.body.findViewById<CustomTextView>(R.id.txt_bluetooth_link1).setOnClickListener {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "CONNECTED_SERVICES_DRIVING_DATA",
                        "CONNECTED_SERVICES_SERVICES",
                        "CONNECTED_SERVICES_CONNECTION_LAYER",
                        true
                    )
                )
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        historyLevel = "CONNECTED_SERVICES_DRIVING_DATA",
                        currentLevel = "CONNECTED_SERVICES_SERVICES",
                        newLevel = "CONNECTED_SERVICES_CONNECTION_LAYER",
                        action = "CLICK_CONNECTED_SERVICES_CONNECTION_LAYER",
                    )
                )
                (getModuleFragment(Fragments.BluetoothTutorialFragment, null) as BottomSheetDialogFragment?)
                    ?.show(childFragmentManager, TAG)
            }

            view.body.findViewById<CustomTextView>(R.id.txt_bluetooth_link2).let {
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            view.body.findViewById<CustomTextView>(R.id.txt_bluetooth_link2).setOnClickListener {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "CONNECTED_SERVICES_DRIVING_DATA",
                        "CONNECTED_SERVICES_SERVICES",
                        "CONNECTED_SERVICES_DATA_PRIVACY_LAYER",
                        true
                    )
                )
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        historyLevel = "CONNECTED_SERVICES_DRIVING_DATA",
                        currentLevel = "CONNECTED_SERVICES_SERVICES",
                        newLevel = "CONNECTED_SERVICES_DATA_PRIVACY_LAYER",
                        action = "CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER",
                    )
                )
                // The view model picks the privacy sheet: the IVI variant when BSRF eligible, the
                // NAC variant otherwise.
                if (baseFragmentViewModel.isBSRFEligible()) {
                    (getModuleFragment(Fragments.HandlePrivacyIVIFragment, null) as BottomSheetDialogFragment?)
                        ?.show(childFragmentManager, TAG)
                } else {
                    (getModuleFragment(Fragments.HandlePrivacyNACFragment, null) as BottomSheetDialogFragment?)
                        ?.show(childFragmentManager, TAG)
                }
            }
            view.body.findViewById<CustomTextView>(R.id.txt_bluetooth_link2).let {
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // The RCC and trips rows go into the group_info layout; the CEA texts live elsewhere
            // in the card body.
            val layout = body.findViewById<LinearLayout>(R.id.group_info)
            initRCC(layout, viewData)
            initCEA(body, viewData)


            requireView().findViewById<LinearLayout>(R.id.container).addView(view)
        }
    }

    private fun initRCC(
        llRCC: LinearLayout,
        viewData: VehicleViewData
    ) {
        // The RCC hint with its "more" button, which opens the map software update dialog, appears
        // only while the vehicle has no trips.
        if (!viewData.hasTrips) {
            val rccInfoView = ItemInformationView(requireContext())
            rccInfoView.setView(
                R.string.ConnectedServices_Bluetooth_RCC_Infos_Title,
                R.string.ConnectedServices_Bluetooth_RCC_Infos_Text,
                R.string.Common_More,
            )
            rccInfoView.setOnClickButtonListener {
                MapSoftUpdateFragment.newInstance().show(childFragmentManager, null)
            }
            llRCC.addView(rccInfoView)
        }

        // The trips-data row is always added, and hasTrips is passed to its view. Its button opens
        // the driving data settings screen.
        val view = ItemInformationView(requireContext())
        view.setView(
            R.string.ConnectedServices_Bluetooth_TripsData_Save_Title,
            R.string.ConnectedServices_Bluetooth_TripsData_Save_Text,
            R.string.ConnectedServices_Bluetooth_TripsData_Save_Button,
            viewData.hasTrips
        )
        view.setVisibilitySeparator(View.INVISIBLE)
        view.setOnClickButtonListener {
            startActivity(Intent(context, DrivingDataSettingsActivity::class.java))
        }
        llRCC.addView(view)
    }

    private fun initCEA(body: View, viewData: VehicleViewData) {
        // Fills the how-to and contact texts with the brand, help phone and help email, and
        // reveals them only for CEA-eligible vehicles; otherwise the texts are left as they are.
        if (viewData.isCEAEligible) {
            val txtHowTo = body.findViewById<TextView>(R.id.txt_cea_how_to)
            val txtMessage = body.findViewById<TextView>(R.id.txt_cea_contact_number)

            val brand = getString(R.string.brand_name)

            txtHowTo.text = getString(R.string.ConnectedServices_Bluetooth_CEA_HowTo, brand)
            txtMessage.text = getString(
                R.string.ConnectedServices_Bluetooth_CEA_HowTo_ContactNumber,
                brand,
                baseFragmentViewModel.customerHelpTel(),
                baseFragmentViewModel.customerHelpEmail()
            )
            txtHowTo.visibility = View.VISIBLE
            txtMessage.visibility = View.VISIBLE
        }
    }


    //region handle activityResult


    private val handleBTACodeSecureActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code leaves the screen as it is. Reloading makes the observer
                // clear and rebuild every card from fresh data.
                baseFragmentViewModel.fetchInitViewData()
            }
        }

    //endregion
}
