/*
 * Gives typed, final access to the views of the fragment_list_event layout. The inflate methods
 * build the view tree from that layout and hand its root to bind, which can also be called on a
 * tree inflated elsewhere. bind casts the root to RelativeLayout, looks up ten required children
 * by ID and passes them, with the root, to the private constructor. A binding therefore exists
 * only when every view was found, and none of its fields is null.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentListEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind reuses the root itself, because findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView emptyView;

  @NonNull
  public final RecyclerView evnetsRecycleView;

  @NonNull
  public final LinearLayout groupFilters;

  @NonNull
  public final LinearLayout infoDetailLayout;

  @NonNull
  public final CustomTextView textCharte;

  @NonNull
  public final CustomTextView textUnsubscription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtTagFilter;

  @NonNull
  public final CustomTextView txtTagFilter2;

  /**
   * Stores the references without checks; bind calls it only after all ten lookups succeeded.
   */
  private FragmentListEventBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull CustomTextView emptyView,
      @NonNull RecyclerView evnetsRecycleView, @NonNull LinearLayout groupFilters,
      @NonNull LinearLayout infoDetailLayout, @NonNull CustomTextView textCharte,
      @NonNull CustomTextView textUnsubscription, @NonNull Toolbar toolbar,
      @NonNull CustomTextView txtTagFilter, @NonNull CustomTextView txtTagFilter2) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.emptyView = emptyView;
    this.evnetsRecycleView = evnetsRecycleView;
    this.groupFilters = groupFilters;
    this.infoDetailLayout = infoDetailLayout;
    this.textCharte = textCharte;
    this.textUnsubscription = textUnsubscription;
    this.toolbar = toolbar;
    this.txtTagFilter = txtTagFilter;
    this.txtTagFilter2 = txtTagFilter2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off and adds the root by hand below; passing parent still lets
    // the inflater make layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_list_event, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListEventBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was not found. Lookups run in the alphabetical order of the field names, which decides
    // the reported ID when several are missing. Example: divider found, emptyView absent, so id
    // stays R.id.emptyView.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error.
      final RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The lookup's generic result is cast to CustomTextView at this assignment, so a view of
      // another class under this ID throws ClassCastException.
      CustomTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.evnetsRecycleView;
      RecyclerView evnetsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (evnetsRecycleView == null) {
        break missingId;
      }

      id = R.id.group_filters;
      LinearLayout groupFilters = ViewBindings.findChildViewById(rootView, id);
      if (groupFilters == null) {
        break missingId;
      }

      id = R.id.info_detail_layout;
      LinearLayout infoDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailLayout == null) {
        break missingId;
      }

      id = R.id.text_charte;
      CustomTextView textCharte = ViewBindings.findChildViewById(rootView, id);
      if (textCharte == null) {
        break missingId;
      }

      id = R.id.text_unsubscription;
      CustomTextView textUnsubscription = ViewBindings.findChildViewById(rootView, id);
      if (textUnsubscription == null) {
        break missingId;
      }

      // This ID comes from com.peldeto.mym.myopel.R, while the others here come from com.peldeto.mym.R. A
      // missing view is still reported by its resource name.
      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_tag_filter;
      CustomTextView txtTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtTagFilter == null) {
        break missingId;
      }

      id = R.id.txt_tag_filter2;
      CustomTextView txtTagFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTagFilter2 == null) {
        break missingId;
      }

      return new FragmentListEventBinding((RelativeLayout) rootView, container, divider, emptyView,
          evnetsRecycleView, groupFilters, infoDetailLayout, textCharte, textUnsubscription,
          toolbar, txtTagFilter, txtTagFilter2);
    }
    // getResourceName yields the full package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a layout lacking one of these views must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
