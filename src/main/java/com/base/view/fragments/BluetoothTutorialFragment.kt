/*
 * Shows a bottom-sheet tutorial about connecting a smartphone over Bluetooth and closes it when
 * the user taps the confirm button. initViews expands the sheet after its first layout pass, bolds
 * one description and fills the extra-info text in two included layouts. One of those texts has
 * the brand name inserted and is styled by setBrandNameDesc, whose font depends on the shared
 * DashboardTabFragmentViewModel brand checks. The sheet style is set in onCreate, before the
 * dialog is built.
 */
package com.base.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.base.utils.FontManager
import com.base.utils.SpannableUtils
import com.base.utils.setSubstringTypeface
import com.base.view.viewmodel.DashboardTabFragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BluetoothTutorialFragment : BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private val spannableUtils: SpannableUtils by inject()
    private val fontManager: FontManager by inject()
    /**
     * Scoped to the hosting activity, so the brand checks match those used by the dashboard
     * screens.
     */
    private val dashboardTabFragmentViewModel: DashboardTabFragmentViewModel by sharedViewModel()


    override fun initViews(view: View) {
        val bottomSheet = view
        val vto = bottomSheet.viewTreeObserver
        // Expands the sheet once the layout has been measured
        vto.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call, so the sheet is expanded only
                    // once and later layout passes do not force it back to expanded.
                    bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val sheetDialog = dialog as? BottomSheetDialog
                    // Returns without changing anything when the dialog is not a BottomSheetDialog
                    // or has no design_bottom_sheet container.
                    val frameLayout = sheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                    BottomSheetBehavior.from(frameLayout).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        )
        requireView().findViewById<CustomTextView>(R.id.sixth_desc).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<CustomButton>(R.id.btn_understood).apply {
                this.setOnClickListener {
                    dismiss()
                }
            }
        // The brand name string is substituted into the description format.
        val brandNameDesc: String = getString(R.string.ConnectSmartphone_Description9, getString(R.string.brand_name))
        setBrandNameDesc(brandNameDesc)
        // Both included layouts hold a view with the id bluetooth_tutorial_extrainfo_desc_tv, so
        // the lookup goes through the parent layout to pick the right one.
        requireView().findViewById<View>(R.id.bluetooth_tutorial_mobile_data_layout).findViewById<CustomTextView>(R.id.bluetooth_tutorial_extrainfo_desc_tv).apply {
            this.text = getString(R.string.ConnectSmartphone_Description10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it is done here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun initObservers() {
        //no implementation needed

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bluetooth_tutorial, container, false)
    }

    private fun setBrandNameDesc(message: String) {
        val spannableString = spannableUtils.setBluetoothPrivacyRelativeSizeSpanString("", message)
        requireView().findViewById<View>(R.id.bluetooth_tutorial_statistics_icon_layout).findViewById<CustomTextView>(R.id.bluetooth_tutorial_extrainfo_desc_tv).apply {
            this.text = spannableString
            // The text appearance is applied after the text is set, and the typeface lines below
            // run after it, so they override the font that comes from the style.
            this.setTextAppearance(R.style.TextDescription_tuto)
            setSubstringTypeface(
                Pair(getString(R.string.Common_before_Bold), Typeface.BOLD)
            )
            // When isPeugeot() is true, the brand font is used. When neither isPeugeot() nor
            // isDs() holds, the Ubuntu regular font is used. When isDs() holds, the font from the
            // text appearance is kept.
            if (dashboardTabFragmentViewModel.isPeugeot()) {
                this.typeface = fontManager.getTypeface(getString(R.string.brand_font_regular))
            } else if (!dashboardTabFragmentViewModel.isDs()){
                this.typeface = fontManager.getTypeface(getString(R.string.font_ubuntu_regular))
            }
        }
    }
}
