/*
 * Builds a screen of recall campaigns from a list passed in the fragment arguments. Each campaign
 * becomes an expandable section, each of its campaign types becomes a group inside that section,
 * and each entry of a type becomes a row in that group. The list is read lazily from the arguments
 * that newInstance writes. The contact-dealer button is shown when at least one campaign is not
 * done, and its clicks are forwarded to the listener the host registered.
 */
package com.peldeto.mym.activity.modernization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.peldeto.bouser.mym.rest.mapping.Campaigns
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.view.ItemExpandableView
import com.peldeto.mym.view.ItemRecallCampaignItem
import com.peldeto.mym.view.ItemRecallCampaignType
import kotlinx.android.synthetic.main.fragment_recall_campaign.*

class RecallCampaignFragment : BaseFragment() {

    interface OnRecallCampaignListener {
        fun onDisplayDealerLocator()
    }

    // Reads the "ARG_LIST" entry written by newInstance; when there are no arguments the list is
    // empty, so no sections are built.
    private val listCampaigns: List<Campaigns> by lazy { arguments?.getParcelableArrayList<Campaigns>("ARG_LIST") ?: emptyList<Campaigns>() }

    private var onRecallCampaignListener: OnRecallCampaignListener? = null
    // Number of campaigns with isDone false counted while building the view; it decides whether
    // the contact-dealer button is shown.
    private var upcomingCampaigns: Int = 0

    // Only the contact-dealer button id is handled, and nothing happens while no listener has been
    // set.
    private val onClickListener = View.OnClickListener {
        when(it?.id) {
            com.peldeto.mym.myopel.R.id.btnContactDealer -> onRecallCampaignListener?.onDisplayDealerLocator()
        }
    }

    companion object {
        fun newInstance(list: List<Campaigns>) = RecallCampaignFragment().apply {
          arguments = Bundle().apply {
              // The cast needs the caller to pass an actual ArrayList; any other List
              // implementation throws ClassCastException here.
              putParcelableArrayList("ARG_LIST", list as ArrayList<Campaigns>)
          }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recall_campaign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnContactDealer.setOnClickListener(onClickListener)

        listCampaigns.forEach { campaign ->
            val itemExpandableView = ItemExpandableView(context)
            itemExpandableView.setView(campaign.title, R.style.modernization_expendable_title, R.layout.item_expendable_recall_campaign)
            if (!campaign.isDone) {
                upcomingCampaigns += 1
            }
            // campaignsType and each type's campaigns must be non-null, otherwise the !! operators
            // throw.
            for (item in campaign.campaignsType!!) {
                val itemRecallCampaignType = ItemRecallCampaignType(requireContext())
                itemRecallCampaignType.setTitle(item.title)
                for (itemCampaign in item.campaigns!!) {
                    val campaignItem = ItemRecallCampaignItem(requireContext())
                    campaignItem.setView(itemCampaign.title, itemCampaign.description)
                    itemRecallCampaignType.addContent(campaignItem)
                }
                // openView runs once per type, before that type's group is added to the body,
                // which must be a LinearLayout for the cast to succeed.
                itemExpandableView.openView()
                (itemExpandableView.body as LinearLayout).addView(itemRecallCampaignType)
            }
            // Visibility is set again after each campaign, and the counter only rises. For
            // campaigns [done, not done, done] it goes GONE, VISIBLE, VISIBLE. With an empty list
            // the loop never runs, so the layout's default visibility remains.
            if (upcomingCampaigns > 0) {
                btnContactDealer.visibility = View.VISIBLE
            }
            else{
                btnContactDealer.visibility = View.GONE
            }
            llBody.addView(itemExpandableView)
        }
    }

    // Must be set before the button is clicked, or the click is dropped.
    fun setOnRecallCampaignListener(onRecallCampaignListener : OnRecallCampaignListener) {
        this.onRecallCampaignListener = onRecallCampaignListener
    }

}
