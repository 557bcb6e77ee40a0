/*
 * Binds the fragment_library_local_only_settings_subsection_fragment layout to a divider, an info
 * label, an arrow image, a BlurShadowLayout used as the playlist chooser, and a toolbar. inflate
 * creates the view tree and passes its root to bind, which resolves the five children by id and
 * constructs the binding only when none is missing. Callers holding an existing root can call bind
 * directly.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding
    implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View divider;

  @NonNull public final CustomTextView infoLabel;

  @NonNull public final ImageView itemArrow;

  @NonNull public final BlurShadowLayout playlistChooser;

  @NonNull public final CustomToolbar toolbarView;

  /**
   * Only bind reaches this private constructor, with every argument already checked non-null.
   */
  private FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull CustomTextView infoLabel,
      @NonNull ImageView itemArrow,
      @NonNull BlurShadowLayout playlistChooser,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoLabel = infoLabel;
    this.itemArrow = itemArrow;
    this.playlistChooser = playlistChooser;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not applied, and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens in the
    // addView below, so attachToParent true requires a non-null parent.
    View root =
        inflater.inflate(R.layout.fragment_library_local_only_settings_subsection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding bind(
      @NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // Children are checked in the order divider, info_label, item_arrow, playlist_chooser,
    // toolbarView, and the first absent one ends the search. For example, with item_arrow and
    // playlist_chooser both missing, the error names item_arrow.
    missingId:
    {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_label;
      CustomTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.playlist_chooser;
      BlurShadowLayout playlistChooser = ViewBindings.findChildViewById(rootView, id);
      if (playlistChooser == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException
      // replaces the missing-view error.
      return new FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding(
          (ConstraintLayout) rootView, divider, infoLabel, itemArrow, playlistChooser, toolbarView);
    }
    // getResourceName turns the failing id into package:id/entry form for the message, for example
    // ending in ":id/item_arrow" when the arrow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
