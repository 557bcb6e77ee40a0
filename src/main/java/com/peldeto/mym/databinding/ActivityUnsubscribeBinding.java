/*
 * Binds the activity_unsubscribe layout: a RelativeLayout root with an unsubscribe CustomButton, a
 * Toolbar and two CustomTextView labels. bind checks the four ids in the order button, toolbar,
 * HTML text, intro text. It either returns a binding with all four non-null or throws naming the
 * first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnUnsubscribe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtHtml;

  @NonNull
  public final CustomTextView txtIntro;

  /**
   * Called only from bind, after each of the four views has been found.
   */
  private ActivityUnsubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnUnsubscribe, @NonNull Toolbar toolbar,
      @NonNull CustomTextView txtHtml, @NonNull CustomTextView txtIntro) {
    this.rootView = rootView;
    this.btnUnsubscribe = btnUnsubscribe;
    this.toolbar = toolbar;
    this.txtHtml = txtHtml;
    this.txtIntro = txtIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; attaching to parent,
    // when asked, is done by hand below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it pointing at the view that was not found.
    missingId: {
      // Button and toolbar identifiers come from com.peldeto.mym.myopel.R. The text labels come from
      // com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_unsubscribe;
      CustomButton btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.txt_html;
      CustomTextView txtHtml = ViewBindings.findChildViewById(rootView, id);
      if (txtHtml == null) {
        break missingId;
      }

      id = R.ViewIds.txt_intro;
      CustomTextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new ActivityUnsubscribeBinding((RelativeLayout) rootView, btnUnsubscribe, toolbar,
          txtHtml, txtIntro);
    }
    // With a missing txt_intro, for example, the three earlier lookups pass, id holds
    // R.ViewIds.txt_intro, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
