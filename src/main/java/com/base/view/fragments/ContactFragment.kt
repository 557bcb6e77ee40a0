/*
 * Builds a contact screen as a stack of cards inside a container view and rebuilds it from empty
 * on each refresh. refresh clears the container, shows the loader held by the activity-scoped view
 * model, and asks the fragment's view model for membership status and the preferred APV dealer.
 * The two LiveData observers then inflate cards as results arrive: membership adds the assistance
 * card (when allowed) followed by the brand card, and the dealer result adds the dealer card (when
 * the locator is enabled) and hides the loader. Because both add to the same container, card order
 * follows which result arrives first. Taps send tagging events through the shared view model, then
 * open other activities or dial numbers through PhoneUtils.
 */
package com.base.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.TaggingData
import com.base.framework.di.getContactDomainModules
import com.base.framework.di.getContactModules
import com.base.utils.PhoneUtils
import com.base.utils.RESULT_EVENT_DISMISS_ACTIVITY
import com.base.view.activities.ContactSupportActivity
import com.base.view.activities.ContactSupportNoCareActivity
import com.base.view.viewmodel.ContactActivityViewModel
import com.base.view.viewmodel.ContactFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.myopel.R as MyopelR
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.DealerAdvisorRatingLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactFragment : BaseFragment<ContactFragmentViewModel>(ContactFragmentViewModel::class) {

    override fun getModulesList() = listOf(getContactModules(), getContactDomainModules())

    /**
     * Obtained from the host activity's scope, so the loader and tagging calls made here act on
     * the same instance the activity and its other fragments use.
     */
    private val sharedViewModel: ContactActivityViewModel by sharedViewModel()

    private val phoneUtils: PhoneUtils by inject()

    /**
     * Container that receives every card; it is null before onCreateView, so each addition uses a
     * safe call and does nothing then.
     */
    private var parent: ViewGroup? = null
    /**
     * Last dealer card added, kept so a later dealer emission can remove it before adding its
     * replacement.
     */
    private var dealerView: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact, container, false) as ViewGroup
        // Cards go into this inner container, not the root, so anything else in the root layout
        // survives removeAllViews in refresh.
        parent = view.findViewById<View>(MyopelR.id.container) as ViewGroup
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including when returning from the activities this screen starts.
        sharedViewModel.pushOpenScreenEvent(TaggingData("CONTACT", "CONTACT_ASSISTANCE"))
        MyMLogger.i(
            "ParentActivity: ${activity}, Fragment: ${
                childFragmentManager
            }"
        )
    }

    override fun initViews(view: View) {
        // Delegating to refresh gives first display and later refreshes one shared path.
        refresh()
    }

    override fun initObservers() {
        // Clearing this owner's observers first keeps a repeated initObservers call from
        // registering a second callback on the same view.
        baseFragmentViewModel.preferredDealerApv.removeObservers(viewLifecycleOwner)
        baseFragmentViewModel.preferredDealerApv
            .observe(viewLifecycleOwner) {
                // The emitted value is not used here; initCardDealer reads the LiveData's current
                // value. The loader is hidden whether or not the card is built.
                if (baseFragmentViewModel.isDealerLocatorEnabled()) {
                    initCardDealer()
                }
                sharedViewModel.hideLoader()
            }
        baseFragmentViewModel.isOnlyYouMember
            .observe(viewLifecycleOwner) {
                initCardAssistance(it)
            }
    }

    override fun refresh() {
        // Only the dealer observer hides this loader, so loading stays visible until the preferred
        // dealer result arrives.
        sharedViewModel.showLoader()

        // Removing every card before fetching means both results rebuild the screen from empty.
        parent?.removeAllViews()
        baseFragmentViewModel.fetchOnlyYouMember()
        baseFragmentViewModel.getPreferredDealerApv(EnumBusinessMYM.APV)
    }

    /**
     * Adds the assistance card only when the view model allows it, but always chains to the brand
     * card, so the brand card appears right after it and only once membership status is known.
     */
    private fun initCardAssistance(isOnlyYou: Boolean) {
        if (baseFragmentViewModel.isAssistanceCardShown()) {
            val group = LayoutInflater.from(context).inflate(R.layout.item_contact_card_assistance, parent, false) as ViewGroup
            // The listener sits on the card's first child, not its root; with no context (fragment
            // detached) a tap does nothing.
            group.getChildAt(0).setOnClickListener {
                context?.let {
                    sharedViewModel.pushClickEvent(
                        TaggingData(
                            category_level_2 = "CONTACT_ASSISTANCE",
                            category_level_3 = "CLICK_ASSISTANCE_BUTTON",
                            actionName = "OPEN_ASSISTANCE_DESCRIPTION_PAGE"
                        )
                    )
                    startActivity(it.intentTo(Activities.SubmissionActivity))
                }
            }
            // Only turns the badge on; when isOnlyYou is false the badge keeps the visibility it
            // was inflated with.
            if (isOnlyYou) {
                group.findViewById<ImageView>(MyopelR.id.img_only_you_badge).visibility = VISIBLE
            }
            parent?.addView(group)
        }
        initCardMark()
    }


    /**
     * Builds the brand card, where the contact origin picks the actions: with "c1st" the locator
     * row (which dials the brand help number) and the feedback row (contact form) show and the
     * no-care row hides; any other value, null included, shows only the no-care row.
     */
    private fun initCardMark() {
        val group = LayoutInflater.from(context).inflate(R.layout.item_contact_card_mark, parent, false) as ViewGroup
        val brandName = getString(R.string.brand_name)
        // The brand name resource is inserted into the title format string.
        group.findViewById<TextView>(MyopelR.id.txt_title).text = getString(R.string.Contact_Brand_Title, brandName)

        val noCareView = group.findViewById<TextView>(R.id.action_contact_no_care)
        val dealerLocatorView = group.findViewById<TextView>(R.id.action_dealer_locator)
        val feedbackView = group.findViewById<TextView>(R.id.action_feedback)

        if (baseFragmentViewModel.getContactFrom() == "c1st") {
            dealerLocatorView.visibility = VISIBLE
            dealerLocatorView.setOnClickListener {
                ctaCallDealer()
            }
        } else {
            dealerLocatorView.visibility = GONE
        }

        if (baseFragmentViewModel.getContactFrom() == "c1st") {
            feedbackView.visibility = VISIBLE
            feedbackView.setOnClickListener {
                ctaContactForm()
            }
        } else {
            feedbackView.visibility = GONE
        }

        if (baseFragmentViewModel.getContactFrom() == "c1st") {
            noCareView.visibility = GONE
        } else {
            noCareView.visibility = VISIBLE
            noCareView.setOnClickListener {
                ctaNoCareForm()
            }
        }
        parent?.addView(group)
    }

    /**
     * Builds the dealer card from the current preferred dealer. With a dealer, the header opens
     * its details and the call button shows only if a phone number exists; without one, the
     * subtitle says no favourite is defined and the call button is hidden.
     */
    private fun initCardDealer() {
        val group = LayoutInflater.from(context).inflate(R.layout.item_contact_card_dealer, parent, false) as ViewGroup

        val dealerInfos = group.findViewById<View>(MyopelR.id.txt_subtitle) as TextView
        val show = baseFragmentViewModel.preferredDealerApv.value
            ?.also { dealer: DealerMYM ->
                dealerInfos.text = "${dealer.name}\n${dealer.address?.city}"
                group.findViewById<View>(R.id.group_header)
                    .setOnClickListener {
                        sharedViewModel.pushClickEvent(
                            TaggingData(
                                category_level_2 = "CONTACT_DEALER",
                                category_level_3 = "CLICK_PHONE",
                                actionName = "CALL_DEALER"
                            )
                        )
                        // When the fragment is detached, context is null, so no intent is built
                        // and nothing starts.
                        val intent = context?.intentTo(Activities.DealerDetailsActivity)
                        intent?.putExtra("dealerBO", dealer)
                        intent?.putExtra("query", "")
                        intent?.putExtra("fromDealearLocator", false)
                        context?.startActivity(intent)
                    }

                val buttonCall = group.findViewById<View>(R.id.btn_call) as TextView
                if (dealer.phoneNumber.isNullOrEmpty()) {
                    buttonCall.visibility = GONE
                } else {
                    buttonCall.setOnClickListener {
                        // The number is checked again when tapped; an empty value sends no tag and
                        // dials nothing.
                        dealer.phoneNumber?.takeIf { it.isNotEmpty() }?.let {
                            sharedViewModel.pushClickEvent(
                                TaggingData(category_level_2 = "CONTACT_DEALER", category_level_3 = "CLICK_PHONE", actionName = "CALL_DEALER")
                            )
                            sharedViewModel.pushCustomEvent(
                                TaggingData(
                                    custom_01 = "OPEN_PHONE",
                                    custom_07 = "CALL_MY_FVORITE_DEALER"
                                )
                            )
                            phoneUtils.callNumber(dealer.phoneNumber)
                        }
                    }
                }
            }

        // also returns its receiver, so show is null exactly when there is no preferred dealer.
        if (show == null) {
            dealerInfos.text = getString(R.string.DealerCard_Not_Defined_Favorite)
            group.findViewById<View>(R.id.action_dealer_locator)
                .setOnClickListener {
                    sharedViewModel.pushClickEvent(
                        TaggingData(
                            category_level_2 = "CONTACT_DEALER",
                            category_level_3 = "CLICK_DEALER_SEARCH",
                            actionName = "OPEN_DEALER_LOCATOR"
                        )
                    )
                    val intent = requireActivity().intentTo(Activities.DealerLocatorActivity)
                    requireActivity().startActivity(intent)
                }
            // si on a pas de dealer défini on cache le boutton contacté (pas de numéro de téléphone dispo)
            val buttonCall = group.findViewById<View>(R.id.btn_call) as TextView
            buttonCall.visibility = GONE
        }

        // init advisor
        val advisorRatingLayout = group.findViewById<View>(R.id.group_advisor) as DealerAdvisorRatingLayout
        // Reads the LiveData again rather than reusing show; both hold the same dealer at this
        // point.
        initAdvisorRating(advisorRatingLayout, baseFragmentViewModel.preferredDealerApv.value)


        // override default -> if no favorite -- start searching dealers
        group.findViewById<View>(R.id.action_dealer_locator).setOnClickListener {
            sharedViewModel.pushClickEvent(
                TaggingData(
                    category_level_2 = "CONTACT_DEALER",
                    category_level_3 = "CLICK_DEALER_SEARCH",
                    actionName = "OPEN_DEALER_LOCATOR"
                )
            )
            val intent = requireActivity().intentTo(Activities.DealerLocatorActivity)
            requireActivity().startActivity(intent)
        }

        // Removing the previous card keeps repeated dealer emissions from stacking cards; the new
        // card is appended at the end of the container.
        dealerView?.let { parent?.removeView(it) }
        dealerView = group
        parent?.addView(group)
    }

    private fun initAdvisorRating(advisorRatingLayout: DealerAdvisorRatingLayout, userDealerAPV: DealerMYM?) {
        // The rating shows only when all three hold: a dealer exists, its business is APV, and
        // isBlockNoteAPVExist returns true; a null from it counts as false.
        if (userDealerAPV == null || userDealerAPV.business != EnumBusinessMYM.APV || userDealerAPV.isBlockNoteAPVExist() != true) {
            advisorRatingLayout.visibility = GONE
        } else {
            advisorRatingLayout.visibility = VISIBLE
            advisorRatingLayout.initAsDealerAPV(userDealerAPV.toMMX(), false)
        }
    }

    /**
     * Registered as a property initializer so registration happens at construction, before the
     * fragment starts, as the Activity Result API requires. A RESULT_EVENT_DISMISS_ACTIVITY result
     * finishes the host activity, closing the whole contact screen.
     */
    val startContactSupportActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_EVENT_DISMISS_ACTIVITY) {
            requireActivity().finish()
        }
    }

    private fun ctaContactForm() {
        sharedViewModel.pushClickEvent(
            TaggingData(
                category_level_2 = "CONTACTFORM_BRAND",
                category_level_3 = "CLICK_FORMS_BUTTON",
                actionName = "OPEN_CONTACTFORM"
            )
        )
        // Launched through the result launcher so its dismissal result reaches the callback above.
        startContactSupportActivity.launch(
            Intent(context, ContactSupportActivity::class.java)
        )
    }

    private fun ctaCallDealer() {
        // An empty help number sends no tag and dials nothing.
        baseFragmentViewModel.getPhoneHelp().let {
            if (it.isNotEmpty()) {
                sharedViewModel.pushClickEvent(
                    TaggingData(category_level_2 = "CONTACT_BRAND", category_level_3 = "CLICK_PHONE", actionName = "CALL_BRAND")
                )
                phoneUtils.callNumber(it)
            }
        }
    }


    private fun ctaNoCareForm() {
        // Started without the result launcher, so how this activity ends does not affect the host.
        startActivity(Intent(context, ContactSupportNoCareActivity::class.java))
    }

    companion object {

        /**
         * Lets Java callers use ContactFragment.newInstance() directly; the fragment takes no
         * arguments.
         */
        @JvmStatic
        fun newInstance() = ContactFragment()
    }
}
