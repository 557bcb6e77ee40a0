/*
 * Shows a bottom sheet that tells the user how to get map and software updates, choosing one of
 * several journeys from the update data the view model delivers. onViewCreated asks the view model
 * to fetch the data, and the observer in initObservers sends each result to one display method.
 * Each display method sets the subtitle and buttons on the shared binding and may inflate a
 * journey layout into mapsoftInflateLayout. Buttons and links either start other activities or
 * build an email to the user's own address through sendEmail.
 */
package com.base.view.fragments

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.utils.SpannableUtils
import com.base.utils.UIUtils
import com.base.utils.formatDate
import com.base.utils.getScreenHeight
import com.base.view.activities.ContactActivity
import com.base.view.activities.WebViewActivity
import com.base.view.viewmodel.MapSoftUpdateViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.entity.MapSoft
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.databinding.FragmentMapSoftUpdateBinding
import com.peldeto.mym.databinding.InflateMapsoftBrandupdatejourneyBinding
import com.peldeto.mym.databinding.InflateMapsoftMapcarejourney7Binding
import com.peldeto.mym.databinding.InflateMapsoftOtawifijourneyBinding
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import org.koin.android.ext.android.inject

class MapSoftUpdateFragment : BottomSheetBaseFragment<MapSoftUpdateViewModel>(MapSoftUpdateViewModel::class) {

    private var _binding: FragmentMapSoftUpdateBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable once onCreateView has
     * assigned the inflated layout.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = MapSoftUpdateFragment()
    }

    /*************** Utils Class ***************/
    private val uiUtils: UIUtils by inject()
    private val spannableUtils: SpannableUtils by inject()
    /*************** Utils Class ***************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the bottom-sheet style applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapSoftUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the fetch only; the result arrives asynchronously through mapSoftUpdateType,
        // which initObservers observes.
        baseFragmentViewModel.fetchMapSoftUpdateType()
    }

    override fun initViews(view: View) {
        binding.apply {
            // Starts with both action buttons and the free-update title hidden, so each journey
            // reveals only the controls it uses.
            mapsoftBtnPrimary.visibility = View.GONE
            mapsoftBtnSecondary.visibility = View.GONE
            mapsoftMapcareFreeupdateTitleTv.visibility = View.GONE
            mapsoftClose.setOnClickListener { dismiss() }
        }
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner so no update reaches a destroyed view. A null value is
        // logged and shown as the error view, as is any unknown journey type. AFTERSALES and RLC
        // share one view.
        baseFragmentViewModel.mapSoftUpdateType.observe(viewLifecycleOwner) {
            it?.let { mapSoftData ->
                when (mapSoftData.updateJourneyType) {
                    MapSoft.UPDATE_BY_TOOL -> displayUpdateByToolView(mapSoftData)
                    MapSoft.MAPCARE -> displayMapcareView(mapSoftData)
                    MapSoft.AFTERSALES, MapSoft.RLC -> displayRlcAfterSalesView()
                    MapSoft.ESHOP_REDIRECT -> displayEshopView(mapSoftData)
                    MapSoft.OTA_WIFI -> displayOtaWifiView()
                    else -> displayErrorView()
                }
            } ?: kotlin.run {
                MyMLogger.e("Could not fetch MapSoft Updates ")
                displayErrorView()
            }
        }
    }

    /**
     * Fills the sheet for the update-by-tool journey. The primary button opens the dealer locator
     * and the secondary one emails the download links. The map and OS sections start hidden, and
     * updateType decides which are shown: MAP_AND_SOFT shows both, MAP or SOFT shows one, and any
     * other value leaves both hidden.
     */
    private fun displayUpdateByToolView(data: MapSoftUpdateData) {
        val brandName = getString(R.string.brand_name)
        binding.mapsoftSubTitleTv.text = String.format(getString(R.string.MapSoft_touchscreenupdates), brandName)
        // Inflated with attachToRoot false so it can be added to mapsoftInflateLayout at the end,
        // after its sections are configured.
        val bindings = InflateMapsoftBrandupdatejourneyBinding
            .inflate(LayoutInflater.from(requireContext()), binding.root, false)
        // Clears content from an earlier emission so repeated observer calls do not stack journey
        // layouts.
        binding.mapsoftInflateLayout.removeAllViews()
        binding.apply {
            mapsoftBtnPrimary.visibility = View.VISIBLE
            mapsoftBtnSecondary.visibility = View.VISIBLE
            mapsoftBtnSecondary.text = getString(R.string.MapCare_Send_Downdload_Link)
            // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift.
            mapsoftMapcareFreeupdateTitleTv.visibility = View.INVISIBLE
            bindings.mapsoftBrandupdateDescTv.text = getString(R.string.MapSoft_softwareupdate, brandName)
            mapsoftBtnPrimary.setOnClickListener {
                val intent = intentTo(requireActivity(), Activities.DealerLocatorActivity)
                requireActivity().startActivity(intent)
            }
        }
        bindings.apply {
            mapsoftBrandupdateMapView.visibility = View.GONE
            mapsoftBrandupdateOsView.visibility = View.GONE
        }
        when (data.updateType) {
            MapSoft.MAP_AND_SOFT -> {
                displayMapUpdateByTool(data, bindings)
                displaySoftUpdateByTool(data, bindings)
            }
            MapSoft.MAP -> displayMapUpdateByTool(data, bindings)
            MapSoft.SOFT -> displaySoftUpdateByTool(data, bindings)
            else -> {}
        }
        binding.mapsoftBtnSecondary.setOnClickListener {
            val templateString = getString(R.string.MapSoft_Email_Body_BrandUpdate)
            MyMLogger.i("Original Update by Tool email: $templateString")

            // The template must have placeholders in this order: brand name twice, PC URL, Mac
            // URL, help URL, then app name. A mismatch makes String.format throw or misplace
            // values.
            val sendMailString =  String.format(
                templateString, brandName,
                brandName, data.osPCUrl, data.osMacUrl, data.urlHelp,
                getString(R.string.app_name))
            sendEmail(getString(R.string.MapSoft_Email_Subject_BrandUpdate), "$sendMailString")
        }
        _binding?.mapsoftInflateLayout?.addView(bindings.root)
    }

    /**
     * Fills the sheet for the MapCare journey. Only the primary button is used, and it emails the
     * map URL and activation code. The free-update title shows the formatted end date of the free
     * download.
     */
    private fun displayMapcareView(data: MapSoftUpdateData) {
        val brandName = getString(R.string.brand_name)
        binding.mapsoftSubTitleTv.text = getString(R.string.MapSoft_touchscreenupdates, brandName)
        val bindings = InflateMapsoftMapcarejourney7Binding
            .inflate(LayoutInflater.from(requireContext()), binding.root, false)
        binding.mapsoftInflateLayout.removeAllViews()
        binding.apply {
            mapsoftBtnPrimary.visibility = View.VISIBLE
            mapsoftBtnSecondary.visibility = View.INVISIBLE
            // Shift the primary button up with a negative bottom margin
            (mapsoftBtnPrimary.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // setMargins takes pixels and replaces all four margins, so left, top and right
                // become 0 and bottom becomes -60 px. Reassigning layoutParams makes the change
                // take effect.
                setMargins(0, 0, 0, -60)
                mapsoftBtnPrimary.layoutParams = this
            }
            mapsoftMapcareFreeupdateTitleTv.visibility = View.VISIBLE
            mapsoftBtnPrimary.text = getString(R.string.MapCare_Send_Downdload_Link)
            mapsoftMapcareFreeupdateTitleTv.text = String.format(
                getString(R.string.MapSoft_Mapcare3),
                formatDate(data.mapInfoFreeDownloadEndDate)
            )
        }
        bindings.mapsoftMapcareMapView.visibility = View.GONE
        // Only MAP shows the map section with the activation key. Every other type leaves it GONE.
        when (data.updateType) {
            MapSoft.MAP -> displayMapMapcare(data, bindings)
            else -> {}
        }
        binding.mapsoftBtnPrimary.setOnClickListener {
            val templateString = getString(R.string.MapSoft_Email_Body_MapCare)
            MyMLogger.i("Original Mapcare email: $templateString")

            // Placeholder order in the template: map URL, activation code, help URL.
            val sendMailString =  String.format(templateString,
                data.mapInfoUrl, data.mapInfoActivationCode, data.urlHelp)
            sendEmail(getString(R.string.MapSoft_Email_Subject_MapCare), "$sendMailString")
        }
        _binding?.mapsoftInflateLayout?.addView(bindings.root)
    }

    /**
     * Shows the MapCare map section. Tapping the copy icon puts the activation code on the
     * clipboard, labelled with MapSoft_ActvatedCodeLabel, and confirms with a toast. Tapping the
     * help text opens data.urlHelp in SamsWebViewActivity.
     */
    private fun displayMapMapcare(data: MapSoftUpdateData, layout: InflateMapsoftMapcarejourney7Binding) {
        layout.apply {
            mapsoftMapcareMapView.visibility = View.VISIBLE
            mapsoftMapcareActivationkeyTv.text = data.mapInfoActivationCode
            mapsoftMapcareActivationkeyCopyIv.setOnClickListener {
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    getString(R.string.MapSoft_ActvatedCodeLabel),
                    data.mapInfoActivationCode
                )
                clipboard.setPrimaryClip(clip)
                uiUtils.showToast(getString(R.string.MapSoft_Mapcare4))
            }
            // The movement method lets any links in the help text respond. The click listener
            // below handles the tap on the text as a whole.
            mapsoftMapcareUpdatehelpTv.movementMethod = LinkMovementMethod.getInstance()
            mapsoftMapcareUpdatehelpTv.setOnClickListener {
                val intent = Intent(activity, SamsWebViewActivity::class.java)
                intent.apply {
                    putExtra("arg_title", getString(R.string.MapCare_User_Help))
                    putExtra("arg_url", data.urlHelp)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Shows the map section. For NEW_VERSION it shows the count badge and the "update available"
     * text with mapInfoVersion. Otherwise the badge icon is GONE, the count text is INVISIBLE
     * (keeping its space), and the "unavailable" text uses mapInfoVersion, or the view model's
     * stored MAP version when that field is null or empty.
     */
    private fun displayMapUpdateByTool(data: MapSoftUpdateData, layout: InflateMapsoftBrandupdatejourneyBinding) {
        layout.apply {
            mapsoftBrandupdateMapView.visibility = View.VISIBLE
            when (data.mapInfoUpdateStatus) {
                MapSoft.NEW_VERSION -> {
                    mapsoftBrandupdateMapCountIv.visibility = View.VISIBLE
                    mapsoftBrandupdateMapCountTv.visibility = View.VISIBLE
                    mapsoftBrandupdateMapUpdateTv.visibility = View.VISIBLE
                    mapsoftBrandupdateMapUpdateTv.text = getString(R.string.MapSoft_updateavailable, data.mapInfoVersion)
                }
                else -> {
                    mapsoftBrandupdateMapCountIv.visibility = View.GONE
                    mapsoftBrandupdateMapCountTv.visibility = View.INVISIBLE
                    if (data.mapInfoVersion.isNullOrEmpty()) {
                        val mapSoftVersion = baseFragmentViewModel.getMapSoftVersion(MapSoft.MAP)
                        mapsoftBrandupdateMapUpdateTv.text = getString(R.string.MapSoft_updateunavailable, mapSoftVersion)
                    } else {
                        mapsoftBrandupdateMapUpdateTv.text = getString(R.string.MapSoft_updateunavailable, data.mapInfoVersion)
                    }
                }
            }
        }
    }

    /**
     * Same rules as displayMapUpdateByTool, applied to the OS section. It uses softInfoVersion and
     * falls back to the view model's stored SOFT version.
     */
    private fun displaySoftUpdateByTool(data: MapSoftUpdateData, layout: InflateMapsoftBrandupdatejourneyBinding) {
        layout.apply {
            mapsoftBrandupdateOsView.visibility = View.VISIBLE
            when (data.softInfoUpdateStatus) {
                MapSoft.NEW_VERSION -> {
                    mapsoftBrandupdateOsCountIv.visibility = View.VISIBLE
                    mapsoftBrandupdateOsCountTv.visibility = View.VISIBLE
                    mapsoftBrandupdateOsUpdateTv.visibility = View.VISIBLE
                    mapsoftBrandupdateOsUpdateTv.text = getString(R.string.MapSoft_updateavailable, data.softInfoVersion)
                }
                else -> {
                    mapsoftBrandupdateOsCountIv.visibility = View.GONE
                    mapsoftBrandupdateOsCountTv.visibility = View.INVISIBLE
                    if (data.softInfoVersion.isNullOrEmpty()) {
                        val mapSoftVersion = baseFragmentViewModel.getMapSoftVersion(MapSoft.SOFT)
                        mapsoftBrandupdateOsUpdateTv.text = getString(R.string.MapSoft_updateunavailable, mapSoftVersion)
                    } else {
                        mapsoftBrandupdateOsUpdateTv.text = getString(R.string.MapSoft_updateunavailable, data.softInfoVersion)
                    }
                }
            }
        }
    }

    /**
     * Inflates no journey layout. Only the subtitle and the bottom button change, and the button
     * opens ContactActivity and closes the sheet.
     */
    private fun displayRlcAfterSalesView() {
        binding.mapsoftSubTitleTv.text = getString(R.string.MapSoft_contactandassistance)
        binding.mapsoftErrorBtn.visibility = View.VISIBLE
        binding.mapsoftErrorBtn.setOnClickListener {
            startActivity(Intent(requireContext(), ContactActivity::class.java))
            dismiss()
        }
    }

    private fun displayErrorView() {
        binding.mapsoftSubTitleTv.text = getString(R.string.Common_Error_135)
        // INVISIBLE hides the contact button left by the RLC view while keeping its space in the
        // layout.
        binding.mapsoftErrorBtn.visibility = View.INVISIBLE
    }

    /**
     * Shows the OTA Wi-Fi journey. The bottom text is passed to spannableUtils together with the
     * FAQ label and a ClickableSpan that opens the FAQ URL.
     */
    private fun displayOtaWifiView() {
        val brandName = getString(R.string.brand_name)
        binding.mapsoftSubTitleTv.text = String.format(getString(R.string.MapSoft_OTA1, brandName))
        val bindings = InflateMapsoftOtawifijourneyBinding
            .inflate(LayoutInflater.from(requireContext()), binding.root, false)

        val bottomString = String.format(getString(R.string.MapSoft_OTA4), brandName)
        val spannable =
            spannableUtils.createCallAppointmentString(
                bottomString, getString(R.string.UserMenu_FAQ),
                object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        val faqUrl = baseFragmentViewModel.getFaqUrl()
                        // With an empty FAQ URL the tap does nothing and the sheet stays open.
                        if (faqUrl.isNotEmpty()) {
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(faqUrl)
                            }
                            // The URL is opened only if some app can handle ACTION_VIEW for it.
                            // The sheet closes either way.
                            if (intent.resolveActivity(requireContext().packageManager) != null) {
                                requireActivity().startActivity(intent)
                            }
                            dismiss()
                        }
                    }
                })

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        bindings.mapsoftOtawifiOsBottomDescTv.movementMethod = LinkMovementMethod.getInstance()
        bindings.mapsoftOtawifiOsBottomDescTv.text = spannable
        _binding?.mapsoftInflateLayout?.addView(bindings.root)
    }

    private fun displayEshopView(data: MapSoftUpdateData) {
        val layoutParams = binding.mapsoftInflateLayout.layoutParams
        // Fixes the journey container to half the screen height; a 2000 px screen gives 1000 px.
        layoutParams.height = getScreenHeight(requireActivity()) / 2
        val brandName = getString(R.string.brand_name)
        binding.mapsoftSubTitleTv.text = String.format(getString(R.string.MapSoft_Here1, brandName))
        val bindings = InflateMapsoftOtawifijourneyBinding
            .inflate(LayoutInflater.from(requireContext()), binding.root, false)
        // Reuses the OTA layout but hides its OS group, leaving only the map text.
        bindings.mapsoftOtawifiOsGroup.visibility = View.INVISIBLE
        val helpUrl = data.mapInfoUrl

        val bottomString =
            getString(R.string.MapSoft_Here2, brandName, helpUrl)

        try {
            // With helpUrl "u" and brand "B" this gives "B : u". With an empty helpUrl it is just
            // "B".
            val redirectString =
                if (helpUrl.isNotEmpty()) "$brandName : $helpUrl" else brandName

            val spannable =
                spannableUtils.createCallAppointmentString(
                    bottomString, redirectString,
                    object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            // Closes the sheet and opens helpUrl in WebViewActivity under the
                            // key_web_url_to_load extra.
                            dismiss()
                            val intent = Intent(requireContext(), WebViewActivity::class.java)
                            intent.putExtra(
                                "key_web_url_to_load", helpUrl
                            )
                            startActivity(intent)
                        }
                    }, true
                )

            bindings.mapsoftOtawifiMapUpdateTv.movementMethod = LinkMovementMethod.getInstance()
            bindings.mapsoftOtawifiMapUpdateTv.text = spannable
            _binding?.mapsoftInflateLayout?.addView(bindings.root)
        } catch (ex: java.lang.Exception) {
            MyMLogger.e(ex,"Could not fetch MapSoft Updates " + ex.message)
            bindings.mapsoftOtawifiMapUpdateTv.text = bottomString
            _binding?.mapsoftInflateLayout?.addView(bindings.root)
        }
    }

    /**
     * Builds an email with the given subject and body, addressed to the user's own email from the
     * view model. The mailto: data on ACTION_SENDTO limits the chooser to email apps.
     */
    private fun sendEmail(subject: String, content: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(baseFragmentViewModel.getUserEmail()))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, content)

        // Get email client and send over email
        val chooser: Intent = Intent.createChooser(intent, getString(R.string.MapSoft_Email_Send))
        try {
            startActivity(chooser)
        }
        catch (ex: ActivityNotFoundException) {
            MyMLogger.e(ex, "Unable to launch email client: " + ex.message)
        }
    }
}
