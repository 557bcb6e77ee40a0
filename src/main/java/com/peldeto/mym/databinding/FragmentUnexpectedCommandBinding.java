/*
 * Binds the fragment_unexpected_command layout, whose root is a ScrollView, to a CustomButton, a
 * LinearLayout and two CustomTextViews. The inflate overloads create the view tree and delegate to
 * bind. bind finds each child under the root in a fixed order and throws at the first one it
 * cannot find, so a returned instance always has all four fields set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * All fields are final and set once in the constructor, so the binding reflects the view tree
 * present when bind ran.
 */
public final class FragmentUnexpectedCommandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnCall;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentUnexpectedCommandBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnCall, @NonNull LinearLayout container,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.container = container;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnexpectedCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnexpectedCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching; the explicit addView does it when requested, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_unexpected_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnexpectedCommandBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Checks run btn_call, container, txt_subtitle, txt_title. For example, with container and
    // txt_title both absent, the break fires at container, so only container is reported.
    missingId: {
      id = ViewIds.btn_call;
      CustomButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = MyopelViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView for this cast to succeed.
      return new FragmentUnexpectedCommandBinding((ScrollView) rootView, btnCall, container,
          txtSubtitle, txtTitle);
    }
    // Builds the error text from the resource name of whichever id the block broke on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
