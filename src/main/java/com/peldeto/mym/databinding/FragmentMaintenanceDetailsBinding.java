/*
 * Gives typed access to the views of the fragment_maintenance_details layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, and bind can also be called directly on a tree
 * that was already inflated. bind looks up every child view by id, in field order, and passes the
 * results to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException that names that resource, so a binding that is returned has every field
 * set. The instance holds only final references into the view hierarchy and has no other state.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.PrefereTotalView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentMaintenanceDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnContact;

  @NonNull
  public final CustomTextView btnDeclare;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout fragmentContainerContact;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LinearLayout panelMaintenance;

  @NonNull
  public final PrefereTotalView prefereTotal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ImageView titleHelpImage;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final CustomTextView txtInfoSmartapps;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument. The
   * constructor only stores the references and does no checking of its own.
   */
  private FragmentMaintenanceDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnContact, @NonNull CustomTextView btnDeclare, @NonNull View divider2,
      @NonNull FrameLayout fragmentContainerContact, @NonNull ImageView helpImage,
      @NonNull ImageView imgPicto, @NonNull RelativeLayout infoLayout,
      @NonNull LinearLayout list, @NonNull LinearLayout panelMaintenance,
      @NonNull PrefereTotalView prefereTotal, @NonNull ScrollView scrollView,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull ImageView titleHelpImage,
      @NonNull RelativeLayout titleView, @NonNull CustomTextView txtInfoSmartapps,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnDeclare = btnDeclare;
    this.divider2 = divider2;
    this.fragmentContainerContact = fragmentContainerContact;
    this.helpImage = helpImage;
    this.imgPicto = imgPicto;
    this.infoLayout = infoLayout;
    this.list = list;
    this.panelMaintenance = panelMaintenance;
    this.prefereTotal = prefereTotal;
    this.scrollView = scrollView;
    this.slidingLayout = slidingLayout;
    this.titleHelpImage = titleHelpImage;
    this.titleView = titleView;
    this.txtInfoSmartapps = txtInfoSmartapps;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same view object that bind received, so it can be returned from a fragment's view
   * creation or added to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout attributes are not resolved against
   * any parent. The caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentMaintenanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent here only supplies layout params. The
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maintenance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that contains the required ids, not only one built by inflate. rootView
   * itself must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentMaintenanceDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the first id that is not found gets reported. For example, if both btn_declare and list
    // are absent, the break happens at btn_declare and list is never looked up.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_contact;
      CustomButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_declare;
      CustomTextView btnDeclare = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclare == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.panel_maintenance;
      LinearLayout panelMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (panelMaintenance == null) {
        break missingId;
      }

      id = R.id.prefere_total;
      PrefereTotalView prefereTotal = ViewBindings.findChildViewById(rootView, id);
      if (prefereTotal == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.titleHelpImage;
      ImageView titleHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txt_info_smartapps;
      CustomTextView txtInfoSmartapps = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSmartapps == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast is the single point where the root's
      // type is checked.
      return new FragmentMaintenanceDetailsBinding((FrameLayout) rootView, btnContact, btnDeclare,
          divider2, fragmentContainerContact, helpImage, imgPicto, infoLayout, list,
          panelMaintenance, prefereTotal, scrollView, slidingLayout, titleHelpImage, titleView,
          txtInfoSmartapps, txtTitle);
    }
    // Uses the last id assigned before the break. getResourceName expands it to its
    // package:type/entry form, so the message names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
