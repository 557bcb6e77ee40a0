/*
 * Binds the layout fragment_authorize, rooted in a RelativeLayout, to its text view, validate
 * button and scroll view. inflate creates the tree and passes it to bind, which resolves the three
 * children by id in order and throws an exception naming the first one missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentAuthorizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView authorizeText;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final ScrollView scrollView;

  private FragmentAuthorizeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView authorizeText, @NonNull CustomButton btnValidate,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.authorizeText = authorizeText;
    this.btnValidate = btnValidate;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three ids come from three classes: authorizeText from R.ViewIds, btnValidate from
      // MyopelViewIds and scrollView from org.koin.android.R.id; each must still match a view
      // inside this layout for bind to succeed.
      id = R.ViewIds.authorizeText;
      CustomTextView authorizeText = ViewBindings.findChildViewById(rootView, id);
      if (authorizeText == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentAuthorizeBinding((RelativeLayout) rootView, authorizeText, btnValidate,
          scrollView);
    }
    // If btnValidate is missing, id still holds its value here, so the message names that view and
    // not authorizeText, which was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
