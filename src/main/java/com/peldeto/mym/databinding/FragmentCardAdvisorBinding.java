/*
 * Holds typed references to the fragment_card_advisor views, whose root is a CardView containing a
 * group_header layout, an icon, a divider, two text views and an included progress layout. inflate
 * creates the tree and passes its root to bind, which resolves each child by id, wraps the
 * included progress view in a LayoutProgressBinding, and throws a NullPointerException naming the
 * first id not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCardAdvisorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private root: bind assigns it from the root view itself, so this field and
   * getRoot return one CardView.
   */
  @NonNull
  public final CardView cardAdvisor;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout groupHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final CustomTextView txtMore;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentCardAdvisorBinding(@NonNull CardView rootView, @NonNull CardView cardAdvisor,
      @NonNull View divider, @NonNull RelativeLayout groupHeader, @NonNull ImageView icon,
      @NonNull LayoutProgressBinding progress, @NonNull CustomTextView txtMore,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.cardAdvisor = cardAdvisor;
    this.divider = divider;
    this.groupHeader = groupHeader;
    this.icon = icon;
    this.progress = progress;
    this.txtMore = txtMore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the card itself; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_card_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardAdvisorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast instead of lookup because ViewBindings.findChildViewById
      // searches only the root's children, never the root itself. This cast runs before any
      // lookup, so a non-CardView root throws ClassCastException before any missing id is checked.
      CardView cardAdvisor = (CardView) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_header;
      RelativeLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // A missing view inside the included progress layout makes LayoutProgressBinding.bind throw
      // before txt_more and txt_title are checked.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      id = com.peldeto.mym.myopel.R.id.txt_more;
      CustomTextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentCardAdvisorBinding((CardView) rootView, cardAdvisor, divider, groupHeader,
          icon, binding_progress, txtMore, txtTitle);
    }
    // Example: if group_header is absent, divider is found, the break leaves id at
    // R.id.group_header, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
