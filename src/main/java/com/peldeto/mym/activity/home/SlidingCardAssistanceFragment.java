/*
 * Shows a contact assistance card. Tapping it opens the submission screen through intentTo and
 * records a click event.
 */
package com.peldeto.mym.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;

public class SlidingCardAssistanceFragment extends BaseFragment {
  private ViewGroup root;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root =
        (ViewGroup)
            inflater.inflate(R.layout.item_contact_card_assistance, container, false);

    initCardAssistance();

    return root;
  }

  private void initCardAssistance() {
    // The click handler goes on the first child of the inflated layout, not on the root. The
    // screen is started before the analytics event is pushed.
    root.getChildAt(0)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                startActivity(
                    ActivityHelperKt.intentTo(ctx, Activities.SubmissionActivity.INSTANCE));
                pushClickEvent(
                    "CONTACT_ASSISTANCE",
                    "CLICK_ASSISTANCE_BUTTON",
                    "OPEN_ASSISTANCE_DESCRIPTION_PAGE",
                    "");
              }
            });
  }
}
