/*
 * Binds the fragment_tutorial layout: a ConstraintLayout root holding a toolbar, a divider, a
 * nested scroll view, a RecyclerView, a BlurShadowLayout and a contact-support text. Construction
 * goes from inflate to bind to the private constructor, or starts at bind for a tree that is
 * already inflated. bind checks six child views in order and returns a binding only when all
 * exist; otherwise it throws with the first missing view's resource name.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView contactSupport;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * tutorialRv and tutorialRvContainer are each looked up by their own id, so bind does not depend
   * on how the two are nested.
   */
  @NonNull
  public final RecyclerView tutorialRv;

  @NonNull
  public final BlurShadowLayout tutorialRvContainer;

  /**
   * Private, so every instance comes from bind, after all six lookups have succeeded.
   */
  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView contactSupport, @NonNull View divider,
      @NonNull NestedScrollView nestedScrollView, @NonNull CustomToolbar toolbarView,
      @NonNull RecyclerView tutorialRv, @NonNull BlurShadowLayout tutorialRvContainer) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.divider = divider;
    this.nestedScrollView = nestedScrollView;
    this.toolbarView = toolbarView;
    this.tutorialRv = tutorialRv;
    this.tutorialRvContainer = tutorialRvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects; attaching
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // contact_support is checked first, so a tree lacking every required view reports
    // R.id.contact_support.
    missingId: {
      id = R.id.contact_support;
      CustomTextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Resolved through nested_scroll_view, whereas FragmentSettingsBinding uses
      // nestedScrollView; these are two distinct id resources.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tutorial_rv;
      RecyclerView tutorialRv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRv == null) {
        break missingId;
      }

      id = R.id.tutorial_rv_container;
      BlurShadowLayout tutorialRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRvContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, contactSupport, divider,
          nestedScrollView, toolbarView, tutorialRv, tutorialRvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
