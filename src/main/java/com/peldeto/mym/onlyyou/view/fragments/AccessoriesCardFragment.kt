/*
 * Home card for the accessory store that routes a tap according to loyalty membership. initViews
 * fills the fixed texts and asks the view model to fetch membership. The observer on
 * isOnlyYouMember then installs the click listener: members get the AccessoriesFragment bottom
 * sheet, and everyone else gets the store page in an in-app browser. The badge follows the same
 * LiveData value and is refreshed on each emission and on each resume.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.onlyyou.databinding.FragmentOnlyYouServiceCardBinding
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouAccessoriesViewModel
import com.peldeto.mym.view.InappBrowser

class AccessoriesCardFragment :
    BaseFragment<OnlyYouAccessoriesViewModel>(OnlyYouAccessoriesViewModel::class) {

    private var _binding: FragmentOnlyYouServiceCardBinding? = null
    private val binding get() = requireNotNull(_binding)

    override fun getModulesList() = listOf(
        vmOnlyYouModules,
        domainOnlyYouModule,
        dataOnlyYouModule
    )

    override fun initViews(view: View) {
        binding.cardImg.setImageResource(R.drawable.ic_home_only_you_accessory_icon)
        binding.cardTitle.text =
            getString(R.string.BrandLoyaltyProgram_AccesoryStore_title, getString(R.string.brand_name))
        binding.cardSubTitle.text = getString(R.string.BrandLoyaltyProgram_Accessory_subtext)
        baseFragmentViewModel.fetchOnlyYouMember()
    }

    override fun initObservers() {
        // No click listener exists until the first value arrives, so earlier taps on the card do
        // nothing. Each emission replaces the listener, which captures that emission's membership
        // flag.
        baseFragmentViewModel.isOnlyYouMember.observe(viewLifecycleOwner) { isOnlyYou ->
            binding.homeOnlyYouCard.setOnClickListener {
                if (isOnlyYou) {
                    // Because the cast is nullable, a null result from getModuleFragment shows
                    // nothing.
                    val bottomSheetProperty = getModuleFragment(
                        addressableFragment = Fragments.AccessoriesFragment,
                        bundle = null
                    )
                    (bottomSheetProperty as BottomSheetDialogFragment?)?.show(childFragmentManager, "TAG")

                } else {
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
            // The badge is refreshed here so it matches the value that just arrived.
            updateBadgeUI()
        }
    }

    override fun onResume() {
        super.onResume()
        MyMLogger.i("ParentActivity: ${getMainTabActivityParent()}, Fragment: $childFragmentManager")
        // The last known membership value is reused here, so the badge is correct on return to the
        // screen even without a new emission.
        updateBadgeUI()
    }

    private fun updateBadgeUI() {
        // Both null (not yet fetched) and false hide the badge. Only true shows it.
        if (baseFragmentViewModel.isOnlyYouMember.value == true) {
            binding.onlyYouBadgeImg.visibility = View.VISIBLE
        } else {
            binding.onlyYouBadgeImg.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding getter throws if it is read before this line has run.
        _binding = FragmentOnlyYouServiceCardBinding.inflate(inflater, container, false)
        return binding.root
    }
}
