/*
 * Renders the rent card in the shared service-card layout, with fixed image and texts. Tapping it
 * logs a tagging event and opens the rent-detail bottom sheet. `initViews` asks the view model
 * whether the user is a member, and the observer shows or hides the badge from the returned value.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouRentViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class RentCardFragment : BaseFragment<OnlyYouRentViewModel>(OnlyYouRentViewModel::class) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the same layout the privilege card uses, so the view ids below match that
        // card's.
        return inflater.inflate(R.layout.fragment_only_you_service_card, container, false)
    }

    override fun getModulesList(): List<Module> =
        listOf(vmOnlyYouModules, domainOnlyYouModule, dataOnlyYouModule)

    override fun initViews(view: View) {
        requireView().findViewById<ImageView>(R.id.card_img)
            .setImageResource(com.peldeto.mym.R.drawable.ic_only_you_card)
        requireView().findViewById<CustomTextView>(R.id.card_title)
            .setText(getString(com.peldeto.mym.R.string.OLYRentDS_HPCard_label))
        requireView().findViewById<CustomTextView>(R.id.card_sub_title)
            .setText(getString(com.peldeto.mym.R.string.OLYRentDS_HPCard_Sublabel))

        // There is a single listener, with no dependence on membership, so every tap logs the
        // event and opens the detail sheet.
        requireView().findViewById<ConstraintLayout>(R.id.home_only_you_card).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "ONLY_YOU_CLUB",
                    "CLICK_RENT_BUTTON",
                    "LABEL_OPEN_ONLY_YOU_RENT",
                    "APP_HOME"
                )
            )
            // The sheet is shown through `childFragmentManager`, so this card fragment owns it.
            // The nullable cast skips `show` when `getModuleFragment` returns null.
            val fragment =
                getModuleFragment(Fragments.RentDetailFragment, null) as BottomSheetDialogFragment?
            fragment?.show(
                childFragmentManager, "TAG"
            )
        }

        // The fetch runs after the listener is set. The result reaches the badge through the
        // observer registered in `initObservers`.
        baseFragmentViewModel.fetchOnlyYouMember()
    }

    override fun initObservers() {
        // Only the value 1 shows the badge. Values such as 0 or 2 both hide it.
        baseFragmentViewModel.isOnlyYouMember().observe(viewLifecycleOwner) { isOnlyYouMem ->
            if (isOnlyYouMem == 1) {
                requireView().findViewById<ImageView>(R.id.only_you_badge_img).visibility = View.VISIBLE

            } else {
                requireView().findViewById<ImageView>(R.id.only_you_badge_img).visibility = View.GONE
            }
        }
    }
}
