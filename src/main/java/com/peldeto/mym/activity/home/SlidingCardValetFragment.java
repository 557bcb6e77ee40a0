/*
 * Sets up a valet card with a call-to-action button and an info icon. The button appears only when
 * a valet URL is stored, and it opens that URL in an in-app browser. The info icon appears when
 * the general only-you webview URL is set, and it opens a webview with the valet-specific page. An
 * open-screen event is pushed each time the card view is built.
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

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InappBrowser;

public class SlidingCardValetFragment extends BaseFragment {

  private CustomTextView btnCall;
  private ImageView iconInfo;
  private ViewGroup root;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    root = (ViewGroup) inflater.inflate(R.layout.item_card_valet, container, false);

    btnCall = root.findViewById(R.id.btn_call);
    iconInfo = root.findViewById(com.peldeto.mym.myopel.R.id.icon_info);
    initCard();

    return root;
  }

  private void initCard() {
    // Called from onCreateView, so this event is pushed each time the view is recreated.
    pushOpenScreenEvent("DS_BOOKING_FORM", "DSCLUB_BENEFIT");
    String urlDsValet = SharedPreferencesHelper.getInstance(getContext()).getValetURL();
    // A null, empty or whitespace-only URL hides the button. urlDsValet is captured by the click
    // handler below.
    if (urlDsValet == null || urlDsValet.trim().isEmpty()) {
      btnCall.setVisibility(View.GONE);
    } else {
      btnCall.setVisibility(View.VISIBLE);
      btnCall.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // Clickstream
              pushClickEvent(
                  "HOME_DSCLUB_VALET",
                  "CLICK_VALET_FORM_BUTTON",
                  "OPEN_SERVICE_VALET_FORM",
                  "DS_SERVICES_VALET_PARKING");

              if (!urlDsValet.isEmpty()) {
                Uri uri = Uri.parse(urlDsValet);
                // The in-app browser is styled with the toolbar background colour and a back icon.
                InappBrowser inappBrowser =
                    new InappBrowser(
                        ctx,
                        R.color.toolbar_background,
                        R.drawable.ic_back);
                inappBrowser.launchUrl(ctx, uri);
              }
            }
          });
    }

    // Visibility depends on getUrlOnlyYouWebview, while the page opened is
    // getUrlOnlyYouValetWebview.
    if (!TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlOnlyYouWebview())) {
      iconInfo.setVisibility(View.VISIBLE);
      iconInfo.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              pushClickEvent(
                  "HOME_VALET",
                  "CLICK_VALET_INFO_BUTTON",
                  "OPEN_ONLYYOU_INFO_WEBVIEW",
                  "");
              Intent intent = new Intent(getContext(), WebviewSimpleActivity.class);
              intent.putExtra("arg_title", mRes.getString(R.string.Services_Menu_Title));
              intent.putExtra(
                  "arg_url", Parameters.getInstance(getContext()).getUrlOnlyYouValetWebview());
              startActivity(intent);
            }
          });

      // mutate() keeps the tint on this icon only. The colour comes from the text colour of the
      // assistance title style, so the icon matches that text.
      DrawableCompat.setTint(
          DrawableCompat.wrap(iconInfo.getDrawable().mutate()),
          uiUtils.getValue().getTextColor(R.style.Contact_Assistance_TextTitle));
    } else {
      iconInfo.setVisibility(View.GONE);
    }
  }
}
