/*
 * Fills a shared contact-card layout with the rent title, description, picture and call-to-action
 * text. When a rent URL is stored, it makes the card tappable to open that URL in an external
 * viewer.
 */
package com.peldeto.mym.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

public class SlidingCardRentFragment extends BaseFragment {

  private ViewGroup root;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root = (ViewGroup) inflater.inflate(R.layout.item_contact_card_mark, container, false);

    initCard();

    return root;
  }

  private void initCard() {
    ((TextView) root.findViewById(com.peldeto.mym.myopel.R.id.txt_title))
        .setText(R.string.Services_Rent_Title);
    ((TextView) root.findViewById(com.peldeto.mym.myopel.R.id.txt_description))
        .setText(R.string.Services_Rent_Intro);
    ((ImageView) root.findViewById(R.id.img_picto)).setImageResource(R.drawable.ic_service_rent);
    ((TextView) root.findViewById(R.id.action_contact_no_care))
        .setText(R.string.Services_Rent_CTA);

    // Without a stored rent URL the card still shows its rent text but does not react to taps.
    if (!TextUtils.isEmpty(
        SharedPreferencesHelper.getInstance(getContext()).getRentURL())) {
      root.getChildAt(0)
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // The URL is read again at tap time, not captured, and is handed to whichever
                  // app handles ACTION_VIEW for it.
                  Intent myIntent =
                      new Intent(
                          Intent.ACTION_VIEW,
                          Uri.parse(
                              SharedPreferencesHelper.getInstance(getContext())
                                  .getRentURL()));
                  startActivity(myIntent);
                }
              });
    }
  }
}
