/*
 * Shows the privilege card on the home screen and decides what a tap on it opens. Each time the
 * fragment resumes, it asks the view model for the contract state and a URL. The contract observer
 * sets the card's texts and badge and stores the result in `isActive`. The URL observer then
 * replaces the card's click listener. From then on a tap logs a tagging event and opens the URL in
 * an in-app browser only when the URL is non-empty and the contract is active. Otherwise the tap
 * shows the privilege bottom sheet.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouPrivilegeViewModel
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.InappBrowser
import org.koin.core.module.Module

class OnlyYouPrivilegeCardFragment :
    BaseFragment<OnlyYouPrivilegeViewModel>(OnlyYouPrivilegeViewModel::class) {
    /**
     * Written only by the contract observer and read when the card is tapped, not when the
     * listener is set up. It stays false until the first emission, so taps before that fall
     * through to the bottom sheet.
     */
    var isActive: Boolean = false

    override fun getModulesList(): List<Module> =
        listOf(vmOnlyYouModules, domainOnlyYouModule, dataOnlyYouModule)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_only_you_service_card, container, false)
    }

    override fun onResume() {
        super.onResume()
        MyMLogger.i("ParentActivity: ${getMainTabActivityParent()}, Fragment: ${childFragmentManager}")
        // Both requests run on every resume, not just the first, so the card reflects a contract
        // or URL that changed while the screen was away.
        baseFragmentViewModel.isDSCPContractAvailable()
        baseFragmentViewModel.getHivebriteURL()
    }

    override fun initViews(view: View) {
        // When the fragment has no activity, `let` yields null and the image is cleared.
        requireView().findViewById<ImageView>(R.id.card_img)
            .setImageDrawable(activity?.let {
                ContextCompat.getDrawable(
                    it, com.peldeto.mym.R.drawable.ic_privilege_card_icon
                )
            })

        // Default listener until a URL arrives. It logs no tagging event, and it is replaced
        // because a view keeps only one click listener.
        requireView().findViewById<ConstraintLayout>(R.id.home_only_you_card).setOnClickListener {
            // The cast is nullable, so a null result from `getModuleFragment` skips `show` instead
            // of crashing.
            val fragment =
                getModuleFragment(Fragments.PrivilegeFragment, null) as BottomSheetDialogFragment?
            fragment?.show(
                parentFragmentManager, "Privilege Bottom Sheet Fragment"
            )
        }
    }

    override fun initObservers() {
        // Both branches set the same title. Only the subtitle and the badge's visibility depend on
        // the contract state.
        baseFragmentViewModel.dscpContractActive.observe(viewLifecycleOwner) { isContractActive ->
            if (isContractActive) {
                requireView().findViewById<CustomTextView>(R.id.card_title)
                    .setText(getString(com.peldeto.mym.R.string.OLYPrivilegeSubscribeCard_label))
                requireView().findViewById<CustomTextView>(R.id.card_sub_title)
                    .setText(getString(com.peldeto.mym.R.string.OLYPrivilegeSubscribeCard_Sublabel))
                requireView().findViewById<ImageView>(R.id.only_you_badge_img).visibility = View.VISIBLE
            } else {
                requireView().findViewById<CustomTextView>(R.id.card_title)
                    .setText(getString(com.peldeto.mym.R.string.OLYPrivilegeSubscribeCard_label))
                requireView().findViewById<CustomTextView>(R.id.card_sub_title)
                    .setText(getString(com.peldeto.mym.R.string.OLYPrivilegeNoSubscribeCard_Sublabel))
                requireView().findViewById<ImageView>(R.id.only_you_badge_img).visibility = View.GONE
            }
            // Updated on every emission, so the listener installed for the URL always reads the
            // latest contract state.
            isActive = isContractActive
        }

        // Each URL emission installs a fresh listener that captures that URL and drops the
        // previous listener.
        baseFragmentViewModel.hivebriteUrl.observe(viewLifecycleOwner) { url ->
            requireView().findViewById<ConstraintLayout>(R.id.home_only_you_card)
                .setOnClickListener {
                    // The tagging event is pushed on every tap, before the code chooses between
                    // the browser and the bottom sheet.
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "ONLY_YOU_CLUB",
                            "CLICK_PRIVILEGE_BUTTON",
                            "LABEL_OPEN_ONLY_YOU_PRIVILEGE",
                            "APP_HOME"
                        )
                    )
                    // Both conditions must hold. A non-empty URL with `isActive` false, or an
                    // empty URL with `isActive` true, both lead to the bottom sheet.
                    if (url.isNotEmpty() && isActive) {
                        // A new browser helper is built on each tap, with the toolbar colour and
                        // back icon passed in as resource ids.
                        val inappBrowser = InappBrowser(
                            requireContext(),
                            com.peldeto.mym.R.color.toolbar_background,
                            com.peldeto.mym.R.drawable.ic_back
                        )
                        url.let {
                            inappBrowser.launchUrl(requireContext(), Uri.parse(it))
                        }
                    }
                    else {
                        val fragment =
                            getModuleFragment(
                                Fragments.PrivilegeFragment, null
                            ) as BottomSheetDialogFragment?
                        fragment?.show(
                            parentFragmentManager, "Privilege Bottom Sheet Fragment"
                        )
                    }

                }

        }
    }
}
