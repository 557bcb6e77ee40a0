/*
 * Binds the refactored map-care layout. It has the same twelve required children, ids and lookup
 * order as LayoutMapcareBinding, but the root and infoLayout are ConstraintLayouts. The inflate
 * methods hand the inflated view to bind. bind returns a binding only when every child is found,
 * and otherwise throws a NullPointerException naming the first missing id. A layout that uses
 * these ids with a LinearLayout root fits the other binding, not this one.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutMapcareRefactoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a ConstraintLayout; bind casts it only after every child
   * lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView codeDRM;

  @NonNull
  public final CustomTextView descriptionNew;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView endDownloadDate;

  @NonNull
  public final CustomTextView help;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout lSectExpirationDate;

  @NonNull
  public final CustomTextView region;

  @NonNull
  public final CustomTextView sendEmail;

  @NonNull
  public final CustomTextView txtDrmLabel;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView versionDate;

  private LayoutMapcareRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView codeDRM, @NonNull CustomTextView descriptionNew, @NonNull View divider,
      @NonNull CustomTextView endDownloadDate, @NonNull CustomTextView help,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout lSectExpirationDate,
      @NonNull CustomTextView region, @NonNull CustomTextView sendEmail,
      @NonNull CustomTextView txtDrmLabel, @NonNull CustomTextView txtSubtitle,
      @NonNull CustomTextView versionDate) {
    this.rootView = rootView;
    this.codeDRM = codeDRM;
    this.descriptionNew = descriptionNew;
    this.divider = divider;
    this.endDownloadDate = endDownloadDate;
    this.help = help;
    this.infoLayout = infoLayout;
    this.lSectExpirationDate = lSectExpirationDate;
    this.region = region;
    this.sendEmail = sendEmail;
    this.txtDrmLabel = txtDrmLabel;
    this.txtSubtitle = txtSubtitle;
    this.versionDate = versionDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapcareRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapcareRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the view is attached by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mapcare_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapcareRefactoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id and then searches for it, so a break always leaves id naming the
    // missing view. For example, a layout lacking only versionDate passes eleven lookups and then
    // reports versionDate.
    missingId: {
      id = R.ViewIds.codeDRM;
      CustomTextView codeDRM = ViewBindings.findChildViewById(rootView, id);
      if (codeDRM == null) {
        break missingId;
      }

      id = R.ViewIds.description_new;
      CustomTextView descriptionNew = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNew == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.endDownloadDate;
      CustomTextView endDownloadDate = ViewBindings.findChildViewById(rootView, id);
      if (endDownloadDate == null) {
        break missingId;
      }

      id = R.ViewIds.help;
      CustomTextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.ViewIds.infoLayout;
      // infoLayout is typed ConstraintLayout here, unlike the LinearLayout-based binding; the view
      // with this id must be a ConstraintLayout or the assignment throws ClassCastException.
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.ViewIds.l_sect_expiration_date;
      // l_sect_expiration_date is still a LinearLayout, so only the root and infoLayout change
      // type between the two map-care bindings.
      LinearLayout lSectExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (lSectExpirationDate == null) {
        break missingId;
      }

      id = R.ViewIds.region;
      CustomTextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.ViewIds.sendEmail;
      CustomTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.ViewIds.txt_drm_label;
      CustomTextView txtDrmLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDrmLabel == null) {
        break missingId;
      }

      // This subtitle id comes from MyopelViewIds; every other lookup in this bind uses R.ViewIds.
      id = MyopelViewIds.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.versionDate;
      CustomTextView versionDate = ViewBindings.findChildViewById(rootView, id);
      if (versionDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens after all lookups, so a missing
      // child is reported before a wrong root type is.
      return new LayoutMapcareRefactoBinding((ConstraintLayout) rootView, codeDRM, descriptionNew,
          divider, endDownloadDate, help, infoLayout, lSectExpirationDate, region, sendEmail,
          txtDrmLabel, txtSubtitle, versionDate);
    }
    // Builds the exception text from the resource name of the id that was current when the block
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
