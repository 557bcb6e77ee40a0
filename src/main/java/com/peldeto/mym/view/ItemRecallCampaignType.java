package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeto.mym.databinding.ItemExpendableRecallCampaignTypeBinding;

/**
 * One type of recall campaign (item_expendable_recall_campaign_type): its title over the list of
 * its campaigns.
 */
public class ItemRecallCampaignType extends LinearLayout {

    private final ItemExpendableRecallCampaignTypeBinding binding;

    public ItemRecallCampaignType(Context context) {
        this(context, null);
    }

    public ItemRecallCampaignType(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ItemExpendableRecallCampaignTypeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /** Appends a campaign line under the title. */
    public void addContent(View content) {
        binding.llBody.addView(content);
    }
}
