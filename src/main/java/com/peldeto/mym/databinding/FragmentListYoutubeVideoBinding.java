/*
 * Gives typed, final access to a LinearLayout root, a filter text view and a RecyclerView from the
 * layout inflated below. inflate builds the tree and hands the root to bind, which casts it, looks
 * up the two children by ID and constructs the binding only if both exist.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentListYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root in bind rather than looked up, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView txtTagFilter;

  @NonNull
  public final RecyclerView videosRecycleView;

  private FragmentListYoutubeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CustomTextView txtTagFilter,
      @NonNull RecyclerView videosRecycleView) {
    this.rootView = rootView;
    this.container = container;
    this.txtTagFilter = txtTagFilter;
    this.videosRecycleView = videosRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the root by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListYoutubeVideoBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Cast first, so a root of another class throws ClassCastException before any ID is checked.
      final LinearLayout container = (LinearLayout) rootView;
      id = R.id.txt_tag_filter;
      CustomTextView txtTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtTagFilter == null) {
        break missingId;
      }

      // If txt_tag_filter was found but this lookup fails, id stays at R.id.videosRecycleView and
      // that name goes into the message.
      id = R.id.videosRecycleView;
      RecyclerView videosRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecycleView == null) {
        break missingId;
      }

      return new FragmentListYoutubeVideoBinding((LinearLayout) rootView, container, txtTagFilter,
          videosRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
