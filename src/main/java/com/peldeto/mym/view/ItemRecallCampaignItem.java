/*
 * Inflates its layout straight into itself as a vertical LinearLayout, and setView fills the title
 * and description views held by the binding.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeto.mym.databinding.ItemExpendableRecallCampaignItemBinding;

/**
 * One recall campaign (item_expendable_recall_campaign_item): its title and description.
 */
public class ItemRecallCampaignItem extends LinearLayout {

    private final ItemExpendableRecallCampaignItemBinding binding;

    public ItemRecallCampaignItem(Context context) {
        this(context, null);
    }

    public ItemRecallCampaignItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views this layout's own children.
        binding = ItemExpendableRecallCampaignItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** An empty description is hidden. */
    public void setView(String title, String description) {
        binding.tvTitle.setText(title);
        binding.tvDescription.setText(description);
        // GONE, so a hidden description takes no space; text of only spaces counts as non-empty
        // and stays shown.
        binding.tvDescription.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
