/*
 * Binds the fragment_library_dralelix_settings_subsection_fragment layout to typed fields: a
 * divider, an info label, two radio buttons, the radio group, a folder-selection text view and a
 * toolbar. Callers either inflate the layout, which hands the new root to bind, or pass an already
 * inflated root to bind directly. bind looks up each child by id in a fixed order and builds the
 * binding only when all of them are present. The fields are final and set once, so a binding keeps
 * pointing at the views it found when it was created.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * Holds the seven required children of fragment_library_dralelix_settings_subsection_fragment. bind
 * throws unless every one is found.
 */
public final class FragmentLibraryDralelixSettingsSubsectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView infoLabel;

  @NonNull
  public final RadioButton localMusic;

  @NonNull
  public final CustomTextView localMusicSelectPlaylistFolder;

  @NonNull
  public final RadioButton smartAudio;

  @NonNull
  public final RadioGroup sourceSelectionRadioGroup;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from construction on.
   */
  private FragmentLibraryDralelixSettingsSubsectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CustomTextView infoLabel,
      @NonNull RadioButton localMusic,
      @NonNull CustomTextView localMusicSelectPlaylistFolder,
      @NonNull RadioButton smartAudio, @NonNull RadioGroup sourceSelectionRadioGroup,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoLabel = infoLabel;
    this.localMusic = localMusic;
    this.localMusicSelectPlaylistFolder = localMusicSelectPlaylistFolder;
    this.smartAudio = smartAudio;
    this.sourceSelectionRadioGroup = sourceSelectionRadioGroup;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root element's
   * layout_ attributes are dropped and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentLibraryDralelixSettingsSubsectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryDralelixSettingsSubsectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is left to the addView below, so the root
    // returned is always the layout's own root rather than the parent. attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_library_dralelix_settings_subsection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryDralelixSettingsSubsectionFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // The lookups run in field order and stop at the first miss, so if both divider and
    // smart_audio are absent, only divider is reported.
    missingId: {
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

      id = R.id.local_music;
      RadioButton localMusic = ViewBindings.findChildViewById(rootView, id);
      if (localMusic == null) {
        break missingId;
      }

      id = R.id.local_music_select_playlist_folder;
      CustomTextView localMusicSelectPlaylistFolder = ViewBindings.findChildViewById(rootView, id);
      if (localMusicSelectPlaylistFolder == null) {
        break missingId;
      }

      id = R.id.smart_audio;
      RadioButton smartAudio = ViewBindings.findChildViewById(rootView, id);
      if (smartAudio == null) {
        break missingId;
      }

      id = R.id.source_selection_radio_group;
      RadioGroup sourceSelectionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sourceSelectionRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new FragmentLibraryDralelixSettingsSubsectionFragmentBinding((ConstraintLayout) rootView, divider,
              infoLabel, localMusic, localMusicSelectPlaylistFolder, smartAudio,
              sourceSelectionRadioGroup, toolbarView);
    }
    // The label missingId and this local String live in separate namespaces. getResourceName turns
    // the int id into package:type/entry form, so a missing info_label produces a message ending
    // in ":id/info_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
