/*
 * Binds an accessories list layout with a ConstraintLayout root. It holds a RecyclerView, a title
 * TextView, a CardView close button and a divider View, plus a Group, image, title and description
 * whose IDs carry the no_accessory prefix. Both inflate overloads inflate
 * fragment_plp_accessories_list and hand the root to bind. bind resolves the eight children in
 * field order and returns the holder, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;

public final class FragmentPlpAccessoriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so the caller must provide
   * both before any items appear.
   */
  @NonNull
  public final RecyclerView accessoriesList;

  @NonNull
  public final TextView accessoryTitle;

  /**
   * The close control is typed as CardView. The binding attaches no click listener, so any
   * behaviour comes from whoever holds this reference.
   */
  @NonNull
  public final CardView closeButton;

  /**
   * lineView is bound as a plain View, so only the View API is reachable through this field.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView noAccessoryDescription;

  /**
   * This Group's visibility applies to the views it references in the layout, so one call can show
   * or hide the no_accessory views as a set.
   */
  @NonNull
  public final Group noAccessoryGroup;

  @NonNull
  public final ImageView noAccessoryImg;

  @NonNull
  public final TextView noAccessoryTitle;

  private FragmentPlpAccessoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accessoriesList, @NonNull TextView accessoryTitle,
      @NonNull CardView closeButton, @NonNull View lineView,
      @NonNull TextView noAccessoryDescription, @NonNull Group noAccessoryGroup,
      @NonNull ImageView noAccessoryImg, @NonNull TextView noAccessoryTitle) {
    this.rootView = rootView;
    this.accessoriesList = accessoriesList;
    this.accessoryTitle = accessoryTitle;
    this.closeButton = closeButton;
    this.lineView = lineView;
    this.noAccessoryDescription = noAccessoryDescription;
    this.noAccessoryGroup = noAccessoryGroup;
    this.noAccessoryImg = noAccessoryImg;
    this.noAccessoryTitle = noAccessoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlpAccessoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlpAccessoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps parent's layout params while letting
    // attachToParent decide. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_plp_accessories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlpAccessoriesListBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Lookups stop at the first null. If, for example, closeButton and lineView were both absent,
    // the message would name only closeButton, because it is checked first.
    missingId: {
      id = R.id_2.accessories_list;
      RecyclerView accessoriesList = ViewBindings.findChildViewById(rootView, id);
      if (accessoriesList == null) {
        break missingId;
      }

      id = R.id_2.accessory_title;
      TextView accessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessoryTitle == null) {
        break missingId;
      }

      id = R.id_2.closeButton;
      CardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id_2.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id_2.no_accessory_description;
      TextView noAccessoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryDescription == null) {
        break missingId;
      }

      id = R.id_2.no_accessory_group;
      // Group extends View, so it is found by ID like the other children even though it draws
      // nothing of its own.
      Group noAccessoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryGroup == null) {
        break missingId;
      }

      id = R.id_2.no_accessory_img;
      ImageView noAccessoryImg = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryImg == null) {
        break missingId;
      }

      id = R.id_2.no_accessory_title;
      TextView noAccessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise a
      // ClassCastException is thrown after all eight children were found.
      return new FragmentPlpAccessoriesListBinding((ConstraintLayout) rootView, accessoriesList,
          accessoryTitle, closeButton, lineView, noAccessoryDescription, noAccessoryGroup,
          noAccessoryImg, noAccessoryTitle);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
