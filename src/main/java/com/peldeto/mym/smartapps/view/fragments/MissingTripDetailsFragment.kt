/*
 * Shows a bottom sheet that explains why trips may be missing. Once laid out, the sheet is forced
 * fully open, a list of reasons is built from one delimited string resource, and the close icon is
 * wired to dismiss the dialog. A view model flag decides whether a GDPR warning section is shown
 * or removed. When the warning text has a placeholder, a tappable link is put into it that opens
 * the Bluetooth tutorial sheet as a child.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.smartapps.R.ViewId
import com.peldeto.mym.smartapps.framework.di.getDataTripsModules
import com.peldeto.mym.smartapps.framework.di.getDomainTripsModules
import com.peldeto.mym.smartapps.framework.di.getVmTripsModules
import com.peldeto.mym.smartapps.view.adapters.MissingTripDetailReasonAdapter
import com.peldeto.mym.smartapps.view.viewmodel.MissingTripDetailsViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class MissingTripDetailsFragment :
    BottomSheetBaseFragment<MissingTripDetailsViewModel>(MissingTripDetailsViewModel::class) {

    /**
     * Used as the fragment tag when the tutorial sheet is shown from the link.
     */
    private val TAG: String = "MissingTripDetailsFragment"

    /**
     * Set in detailReasonList, so it must not be read before initViews has run.
     */
    private lateinit var mAdapter: MissingTripDetailReasonAdapter

    override fun initViews(view: View) {
        // Expand the bottom sheet fully once the view has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the expansion run once; left in place, every
                // later layout pass would force the sheet open again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog?
                val bottomSheetInternal: FrameLayout = dialog?.findViewById(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        detailReasonList()
        // The dialog is captured here and dismissed when the close icon is tapped.
        setListener(dialog)
    }


    /**
     * Koin modules for the view model, domain and data layers, handed to the base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            getVmTripsModules(),
            getDomainTripsModules(),
            getDataTripsModules()
        )
    }

    private fun setListener(dialog: Dialog?) {
        requireView().findViewById<ImageView>(ViewId.close).setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun detailReasonList() {
        val reasonsText =
            getString(R.string.TripsAndDrive_MissingTrips_Reasons, getString(R.string.MyBrand))

        // Each "|"-separated piece becomes one row, so "a|b|c" gives three rows; a string with no
        // "|" gives a single row.
        val reasons = reasonsText.split("|")
        mAdapter = MissingTripDetailReasonAdapter(reasons)
        val reasonsLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewId.missing_trip_detail_reasons).layoutManager = reasonsLayoutManager
        requireView().findViewById<RecyclerView>(ViewId.missing_trip_detail_reasons).adapter = mAdapter

        // The flag picks the whole GDPR section's fate: filled in, or removed.
        if(baseFragmentViewModel.isGDPREnable()) {
            showGDPRInfo()
        }else {
           hideGDPRInfo()
        }
    }

    private fun showGDPRInfo() {
        val gdprWarning = getString(R.string.TripsAndDrive_MissingTrips_GDPRWarning)
        // Only a warning with the "%1$s" placeholder can hold the link text, so only then is a
        // clickable span built.
        if(gdprWarning.contains("%1\$s")) {
            val clickToLearn: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The lookup can return null, in which case the tap does nothing; otherwise
                    // the result is shown as a bottom sheet on the child fragment manager.
                    val MoreInfoScreen =
                        getModuleFragment(Fragments.BluetoothTutorialFragment, null)
                    if (MoreInfoScreen != null) {
                        (MoreInfoScreen as BottomSheetDialogFragment).show(childFragmentManager, TAG)
                    }
                }
            }
            val toLearn = getString(R.string.TripsAndDrive_MissingTrips_GDPRWarning_MoreInfo)
            // The link text is put into the warning's placeholder, so it can be found again below.
            val ownerPositive: String =
                getString(R.string.TripsAndDrive_MissingTrips_GDPRWarning, toLearn)

            val ss = SpannableStringBuilder(ownerPositive)
            // The span runs from where the link text starts to where it ends, so text after it
            // is not clickable. For example, 5-character link text at 20 in a 30-character
            // string covers 20 to 25. If the text is not found, indexOf gives -1 and no span is
            // set.
            val learnToParent: Int = ownerPositive.indexOf(toLearn)
            if (learnToParent >= 0) {
                ss.setSpan(clickToLearn, learnToParent, learnToParent + toLearn.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            requireView().findViewById<View>(ViewId.gdpr_missing_trip_info).findViewById<CustomTextView>(ViewId.gdpr_extrainfo_desc_tv).text = ss
            // LinkMovementMethod is what passes taps on the span to its onClick; without it the
            // link text would not react.
            requireView().findViewById<View>(ViewId.gdpr_missing_trip_info).findViewById<CustomTextView>(ViewId.gdpr_extrainfo_desc_tv)
                .movementMethod = LinkMovementMethod.getInstance()
        } else {
                // With no placeholder the warning is shown as plain text with no link.
                requireView().findViewById<View>(ViewId.gdpr_missing_trip_info).findViewById<CustomTextView>(ViewId.gdpr_extrainfo_desc_tv).text = getString(R.string.TripsAndDrive_MissingTrips_GDPRWarning)
        }
    }

    private fun hideGDPRInfo() {
        // GONE also drops the section from layout, so it takes no space.
        requireView().findViewById<View>(ViewId.gdpr_missing_trip_info).visibility = View.GONE
    }

    /**
     * Nothing is observed; the view model is only queried once for the GDPR flag.
     */
    override fun initObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // attachToRoot is false because the fragment system adds the returned view itself.
        return inflater.inflate(com.peldeto.mym.smartapps.R.layout.fragment_missing_trip_details, container, false)
    }
}
