/*
 * Shows a bottom-sheet dialog with loyalty-program slides in a pager, and adapts its text and
 * call-to-action to the user's status: an "only you" member, a non-member, or, when that feature
 * is off, the brand programme with a PLP subscription offer. initViews shows a loader and asks the
 * view model for the slide content and the membership status. The observers set up in
 * initObservers then build the pager when content arrives, and call displayOnlyYouUI when the
 * status arrives. PLP terms acceptance runs through the shared view model: an agree signal
 * triggers the confirm call here, and its outcome is reported back before this sheet dismisses
 * itself.
 */
package com.base.view.fragments.loyalty

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.base.domain.entities.TaggingData
import com.base.features.loyalty.model.LoyaltyContentState
import com.base.features.loyalty.model.PLPConfirmState
import com.base.utils.PhoneUtils
import com.base.utils.SpannableUtils
import com.base.view.activities.ContactSupportActivity
import com.base.view.adapter.CustomLoyaltyPager
import com.base.view.adapter.CustomLoyaltyPagerAdapter
import com.base.view.fragments.BaseDialogFragment
import com.base.view.fragments.BottomSheetBaseFragment
import com.base.view.viewmodel.LoyaltyPresentationViewModel
import com.base.view.viewmodel.PLPSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentLoyaltyPresentationBinding
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.CustomButton
import com.viewpagerindicator.IconPageIndicator
import com.viewpagerindicator.PageIndicator
import java.net.HttpURLConnection
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

class LoyaltyPresentationFragment :
    BottomSheetBaseFragment<LoyaltyPresentationViewModel>(
        LoyaltyPresentationViewModel::class
    ) {
    private var _binding: FragmentLoyaltyPresentationBinding? = null
    /**
     * Throws if read before onCreateView has stored the inflated binding; no shown code clears
     * _binding again.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Assigned only in the loyalty content observer; the next-button listener reads its count and
     * is attached in that same observer after the assignment, so it never reads the property
     * uninitialised.
     */
    private lateinit var customLoyaltyPagerAdapter: CustomLoyaltyPagerAdapter
    /**
     * Set in initViews and bound to the pager each time new loyalty content is applied; stays
     * null-safe so binding is skipped if it was never set.
     */
    private var pageIndicator: PageIndicator? = null
    private val phoneUtils: PhoneUtils by inject()
    private val spannableUtils: SpannableUtils by inject()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so values posted by another
     * fragment of the same activity reach the observers here.
     */
    private val plpSharedViewModel: PLPSharedViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to apply to
        // it.
        setStyle(
            STYLE_NORMAL, R.style.BottomSheetDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoyaltyPresentationBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onResume() {
        super.onResume()
    }

    override fun initViews(view: View) {
        // Runs once: the listener removes itself on the first layout pass, then forces the
        // material sheet container to the expanded state so it does not open at its collapsed
        // height. The !! requires the dialog to be a BottomSheetDialog whose design_bottom_sheet
        // container is found; if it is not, this throws.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog?
                val bottomSheet: FrameLayout? =
                    dialog?.findViewById(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<FrameLayout> =
                    bottomSheet?.let { BottomSheetBehavior.from(it) }!!
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        pageIndicator = view.findViewById(R.id.loyaltyPageIndicator) as IconPageIndicator

        // The loader stays visible until the loyalty content observer calls hideLoader.
        showLoader()
        baseFragmentViewModel.getLoyaltyContentData()

        // The answer arrives through isOnlyYouMember, whose observer passes it to
        // displayOnlyYouUI.
        baseFragmentViewModel.fetchOnlyYouMember()
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Always tags a screen-open event first, then picks one of three layouts: feature enabled and
     * member, feature enabled and non-member, or feature disabled, which falls back to the brand
     * loyalty message and the PLP offer.
     */
    private fun displayOnlyYouUI(isOnlyYou: Boolean) {
        if (isOnlyYou) {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "CLUB_OLY_MEMBER",
                    "ds-only-you"
                )
            )
        } else {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "CLUB_OLY_NO_MEMBER",
                    "ds-only-you"
                )
            )
        }

        // Only an explicit true enters the "only you" layouts; any other result takes the brand
        // loyalty branch below.
        if (baseFragmentViewModel.isOnlyYouEnabled() == true) {
            if (isOnlyYou) {
                binding.infoTextTiTle.text =
                    getString(R.string.OLYPresentationMember_message)

                binding.ctaCustomer.text = getString(R.string.OLYPresentationMember_CTA)
                binding.ctaCustomer.visibility = View.GONE
                binding.infoTextConditionTiTle.visibility = View.GONE
                binding.infoTextConditionOne.visibility = View.GONE
                binding.infoTextConditionTwo.visibility = View.GONE
                // Members see only the message; the condition lines and the contact line are
                // hidden.
                binding.infoTextContact.visibility = View.GONE
            } else {
                // The helper gets the full message, the substring to make clickable and the span;
                // tapping the number tags a click event and a custom event, then dials that same
                // number string.
                binding.infoTextContact.text = spannableUtils.createCallAppointmentString(
                    getString(
                        R.string.OLYPresentationNoMember_ContactNumber,
                        getString(R.string.OLYEligibility_NumberLink)
                    ),
                    getString(R.string.OLYEligibility_NumberLink),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            baseFragmentViewModel.pushClickEvent(
                                TaggingData(
                                    navigationPath = "ONLY_YOU_PROMOTION",
                                    actionType = "CLICK_OLY_CALL_CUSTOMER",
                                    actionLabel = "LABEL_CALL_CUSTOMER_CONTACT"
                                )
                            )
                            baseFragmentViewModel.pushCustomEvent(
                                TaggingData(
                                    customEvent = "OPEN_PHONE",
                                    customLabel = "CALL_CUSTOMER_CONTACT"
                                )
                            )
                            phoneUtils.callNumber(getString(R.string.OLYEligibility_NumberLink))
                        }
                    }
                )
                binding.infoTextContact.setLinkTextColor(resources.getColor(R.color.color_eligibility_link))
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                binding.infoTextContact.movementMethod = LinkMovementMethod.getInstance()

                binding.infoTextTiTle.text = spannableUtils.createCallAppointmentString(
                    getString(R.string.OLYPresentationNoMember_message),

                    getString(R.string.OLYEligibility_Link),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            baseFragmentViewModel.pushClickEvent(
                                TaggingData(
                                    navigationPath = "ONLY_YOU_PROMOTION",
                                    actionType = "CLICK_OLY_REQUEST_BUTTON",
                                    actionLabel = "LABEL_OPEN_ELIGIBILITY_PAGE",
                                )
                            )

                            (getModuleFragment(Fragments.EligibilityOnlyYouFragment, null) as BottomSheetDialogFragment?)?.show(
                                childFragmentManager,
                                TAG
                            )
                        }
                    }
                )
                binding.titleOnlyYou.text =
                    getString(R.string.OLYPresentationsScreens_title)
                binding.infoTextTiTle.setLinkTextColor(resources.getColor(R.color.color_eligibility_link))
                binding.infoTextTiTle.movementMethod = LinkMovementMethod.getInstance()

                // The link comes back through olyNoMemberDocumentLink, whose observer fills the
                // first condition line.
                baseFragmentViewModel.getNoMemberDocumentLink()

                binding.ctaCustomer.text = getString(R.string.OLYPresentationNoMember_CTA)
                binding.ctaCustomer.visibility = View.VISIBLE
            }
            // A new listener is attached on each call and replaces the previous one, so it always
            // acts on the latest membership value captured here.
            requireView().findViewById<CustomButton>(R.id.ctaCustomer)
                .setOnClickListener {
                    if (isOnlyYou) {
                        baseFragmentViewModel.pushCustomEvent(
                            TaggingData(
                                customEvent = "OPEN_PHONE",
                                customLabel = "CALL_CUSTOMER_CONTACT"
                            )
                        )
                        phoneUtils.callNumber(baseFragmentViewModel.getBrandContactNumber())
                    } else {
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                actionType = "CLICK_OLY_FORM_BUTTON",
                                actionLabel = "LABEL_OPEN_CONTACT_FORM",
                                navigationPath = "ONLY_YOU_PROMOTION"
                            )
                        )
                        // The flag is set on the view model before ContactSupportActivity is
                        // started.
                        baseFragmentViewModel.setComingFromOnlyYouPresentation(true)
                        startActivity(
                            Intent(
                                context,
                                ContactSupportActivity::class.java
                            )
                        )
                    }
                }
        } else {
            binding.infoTextTiTle.text =
                getString(R.string.BrandLoyaltyProgram_SlideMessage)
            // Only PLP members get the CTA text, visibility and click handling set here.
            if (baseFragmentViewModel.isPlpMember) {
                binding.ctaCustomer.text =
                    getString(R.string.BrandLoyaltyProgram_SlideMessage_CTA)
                binding.ctaCustomer.visibility = View.VISIBLE

                binding.ctaCustomer.setOnClickListener {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            actionType = "CLICK_SUBSCRIPTION_PROGRAM_REDIRECTION",
                            actionLabel = "LABEL_SUBSCRIPTION_PROGRAM_REDIRECTION",
                            navigationPath = "SUBSCRIPTION_PROGRAM_REDIRECTION",
                            screenName = "SUBSCRIBE_TO_PLP"
                        )
                    )
                    (getModuleFragment(Fragments.PLPTermsAndConditionsDialogFragment, null) as BaseDialogFragment<*>?)?.show(
                        childFragmentManager,
                        TAG
                    )
                }
            }
            // The "only you" condition and contact lines apply to neither brand-programme case, so
            // they are hidden.
            binding.infoTextConditionTiTle.visibility = View.GONE
            binding.infoTextConditionOne.visibility = View.GONE
            binding.infoTextConditionTwo.visibility = View.GONE
            binding.infoTextContact.visibility = View.GONE
        }
    }

    override fun initObservers() {
        // On each emission a new adapter is built from the list (its size is null when the list is
        // null), the pager returns to page 0, the indicator is rebound, and the navigation setup
        // runs again.
        baseFragmentViewModel.loyaltyObject.observe(viewLifecycleOwner) { loyaltyData ->
            hideLoader()
            customLoyaltyPagerAdapter =
                CustomLoyaltyPagerAdapter(childFragmentManager, loyaltyData?.size, loyaltyData)
            binding.loyaltyViewPager.adapter = customLoyaltyPagerAdapter
            binding.loyaltyViewPager.currentItem = 0
            pageIndicator?.setViewPager(binding.loyaltyViewPager)
            setNextOnclickListener()
            setPreviousOnclickListener()
            setViewPagerPageChangeListener()
        }

        // Only the SUCCESS state updates the first condition line; other states leave it as it is.
        baseFragmentViewModel.olyNoMemberDocumentLink.observe(viewLifecycleOwner) { introduction ->
            if (introduction.state == LoyaltyContentState.SUCCESS) {
                binding.infoTextConditionOne.text =
                    spannableUtils.createCallAppointmentString(
                        getString(
                            R.string.OLYPresentationNoMember_Condition1,
                            getString(R.string.OLYDocument_link)
                        ),
                        getString(R.string.OLYDocument_link),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent = intentTo(
                                    requireContext(),
                                    Activities.OnlyYouDocumentWebViewActivity
                                )
                                // The URL is read from the LiveData when the user taps, not from
                                // the emission that built this span. The extra keys must match
                                // what the web-view activity reads.
                                intent.putExtra(
                                    "key_web_url_to_load",
                                    baseFragmentViewModel.olyNoMemberDocumentLink.value?.documentUrl
                                )
                                intent.putExtra(
                                    "key_web_title",
                                    getString(R.string.OLYPresentationScreen_Title)
                                )
                                startActivity(intent)
                            }
                        }
                    )
                binding.infoTextConditionOne.setLinkTextColor(resources.getColor(R.color.color_eligibility_link))
                binding.infoTextConditionOne.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Only true starts the confirm call; the confirm observer below resets the flag to false,
        // so the same agreement does not trigger it again.
        plpSharedViewModel.onAgreeBtnClicked.observe(viewLifecycleOwner) { isAgreeClicked ->
            if (isAgreeClicked == true) {
                baseFragmentViewModel.confirmPLPTermsAndConditions()
            }
        }

        // Success requires both the SUCCESS state and a 204 code. For example, state SUCCESS with
        // code 200 is reported as failure. Every outcome resets the agree flag and dismisses this
        // sheet.
        baseFragmentViewModel.confirmPLPTermsAndConditions.observe(viewLifecycleOwner) { confirm ->
            if (confirm.state == PLPConfirmState.SUCCESS) {
                if (confirm.plpResponse?.c1stCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    // success
                    plpSharedViewModel.onPlpTermsAndConditionAPISuccess(true)
                    plpSharedViewModel.onPlpTermsAndConditionsAgreeClicked(false)
                } else {
                    // failure
                    plpSharedViewModel.onPlpTermsAndConditionAPISuccess(false)
                    plpSharedViewModel.onPlpTermsAndConditionsAgreeClicked(false)
                }
            } else {
                plpSharedViewModel.onPlpTermsAndConditionAPISuccess(false)
                plpSharedViewModel.onPlpTermsAndConditionsAgreeClicked(false)
            }
            dismiss()
        }

        baseFragmentViewModel.isOnlyYouMember.observe(viewLifecycleOwner) { isOnlyYouMember ->
            displayOnlyYouUI(isOnlyYouMember)
        }
    }

    /**
     * Sets no click listener. It hides the previous arrow for the starting page 0, and marks both
     * arrow drawables auto-mirrored so they flip in right-to-left layouts.
     */
    private fun setPreviousOnclickListener() {
        binding.btnPrevious.visibility = View.GONE
        binding.btnPrevious.drawable?.let {
            it.isAutoMirrored = true
        }
        binding.btnNext.drawable?.let {
            it.isAutoMirrored = true
        }
    }

    /**
     * Moves forward one page only while not on the last page. With count 3: page 0 goes to 1, page
     * 1 goes to 2, and on page 2 the check 2 < 2 fails, so it stays. A missing pager gives -1 and
     * an empty adapter gives count 0, and neither moves.
     */
    private fun setNextOnclickListener() {
        val btnNext = requireView().findViewById<ImageView>(R.id.btn_next)
        btnNext?.setOnClickListener {
            val pager = requireView().findViewById<CustomLoyaltyPager>(R.id.loyaltyViewPager)
            val current = pager?.currentItem ?: -1
            val count = customLoyaltyPagerAdapter.count
            if (current > -1 && count > -1 && current < count - 1) {
                binding.loyaltyViewPager.currentItem = current + 1
            }
        }
    }

    /**
     * Page 0 hides the previous arrow and the title. Any other page shows both and attaches a back
     * listener that moves one page back but never below 0.
     */
    private fun setViewPagerPageChangeListener() {
        requireView().findViewById<CustomLoyaltyPager?>(R.id.loyaltyViewPager)
            ?.let { customLoyaltyPager ->
                customLoyaltyPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // No implementation required
                    }

                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            binding.btnPrevious.visibility = View.GONE
                            binding.titleOnlyYou.visibility = View.GONE
                        } else {
                            binding.titleOnlyYou.visibility = View.VISIBLE
                            binding.btnPrevious.visibility = View.VISIBLE
                            binding.btnPrevious.setOnClickListener {
                                val current = binding.loyaltyViewPager.currentItem
                                if (current > 0) {
                                    binding.loyaltyViewPager.currentItem = current - 1
                                }
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // No implementation required
                    }
                })
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Used as the fragment tag for both child dialogs shown from this sheet.
         */
        const val TAG = "LoyaltyPresentationFragments"
    }
}
