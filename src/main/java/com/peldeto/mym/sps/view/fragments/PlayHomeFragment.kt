/*
 * Shows one intro slide, made of a title, an image and a subtitle, chosen by the integer
 * SCREEN_TYPE argument that newInstance stores. The view binding exists only between onCreateView
 * and onDestroyView. initViews reads the argument and fills the views with fixed resources. Only
 * the home slide consults the view model, to choose its image from the web radio setting.
 */
package com.peldeto.mym.sps.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.SPSPlayHomeFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.sps.databinding.FragmentSpsPlayHomeBinding
import com.peldeto.mym.sps.framework.di.domainPlayHomeModule
import com.peldeto.mym.sps.framework.di.presentationPlayHomeModule
import org.koin.core.module.Module

class PlayHomeFragment : BaseFragment<SPSPlayHomeFragmentViewModel>(SPSPlayHomeFragmentViewModel::class) {
    private var _binding: FragmentSpsPlayHomeBinding? = null
    /**
     * Throws IllegalArgumentException if it is read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentSpsPlayHomeBinding
        get() = requireNotNull(_binding)

    /**
     * The Koin modules this fragment depends on, handed to the base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(domainPlayHomeModule,presentationPlayHomeModule)
    }



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpsPlayHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, because the fragment instance can
        // outlive its view, for example inside a state pager.
        _binding = null
    }

    override fun initViews(view: View) {
        // This is null when there are no arguments, and getInt returns 0 when the key is absent.
        // So a bundle without SCREEN_TYPE shows the home slide, while null or values outside 0 to
        // 4 leave the inflated layout unchanged.
        val type = arguments?.getInt("SCREEN_TYPE")
        when (type) {
            0 -> {
                binding.titlePlayHomePage.text = getString(R.string.SPS_SlideSubTittle)
                // The home slide's illustration differs depending on whether web radio is enabled.
                if (baseFragmentViewModel.isWebRadioEnable()) {
                    binding.imgPlayHome.setImageResource(R.drawable.ic_home_sps_radio_play)
                } else {
                    binding.imgPlayHome.setImageResource(R.drawable.ic_home_sps_no_radio_play)
                }

                binding.subTitlePlayHomePage.visibility = View.VISIBLE
                binding.subTitlePlayHomePage.text = getString(R.string.SPS_SlideHomePage)

            }
            1 -> {
                binding.titlePlayHomePage.text = getString(R.string.SPS_SlideRadio_title)
                binding.imgPlayHome.setImageResource(R.drawable.ic_radio_sps_play)

                binding.subTitlePlayHomePage.visibility = View.VISIBLE
                binding.subTitlePlayHomePage.text = getString(R.string.SPS_SlideRadio_text)

            }
            2 -> {
                binding.titlePlayHomePage.text = getString(R.string.SPS_SlideNavigation_title)
                binding.imgPlayHome.setImageResource(R.drawable.ic_navigation_sps_play)

                binding.subTitlePlayHomePage.visibility = View.VISIBLE
                binding.subTitlePlayHomePage.text = getString(R.string.SPS_SlideNavigation_text)

            }
            3 -> {
                binding.titlePlayHomePage.text = getString(R.string.SPS_SlideLibrary_tittle)
                binding.imgPlayHome.setImageResource(R.drawable.ic_my_sps_library)

                binding.subTitlePlayHomePage.visibility = View.VISIBLE
                binding.subTitlePlayHomePage.text = getString(R.string.SPS_SlideLibrary_text)

            }
            4 -> {
                binding.titlePlayHomePage.text = getString(R.string.SPS_SlidePhone_title)
                binding.imgPlayHome.setImageResource(R.drawable.ic_phone_sps_play)

                binding.subTitlePlayHomePage.visibility = View.VISIBLE
                binding.subTitlePlayHomePage.text = getString(R.string.SPS_SlidePhone_text)

            }
        }
    }

    /**
     * Nothing is observed; the slide stays as initViews set it.
     */
    override fun initObservers() {
    }

    companion object {
        const val TAG="PlayHomeFragment"

        /**
         * The type travels in the arguments bundle, so it is still there when the system recreates
         * the fragment through its no-argument constructor.
         */
        fun newInstance(type: Int): PlayHomeFragment {
            val fragment = PlayHomeFragment()
            val bundle =Bundle()
            bundle.putInt("SCREEN_TYPE", type)
            fragment.arguments=bundle
            return fragment
        }
    }
}
