/*
 * Binds the fragment_valet screen: an embedded valet presentation layout, two titles, a close
 * button and a label. bind finds the embedded view and binds it with
 * FragmentPresentationValetBinding.bind, then resolves the remaining views in a fixed order. Any
 * missing view stops it with a NullPointerException that names that id. The inflate overloads only
 * create the view tree and delegate to bind.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentValetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Gives access to the embedded image, title and subtitle views; its root is the view found under
   * R.id.layout_valet_presentation.
   */
  @NonNull
  public final FragmentPresentationValetBinding layoutValetPresentation;

  @NonNull
  public final CustomTextView titleOnlyYou;

  @NonNull
  public final CustomTextView titleValet;

  @NonNull
  public final CustomButton valetCloseBtn;

  @NonNull
  public final TextView valetTncLabel;

  private FragmentValetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentPresentationValetBinding layoutValetPresentation,
      @NonNull CustomTextView titleOnlyYou, @NonNull CustomTextView titleValet,
      @NonNull CustomButton valetCloseBtn, @NonNull TextView valetTncLabel) {
    this.rootView = rootView;
    this.layoutValetPresentation = layoutValetPresentation;
    this.titleOnlyYou = titleOnlyYou;
    this.titleValet = titleValet;
    this.valetCloseBtn = valetCloseBtn;
    this.valetTncLabel = valetTncLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_valet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_valet_presentation;
      View layoutValetPresentation = ViewBindings.findChildViewById(rootView, id);
      if (layoutValetPresentation == null) {
        break missingId;
      }
      // Binding the embedded part here means an error inside it, such as a missing tvSubtitle, is
      // thrown from the inner bind with that inner id.
      FragmentPresentationValetBinding binding_layoutValetPresentation = FragmentPresentationValetBinding.bind(layoutValetPresentation);

      id = R.id.titleOnlyYou;
      CustomTextView titleOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyYou == null) {
        break missingId;
      }

      // The embedded valet presentation also contains a titleValet view. The search goes through
      // the root's direct children in order and stops at the first match, so the result depends on
      // the embedded layout's position among them.
      id = R.id.titleValet;
      CustomTextView titleValet = ViewBindings.findChildViewById(rootView, id);
      if (titleValet == null) {
        break missingId;
      }

      id = R.id.valet_close_btn;
      CustomButton valetCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (valetCloseBtn == null) {
        break missingId;
      }

      id = R.id.valet_tnc_label;
      // Declared as a plain TextView, so any TextView subclass with this id satisfies the lookup.
      TextView valetTncLabel = ViewBindings.findChildViewById(rootView, id);
      if (valetTncLabel == null) {
        break missingId;
      }

      return new FragmentValetBinding((ConstraintLayout) rootView,
          binding_layoutValetPresentation, titleOnlyYou, titleValet, valetCloseBtn, valetTncLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
