/*
 * Shows a club card with two buttons. Both open the club offer list, one in benefit mode and one
 * in event mode. Each tap logs its own click event first. An open-screen event is pushed each time
 * the fragment resumes.
 */
package com.peldeto.mym.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.clubs.ClubDSOfferListActivity;

public class SlidingCardClubFragment extends BaseFragment {
  private ViewGroup root;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root = (ViewGroup) inflater.inflate(R.layout.item_onlyyou_club, container, false);

    initCard();

    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning to this card logs the screen again, not just its first
    // display.
    pushOpenScreenEvent("DS_SERVICES", "DSCLUB_EVENT");
  }

  private void initCard() {
    root.findViewById(R.id.btn_club_benefits)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                pushClickEvent(
                    "DSCLUB",
                    "CLICK_CLUB_BENEFITS_BUTTON",
                    "OPEN_CLUB_BENEFITS",
                    "");
                // The constant passed here chooses whether the list shows benefits or events. The
                // event button passes EVENT instead.
                ClubDSOfferListActivity.launchActivity(
                    getContext(), ClubDSOfferListActivity.BENEFIT);
              }
            });

    root.findViewById(R.id.btn_club_events)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                pushClickEvent(
                    "DSCLUB",
                    "CLICK_CLUB_EVENTS_BUTTON",
                    "OPEN_CLUB_EVENTS",
                    "");
                ClubDSOfferListActivity.launchActivity(
                    getContext(), ClubDSOfferListActivity.EVENT);
              }
            });
  }
}
