/*
 * Wraps the inflated technical-control details layout, whose root is a ScrollView, in an object
 * that exposes ten of its views as final fields, so callers skip repeated lookups. Callers either
 * use one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each required child in a fixed order and builds the instance
 * only when every one is found. The first missing child aborts with a NullPointerException naming
 * that id. The instance holds no other state, and its references cannot be reassigned once built.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.PrefereTotalView;

public final class FragmentTechnicalControlDetailsNoContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView declareButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final PrefereTotalView prefereTotal;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtLegal;

  private FragmentTechnicalControlDetailsNoContactBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView declareButton, @NonNull CustomTextView description,
      @NonNull View divider, @NonNull ImageView imgPicto, @NonNull RelativeLayout infoLayout,
      @NonNull PrefereTotalView prefereTotal, @NonNull ScrollView scrollView,
      @NonNull CustomTextView title, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtLegal) {
    this.rootView = rootView;
    this.declareButton = declareButton;
    this.description = description;
    this.divider = divider;
    this.imgPicto = imgPicto;
    this.infoLayout = infoLayout;
    this.prefereTotal = prefereTotal;
    this.scrollView = scrollView;
    this.title = title;
    this.txtDate = txtDate;
    this.txtLegal = txtLegal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalControlDetailsNoContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalControlDetailsNoContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root instead of the parent, while
    // the parent still supplies layout params and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_technical_control_details_no_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalControlDetailsNoContactBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.ViewIds.declareButton;
      // findChildViewById searches beneath rootView, so an id set on the root itself would not
      // match here.
      CustomTextView declareButton = ViewBindings.findChildViewById(rootView, id);
      if (declareButton == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.ViewIds.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.ViewIds.prefere_total;
      PrefereTotalView prefereTotal = ViewBindings.findChildViewById(rootView, id);
      if (prefereTotal == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a ScrollView throws
      // ClassCastException even when every child exists.
      ScrollView scrollView = (ScrollView) rootView;

      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_legal;
      CustomTextView txtLegal = ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      return new FragmentTechnicalControlDetailsNoContactBinding((ScrollView) rootView,
          declareButton, description, divider, imgPicto, infoLayout, prefereTotal, scrollView,
          title, txtDate, txtLegal);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its full
    // resource name for the message, so a missing txt_legal, for example, yields a message ending
    // in the txt_legal name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
