/*
 * Shows a card that describes the loyalty accessory store and decides where a tap on it leads.
 * initViews fills in the card's image and title, then asks the view model whether the user is a
 * member. The observer set up in initObservers reacts to each membership value. For a member, it
 * shows a subtitle, and a tap sends a tagging event and opens the accessories bottom sheet. For a
 * non-member, it hides the subtitle, and a tap opens the store URL in an in-app browser.
 */
package com.peldeto.mym.plp.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.plp.databinding.FragmentPlpAccessoriesCardBinding
import com.peldeto.mym.plp.framework.di.dataPLPModules
import com.peldeto.mym.plp.framework.di.domainPLPModules
import com.peldeto.mym.plp.framework.di.vmPLPModules
import com.peldeto.mym.plp.view.viewmodels.PLPAccessoriesViewModel
import com.peldeto.mym.view.InappBrowser

import org.koin.core.module.Module

class PLPAccessoriesCardFragment :
    BaseFragment<PLPAccessoriesViewModel>(PLPAccessoriesViewModel::class) {

    private var _binding: FragmentPlpAccessoriesCardBinding? = null
    /**
     * Any access before onCreateView assigns _binding throws from requireNotNull, so use binding
     * only while the view exists.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlpAccessoriesCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getModulesList(): List<Module> {
        return listOf(
            domainPLPModules,
            vmPLPModules,
            dataPLPModules
        )
    }

    override fun initViews(view: View) {
        MyMLogger.i("ParentActivity: ${getMainTabActivityParent()}, Fragment: ${childFragmentManager}")
        // The safe calls skip the update when the binding exposes this view as null, so a layout
        // without it does not crash.
        binding.cardImg?.setImageResource(R.drawable.ic_premium_loyalty_program)
        binding.cardTitle?.text = getString(R.string.BrandLoyaltyProgram_Accessory_text)
        // This only starts the lookup, and the card waits for isPlpMember in the observer before
        // it shows a subtitle or gets a tap handler.
        baseFragmentViewModel.fetchPLPMember()
    }

    override fun initObservers() {
        (baseFragmentViewModel as PLPAccessoriesViewModel).isPlpMember.observe(viewLifecycleOwner) { isPlpMember ->
            if (isPlpMember)
                binding.cardSubTitle?.text = getString(R.string.BrandLoyaltyProgram_Accessory_subtext)
            else
                binding.cardSubTitle?.visibility = View.GONE

            // The listener is replaced on every emission, so a tap always follows the latest
            // membership value and not the first one.
            binding.homePlpCard?.setOnClickListener {
                if (isPlpMember) {
                    // For members, the click is tagged first and then the module fragment is shown
                    // as a bottom sheet on the child manager, and a null lookup result simply
                    // shows nothing.
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "PLP_ACCESSORY_STORE",
                            "CLICK_PLP_ACCESSORY",
                            "LABEL_ACCESSORY_STORE",
                            "LABEL_ACCESSORY_STORE",
                            "ACCESSEORY_STORE_PAGE"
                        )
                    )
                    (getModuleFragment(
                        Fragments.PLPAccessoriesFragment,
                        null
                    ) as BottomSheetDialogFragment?)
                        ?.show(childFragmentManager, "TAG")
                } else {
                    // For non-members, the store URL from the view model opens in an in-app
                    // browser themed with the toolbar colour and back icon.
                    InappBrowser(
                        requireContext(),
                        R.color.toolbar_background,
                        R.drawable.ic_back
                    ).launchUrl(
                        requireContext(),
                        Uri.parse(baseFragmentViewModel.getAccessoriesStoreUrl())
                    )
                }
            }
        }
    }
}
