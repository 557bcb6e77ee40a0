/*
 * Binds the views of the fragment_phone layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind finds
 * each child by id, checks that every required one exists, and passes them all to the private
 * constructor. bind can also be called on a tree that was inflated elsewhere. The resulting object
 * holds only final references, and getRoot returns the top ConstraintLayout of that tree.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView favoriteLayout;

  @NonNull
  public final RecyclerView favorites;

  /**
   * May be null, because bind looks it up without a presence check; code using it must test for
   * null first.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View listBottomFadeView;

  @NonNull
  public final RecyclerView phoneActions;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Like guideline, this view is optional in bind, so the field is null whenever the inflated tree
   * has no view with this id.
   */
  @Nullable
  public final View verticalDivider;

  private FragmentPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CustomTextView favoriteLayout, @NonNull RecyclerView favorites,
      @Nullable Guideline guideline, @NonNull View headerDivider, @NonNull View listBottomFadeView,
      @NonNull RecyclerView phoneActions, @NonNull CustomToolbar toolbarView,
      @Nullable View verticalDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteLayout = favoriteLayout;
    this.favorites = favorites;
    this.guideline = guideline;
    this.headerDivider = headerDivider;
    this.listBottomFadeView = listBottomFadeView;
    this.phoneActions = phoneActions;
    this.toolbarView = toolbarView;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout parameters that
    // match the parent's type, and attaching is done separately below. A true attachToParent needs
    // a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    // The guideline and the vertical divider are optional.
    int id;
    // The labeled block lets any failed required lookup jump past the return to the error path,
    // with id still holding the id that failed. For example, if favorites is absent, id equals
    // R.id.favorites when the break runs, and that is the name put in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      CustomTextView favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      // id is not assigned here because an absent guideline is allowed; id keeps the last required
      // id, which has already been found.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.listBottomFadeView;
      View listBottomFadeView = ViewBindings.findChildViewById(rootView, id);
      if (listBottomFadeView == null) {
        break missingId;
      }

      id = R.id.phone_actions;
      RecyclerView phoneActions = ViewBindings.findChildViewById(rootView, id);
      if (phoneActions == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      View verticalDivider = ViewBindings.findChildViewById(rootView, R.id.vertical_divider);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPhoneBinding((ConstraintLayout) rootView, divider, favoriteLayout,
          favorites, guideline, headerDivider, listBottomFadeView, phoneActions, toolbarView,
          verticalDivider);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
