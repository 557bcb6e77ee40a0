/*
 * Binds a privacy screen layout that has two sections to typed fields, two of which are included
 * sub-layouts wrapped in their own binding types. The inflate methods inflate the layout and pass
 * its root to bind. bind looks up fifteen required ids in field order, stops at the first missing
 * one and throws with its resource name. For each of the two included layouts, bind first finds
 * the container view and then hands it to the sub-binding's bind, so those two fields hold
 * bindings rather than plain views. All fields are final and set only by the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/** A view binding for {@link R.layout#fragment_handle_privacy_nac} layout file. */
public final class FragmentHandlePrivacyNacBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given root to RelativeLayout only after all fifteen
   * lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** A view of the layout. */
  @NonNull public final View bar;
  /** A view of the layout. */
  @NonNull public final CustomButton btnUnderstood;
  /** A view of the layout. */
  @NonNull public final View divider;
  /** A view of the layout. */
  @NonNull public final ImageView iconExpandAssistance;
  /** A view of the layout. */
  @NonNull public final ImageView iconExpandMainScreen;
  /** The included layout. */
  @NonNull public final FragmentAssistanceNacBinding layoutAssistance;
  /** The included layout. */
  @NonNull public final FragmentMainScreenNacBinding layoutMainScreen;
  /** A view of the layout. */
  @NonNull public final RelativeLayout linearlayoutAssistance;
  /** A view of the layout. */
  @NonNull public final RelativeLayout linearlayoutMainScreen;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtSubTitle;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitle;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleMainScreen;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleNacAssistance;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleNacSubtitleAssistance;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleNacWays;

  /**
   * Private, so instances come only from bind. It receives the two sub-bindings built by bind, not
   * the raw included views.
   */
  private FragmentHandlePrivacyNacBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull CustomButton btnUnderstood, @NonNull View divider,
      @NonNull ImageView iconExpandAssistance, @NonNull ImageView iconExpandMainScreen,
      @NonNull FragmentAssistanceNacBinding layoutAssistance,
      @NonNull FragmentMainScreenNacBinding layoutMainScreen,
      @NonNull RelativeLayout linearlayoutAssistance,
      @NonNull RelativeLayout linearlayoutMainScreen, @NonNull CustomTextView txtSubTitle,
      @NonNull CustomTextView txtTitle, @NonNull CustomTextView txtTitleMainScreen,
      @NonNull CustomTextView txtTitleNacAssistance,
      @NonNull CustomTextView txtTitleNacSubtitleAssistance,
      @NonNull CustomTextView txtTitleNacWays) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnUnderstood = btnUnderstood;
    this.divider = divider;
    this.iconExpandAssistance = iconExpandAssistance;
    this.iconExpandMainScreen = iconExpandMainScreen;
    this.layoutAssistance = layoutAssistance;
    this.layoutMainScreen = layoutMainScreen;
    this.linearlayoutAssistance = linearlayoutAssistance;
    this.linearlayoutMainScreen = linearlayoutMainScreen;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtTitleMainScreen = txtTitleMainScreen;
    this.txtTitleNacAssistance = txtTitleNacAssistance;
    this.txtTitleNacSubtitleAssistance = txtTitleNacSubtitleAssistance;
    this.txtTitleNacWays = txtTitleNacWays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither given parent layout params nor added to any view.
   */
  @NonNull
  public static FragmentHandlePrivacyNacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandlePrivacyNacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the new root rather than the parent, which is what bind
    // must search and cast. The parent, if any, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_handle_privacy_nac, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandlePrivacyNacBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar;
      // A null result means no view with this id is under rootView. The break jumps past the
      // constructor call to the throw at the end.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R, not the imported R. Several lookups below do the
      // same, and id always holds the value searched.
      id = com.peldeto.mym.myopel.R.id.btn_understood;
      CustomButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.icon_expand_assistance;
      // The typed local makes a view of another class under this id throw ClassCastException here
      // rather than counting as missing.
      ImageView iconExpandAssistance = ViewBindings.findChildViewById(rootView, id);
      if (iconExpandAssistance == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.icon_expand_main_screen;
      ImageView iconExpandMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (iconExpandMainScreen == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.layout_assistance;
      // The included layout's root is found under the id it carries in this layout. Only once it
      // is known to be non-null is it passed to the sub-binding's bind.
      View layoutAssistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssistance == null) {
        break missingId;
      }
      // Any exception from FragmentAssistanceNacBinding.bind propagates straight out of this
      // method, before the remaining ids are checked. The local id is not involved in that
      // failure.
      FragmentAssistanceNacBinding binding_layoutAssistance = FragmentAssistanceNacBinding.bind(layoutAssistance);

      id = com.peldeto.mym.myopel.R.id.layout_main_screen;
      View layoutMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainScreen == null) {
        break missingId;
      }
      // Same two steps for the second include. The constructor receives this sub-binding, not the
      // view found just above.
      FragmentMainScreenNacBinding binding_layoutMainScreen = FragmentMainScreenNacBinding.bind(layoutMainScreen);

      id = com.peldeto.mym.myopel.R.id.linearlayout_assistance;
      // Typed as RelativeLayout despite the field name, so the view under this id must be a
      // RelativeLayout or this line throws.
      RelativeLayout linearlayoutAssistance = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutAssistance == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.linearlayout_main_screen;
      RelativeLayout linearlayoutMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutMainScreen == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      CustomTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title_main_screen;
      CustomTextView txtTitleMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMainScreen == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title_nac_assistance;
      CustomTextView txtTitleNacAssistance = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNacAssistance == null) {
        break missingId;
      }

      id = R.id.txt_title_nac_subtitle_assistance;
      CustomTextView txtTitleNacSubtitleAssistance = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNacSubtitleAssistance == null) {
        break missingId;
      }

      id = R.id.txt_title_nac_ways;
      CustomTextView txtTitleNacWays = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNacWays == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups and both sub-bindings succeeded. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentHandlePrivacyNacBinding((RelativeLayout) rootView, bar, btnUnderstood,
          divider, iconExpandAssistance, iconExpandMainScreen, binding_layoutAssistance,
          binding_layoutMainScreen, linearlayoutAssistance, linearlayoutMainScreen, txtSubTitle,
          txtTitle, txtTitleMainScreen, txtTitleNacAssistance, txtTitleNacSubtitleAssistance,
          txtTitleNacWays);
    }
    // id holds whatever was last assigned. For example, if bar, btn_understood and divider are
    // found but icon_expand_assistance is not, the message names that resource, taken from
    // com.peldeto.mym.myopel.R.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding escapes: the caller gets either a complete object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
