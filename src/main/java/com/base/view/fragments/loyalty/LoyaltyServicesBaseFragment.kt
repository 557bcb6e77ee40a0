/*
 * Shows a loyalty feature screen whose title, subtitle and image come from a LoyaltyContentModel
 * carried in the fragment arguments. newInstance stores a screen type string and the model in a
 * Bundle, and initViews reads both back to fill the views. The view binding exists only between
 * onCreateView and onDestroyView, so any binding access must happen within that span.
 */
package com.base.view.fragments.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentLoyaltyFeatureBinding
import com.squareup.picasso.Picasso

class LoyaltyServicesBaseFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    //================================================================================
    // View Binding
    //================================================================================
    private var _binding: FragmentLoyaltyFeatureBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView has cleared the backing field.
     */
    private val binding get() = requireNotNull(_binding)


    //================================================================================
    // Fragment Lifecycle Management
    //================================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoyaltyFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself may stay alive.
        _binding = null
    }

    override fun initViews(view: View) {
        // The branch is picked by exact string match, and any other value, including null, matches
        // no branch, so the views keep their layout defaults.
        when (arguments?.getString("SCREEN_TYPE")) {
            "pillar1",
            "pillar2",
            "pillar3",
            "pillar4",
            "pillar5",
            "ds_valet",
            "vehicle_courtesy",
            "ds_privilege",
            "ds_assistance",
            "ds_rent" -> {
                binding.tvSubtitle.text =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.description
                binding.titleLoyaltyPage.text =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.title
                val imageUrl =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.image
                // Both a null URL and a blank one such as "  " show the missing-picture drawable
                // instead of going through Picasso.
                if (imageUrl.isNullOrBlank()) {
                    binding.imgLoyalty.setImageResource(R.drawable.ic_picture_missing)
                } else {
                    Picasso.get().load(imageUrl).into(binding.imgLoyalty)
                }
            }

            // These screens show the title with the subtitle style
            "plp", "ds_only_you" -> {
                binding.tvSubtitle.text =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.description
                binding.titleLoyaltyPage.text =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.title
                // Only these two screen types restyle the title, here after its text is set, while
                // the other listed types keep the layout's title style.
                binding.titleLoyaltyPage.setTextAppearance(
                    context,
                    R.style.LoyaltyPresentationSubTitle
                )

                val imageUrl =
                    arguments?.getParcelable<LoyaltyContentModel>("LOYALTY_TYPE")?.image
                if (imageUrl.isNullOrBlank()) {
                    binding.imgLoyalty.setImageResource(R.drawable.ic_picture_missing)
                } else {
                    Picasso.get().load(imageUrl).into(binding.imgLoyalty)
                }
            }
        }

    }

    override fun initObservers() {
    }


    companion object {
        const val TAG = "LoyaltyServicesBaseFragment"

        /**
         * Both parameters may be null, and a null screenType leads initViews to fill nothing.
         */
        fun newInstance(
            screenType: String?,
            loyaltyModel: LoyaltyContentModel?
        ) =
            LoyaltyServicesBaseFragment().apply {
                arguments = Bundle().apply {
                    putString("SCREEN_TYPE", screenType)
                    // These keys must match the ones read in initViews, or the screen stays
                    // unfilled.
                    putParcelable("LOYALTY_TYPE", loyaltyModel)
                }
            }
    }


}
