/*
 * Shows a two-step support screen: a title with the brand name, two step icons and two
 * call-to-action texts. The first action phones the help number and the second opens
 * ContactSupportActivity. Each action pushes its click tag through the view model shared with the
 * host activity before doing its work. The fragment's own view model supplies the style flag and
 * the phone number.
 */
package com.base.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.view.activities.ContactSupportActivity
import com.base.view.viewmodel.ContactSupportNoCareActivityViewModel
import com.base.view.viewmodel.ContactSupportNoCareFragmentViewModel
import com.peldeto.mym.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactSupportNoCareFragment : BaseFragment<ContactSupportNoCareFragmentViewModel>(
        ContactSupportNoCareFragmentViewModel::class) {

    /**
     * Scoped to the host activity, so the screen-open and click tags go through the same instance
     * the activity uses.
     */
    private val sharedViewModel: ContactSupportNoCareActivityViewModel by sharedViewModel()
    private val phoneUtils: PhoneUtils by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Pushed on every call to onCreateView, so the tag is sent again whenever the fragment's
        // view is recreated.
        sharedViewModel.pushOpenScreenEvent (TaggingData(pageName = "CONTACT_FORM"))
        return inflater.inflate(R.layout.fragment_contact_support_no_care, container, false) as ViewGroup
    }

    /**
     * Reads views through this.view rather than the parameter, so it must run only once the
     * fragment's view is set; otherwise the !! throws.
     */
    override fun initViews(view: View) {

        val brand = getString(R.string.brand_name_display)
        this.view!!.findViewById<TextView>(R.id.titleContactNoCare)?.text =
                getString(R.string.Contact_Brand_Title, brand)

        // The flag only selects diamond or oval backgrounds for both step icons; the rest of the
        // layout is the same either way.
        if(baseFragmentViewModel.isDS) {
            this.view!!.findViewById<TextView>(R.id.imgStepOne)?.background = context?.getDrawable(R.drawable.ic_diamond_step_contact_no_care)
            this.view!!.findViewById<TextView>(R.id.imgStepTwo)?.background = context?.getDrawable(R.drawable.ic_diamond_step_contact_no_care)
        }
        else {
            this.view!!.findViewById<TextView>(R.id.imgStepOne)?.background = context?.getDrawable(R.drawable.ic_oval_step_contact_no_care)
            this.view!!.findViewById<TextView>(R.id.imgStepTwo)?.background = context?.getDrawable(R.drawable.ic_oval_step_contact_no_care)
        }

        this.view!!.findViewById<TextView>(R.id.txtCtaStepOne)?.setOnClickListener { CtaCallDealer() }
        this.view!!.findViewById<TextView>(R.id.txtCtaStepTwo)?.setOnClickListener { CtaContactForm() }

    }

    override fun initObservers() {
    }

    /**
     * The tag is pushed before the activity starts, so it is recorded even if the launch fails.
     */
    private fun CtaContactForm() {
        sharedViewModel.pushClickEvent(TaggingData(clickChapter1 = "CONTACTFORM_BRAND",
                clickChapter2 = "CLICK_FORMS_BUTTON",
                clickChapter3 = "OPEN_CONTACTFORM"))
        startActivity(Intent(context, ContactSupportActivity::class.java))
    }

    private fun CtaCallDealer() {
        val number: String = baseFragmentViewModel.getPhoneHelp()
        // With an empty number the tap does nothing: no tag is sent and no call is placed.
        if (number.isNotEmpty()) {
            sharedViewModel.pushClickEvent(TaggingData(clickChapter1 = "CONTACT_BRAND",
                    clickChapter2 = "CLICK_PHONE",
                    clickChapter3 = "CALL_BRAND"))
            sharedViewModel.pushCustomEvent(TaggingData(eventName = "OPEN_PHONE", eventLabel = "CALL_BRAND"))
            phoneUtils.callNumber(number)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ContactSupportNoCareFragment()
    }
}
