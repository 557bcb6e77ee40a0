/*
 * Shows an IVI privacy notice as a bottom-sheet dialog that opens fully expanded and has a
 * collapsible section. onCreate sets the dialog style, and onCreateView stores the inflated layout
 * in root. initViews then reads every view from root, so it depends on onCreateView having run
 * first. A one-shot layout listener forces the sheet to STATE_EXPANDED, and the text views get a
 * bold title, a bolded substring and a brand-name paragraph. Each tap on the header flips
 * isExpanded_main_screen, starts an ExpandAnimation and rotates the arrow icon; the understood
 * button dismisses the dialog.
 */
package com.base.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.base.utils.SpannableUtils
import com.base.utils.setSubstringTypeface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.animation.ExpandAnimation
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject

class CarPrivacyIVIToastFragment :
    BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {
    /**
     * These lateinit views are assigned in initViews, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutMainScreenIviToast: View
    lateinit var iconExpandMainScreenIviToast: ImageView
    private lateinit var linearlayoutMainScreenIviToast: View
    /**
     * The current expanded state; it is reset to false in initExpandAnimation and flipped on each
     * header tap.
     */
    var isExpanded_main_screen = false
    private lateinit var root: View
    /**
     * The instance is resolved lazily from Koin on first access, which happens in
     * setBrandNameDesc.
     */
    private val spannableUtils: SpannableUtils by inject()
    private lateinit var txtIviToastData: CustomTextView

    override fun initObservers() {
    }

    override fun initViews(view: View) {
        // The listener waits for a global layout pass so the dialog's design_bottom_sheet
        // container can be found.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so it runs only once; otherwise every later
                // layout pass would force the sheet back to expanded.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val d = dialog as BottomSheetDialog?
                val bottomSheet = d?.findViewById<View>(R.id.design_bottom_sheet)
                // If the dialog or the sheet view is null, the cast to FrameLayout throws.
                val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        val txtIviToastTitle =
            root.findViewById<CustomTextView>(R.id.txt_title_main_screen_ivi_toast)
        // This id comes from another module's R class, not com.peldeto.mym.R.
        val txtIviToastDes = root.findViewById<CustomTextView>(com.peldeto.mym.myopel.R.id.third_desc)
        txtIviToastData = root.findViewById<CustomTextView>(R.id.txt_ivi_toast_data)
        val buttonIviToast = root.findViewById<CustomButton>(R.id.btn_understood_ivi_toast)
        layoutMainScreenIviToast = root.findViewById(R.id.layout_main_screen_ivi_toast)
        iconExpandMainScreenIviToast = root.findViewById(R.id.icon_expand_main_screen_ivi_toast)
        linearlayoutMainScreenIviToast = root.findViewById(R.id.linearlayout_main_screen_ivi_toast)

        txtIviToastTitle.setTypeface(null, Typeface.BOLD);
        txtIviToastDes.setSubstringTypeface(
            Pair(getString(R.string.BluetoothServices_Privacy_IVI_Bold1),Typeface.BOLD)
        )
        val brandName = getString(R.string.brand_name)
        // The brand_name string is formatted into the Description6 format string.
        val txtDes6 = getString(R.string.PrivacyToast_IVI_Description6, brandName)
        setBrandNameDesc(txtDes6)
        buttonIviToast.setOnClickListener {
            dismiss()
        }
        initExpandAnimation()
    }

    private fun setBrandNameDesc(txtDes6: String) {
        // The first argument is an empty string, and the formatted paragraph is the second.
        val content = spannableUtils.setBluetoothPrivacyRelativeSizeSpan("", txtDes6)
        txtIviToastData.setText(content)
        // The text appearance is applied after the text is set and gives the base style for the
        // whole text view.
        txtIviToastData.setTextAppearance(R.style.Trips_Tuto_textsize)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_privacy_toast_ivi, container, false)
        // root is kept because initViews looks up all its views from it rather than from its
        // parameter.
        root = view
        return view
    }

    /**
     * Starting state is collapsed: the flag is false, the section is GONE, and the icon is rotated
     * to 180.
     */
    private fun initExpandAnimation() {
        isExpanded_main_screen = false
        layoutMainScreenIviToast.visibility = View.GONE
        iconExpandMainScreenIviToast.rotation = 180.0f
        linearlayoutMainScreenIviToast.setOnClickListener {
            isExpanded_main_screen = !isExpanded_main_screen

            val a = ExpandAnimation(layoutMainScreenIviToast, isExpanded_main_screen)
            a.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The direction comes from the icon's current rotation, not the flag. From 180
                    // the first tap turns it to 0, and the next tap after 1000 ms turns it back to
                    // 180. A tap mid-turn, for example at 90, always goes to 180.
                    if (iconExpandMainScreenIviToast.rotation == 180.0f)
                        iconExpandMainScreenIviToast.animate().rotation(0.0f)
                            .setDuration(1000L).start()
                    else
                        iconExpandMainScreenIviToast.animate().rotation(180.0f)
                            .setDuration(1000L).start()
                }

                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            layoutMainScreenIviToast.startAnimation(a)
        }
    }
}
