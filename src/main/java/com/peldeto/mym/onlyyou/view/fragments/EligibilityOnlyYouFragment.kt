/*
 * Bottom sheet for the eligibility step shown to non-members, whose button opens the contact
 * support screen. It inflates its layout directly without view binding and expands itself after
 * the first layout pass. Tagging goes through LoyaltyPresentationViewModel: a click event is
 * pushed before ContactSupportActivity starts, and an open-screen event is pushed on each resume.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.base.domain.entities.TaggingData
import com.base.view.activities.ContactSupportActivity
import com.base.view.fragments.BottomSheetBaseFragment
import com.base.view.viewmodel.LoyaltyPresentationViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.onlyyou.R.id.ctaCustomer
import com.peldeto.mym.view.CustomButton

class EligibilityOnlyYouFragment :
    BottomSheetBaseFragment<LoyaltyPresentationViewModel>(LoyaltyPresentationViewModel::class) {

    companion object{
        const val TAG = "EligibilityOnlyYouFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog exists, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.peldeto.mym.onlyyou.R.layout.fragment_eligibility_only_you, container, false)
    }

    override fun initObservers() {
        // Ignore
    }

    override fun initViews(view: View) {
        val vto = view.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener runs only once, then forces the Material sheet container into the
            // expanded state. If that container is not found, the sheet stays as it is.
            override fun onGlobalLayout() {
                // Expand the bottom sheet once the content has been laid out
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet = (dialog as? BottomSheetDialog)
                    ?.findViewById<View>(com.peldeto.mym.R.id.design_bottom_sheet)
                bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
        })
        // The button is looked up through the fragment's root view. That view must already be set
        // when initViews runs, otherwise the non-null assertion throws.
        this.view!!.findViewById<CustomButton>(ctaCustomer).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "ONLY_YOU_PROMOTION",
                    "CLICK_OLY_REQUEST_BUTTON",
                    "LABEL_OPEN_CONTACT_FORM",
                    "CLUB_OLY_NO_MEMBER_ELIGIBILITY"
                )
            )
            // The contact screen starts only after the click has been tagged.
            startActivity(Intent(context, ContactSupportActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the contact screen records another
        // open-screen event.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "CLUB_OLY_NO_MEMBER_ELIGIBILITY",
                "ds-only-you"
            )
        )
    }
}
