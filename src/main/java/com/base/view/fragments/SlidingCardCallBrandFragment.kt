/*
 * Shows a contact card whose title includes the brand label and whose action opens
 * ContactSupportNoCareActivity. The layout is inflated without attaching it to the container.
 */
package com.base.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.base.view.activities.ContactSupportNoCareActivity
import com.peldeto.mym.R

class SlidingCardCallBrandFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.item_contact_card_mark,
            container,
            false
        ) as ViewGroup
    }

    override fun initViews(view: View) {
        // The title id comes from a different R class than the layout. If this layout lacks it,
        // findViewById returns null and the safe call below skips it.
        val contactBrand = view.findViewById<TextView>(com.peldeto.mym.myopel.R.id.txt_title)
        val callBrand = view.findViewById<TextView>(R.id.action_contact_no_care)
        val placeholder = getString(R.string.VehicleSpecs_BrandLabel)
        contactBrand?.text = getString(R.string.Contact_Brand_Title, placeholder)
        callBrand?.setOnClickListener {
            val intent = Intent(context, ContactSupportNoCareActivity::class.java)
            // context is null once the fragment is detached, and then nothing starts.
            context?.startActivity(intent)
        }
    }

    override fun initObservers() {
        //NO OP
    }
}
