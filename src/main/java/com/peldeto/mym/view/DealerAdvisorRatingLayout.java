/*
 * Shows one dealer rating row: a label, a star bar and a tappable review count. initAsDealerAPV
 * and initAsDealerVN pick the matching score, total and URL from a DealerBO. They hide the whole
 * row when that block is absent and otherwise pass the values to setData. Tapping the count pushes
 * a click event through the view model and opens the dealer's URL with an ACTION_VIEW intent.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.domain.entities.TaggingData;
import com.base.view.activities.BaseActivityViewModel;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mym.R;

import org.koin.java.KoinJavaComponent;

public class DealerAdvisorRatingLayout extends LinearLayout {

    private TextView txtLabel;
    private RatingBar ratingBar;
    private TextView txtCount;
    /**
     * Resolved eagerly from Koin when the view is constructed, so construction fails if no
     * BaseActivityViewModel is registered.
     */
    protected final BaseActivityViewModel baseViewModel = KoinJavaComponent.get(BaseActivityViewModel.class);


    public DealerAdvisorRatingLayout(Context context) {
        super(context);
        init();
    }

    public DealerAdvisorRatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DealerAdvisorRatingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DealerAdvisorRatingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Init the layout from the xml
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dealer_rating, this);
        setOrientation(LinearLayout.HORIZONTAL);
        // The casts rely on child order: the inflated layout must put a TextView, a RatingBar and
        // a TextView first, or a ClassCastException is thrown.
        txtLabel = (TextView) getChildAt(0);
        ratingBar = (RatingBar) getChildAt(1);
        txtCount = (TextView) getChildAt(2);
    }

    /**
     * Inits as APV dealer
     *
     * @param dealerItem  dealer item
     * @param alwaysShown the APV label is shown if true, hidden otherwise
     */
    public void initAsDealerAPV(DealerBO dealerItem, boolean alwaysShown) {
        // When the block is missing the row is hidden and setData is skipped, so any earlier
        // label, rating and click listener stay in place.
        if (dealerItem.isBlockNoteAPVExist()) {
            setVisibility(VISIBLE);
            setData(getContext().getString(R.string.DealerLocator_Note_Text_APV), dealerItem.getNoteApv(),
                    dealerItem.getTotalApv(), getDealerAPVClickListener(dealerItem));
            if (alwaysShown) {
                txtLabel.setVisibility(View.VISIBLE);
            } else {
                txtLabel.setVisibility(View.GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }


    /**
     * Inits as VN dealer
     *
     * @param dealerItem  dealer item
     * @param alwaysShown the VN label is shown if true, hidden otherwise
     */
    public void initAsDealerVN(DealerBO dealerItem, boolean alwaysShown) {
        // Same flow as initAsDealerAPV, using the VN score, total and URL.
        if (dealerItem.isBlockNoteVNExist()) {
            setVisibility(VISIBLE);
            setData(getContext().getString(R.string.DealerLocator_Note_Text_VN), dealerItem.getNoteVn(),
                    dealerItem.getTotalVn(), getDealerVNClickListener(dealerItem));
            if (alwaysShown) {
                txtLabel.setVisibility(View.VISIBLE);
            } else {
                txtLabel.setVisibility(View.GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * set dealer data
     *
     * @param labelText      label text
     * @param stars          rating; zero or less shows no stars and a count of 0
     * @param comment_number number of reviews
     * @param clickListener  listener set on the review count
     */
    public void setData(final String labelText, final float stars, final int comment_number,
                        View.OnClickListener clickListener) {

        txtLabel.setText(labelText);
        // E.g. stars 4.5 with 12 reviews sets rating 4.5 and puts 12 in the count text, while
        // stars 0 with 12 reviews puts 0 there.
        if (stars > 0) {
            ratingBar.setRating(stars);
            txtCount.setText(getContext().getString(R.string.DealerLocator_Note_Number_APV,
                    String.valueOf(comment_number)));
        } else {
            ratingBar.setRating(0f);
            txtCount.setText(getContext().getString(R.string.DealerLocator_Note_Number_APV,
                    String.valueOf(0)));
        }
        // Attached in both branches, so even an unrated dealer's count opens the dealer page when
        // tapped.
        txtCount.setOnClickListener(clickListener);
    }

    private View.OnClickListener getDealerAPVClickListener(final DealerBO dealerItem) {
        return view -> {
            // The event is pushed before the intent starts, so it is sent even if starting the
            // activity throws.
            baseViewModel.pushClickEvent(new TaggingData("DEALER_LOCATOR_DETAILS", "CLICK_ADVISOR", "OPEN_ADVISOR", ""));
            Uri uri = Uri.parse(fixUri(dealerItem.getUrlApv()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        };
    }

    private View.OnClickListener getDealerVNClickListener(final DealerBO dealerItem) {
        return view -> {
            baseViewModel.pushClickEvent(new TaggingData("DEALER_LOCATOR_DETAILS", "CLICK_ADVISOR", "OPEN_ADVISOR", ""));
            Uri uri = Uri.parse(fixUri(dealerItem.getUrlVn()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        };
    }

    private String fixUri(String uri) {
        if (uri.startsWith("//")) {
            return "http:" + uri;
        }
        return uri;
    }
}
