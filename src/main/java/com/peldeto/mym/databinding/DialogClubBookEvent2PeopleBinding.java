/*
 * Inflates the dialog_club_book_event_2_people layout and holds its close text, one-person and
 * two-person buttons and description as fields. inflate inflates without attaching, adds the root
 * to parent when asked, then calls bind. bind resolves the four required views in order and builds
 * the binding, or throws NullPointerException naming the first id not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class DialogClubBookEvent2PeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnClose;

  @NonNull
  public final CustomButton btnOnePeople;

  @NonNull
  public final CustomButton btnTwoPeople;

  @NonNull
  public final CustomTextView txtDescription;

  private DialogClubBookEvent2PeopleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnClose, @NonNull CustomButton btnOnePeople,
      @NonNull CustomButton btnTwoPeople, @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOnePeople = btnOnePeople;
    this.btnTwoPeople = btnTwoPeople;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClubBookEvent2PeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClubBookEvent2PeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from parent yet returns
    // the root itself; attachToParent true then calls addView, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.dialog_club_book_event_2_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClubBookEvent2PeopleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The block is left by break as soon as one lookup returns null, so views later in the order
    // are never searched once an earlier one is missing.
    missingId: {
      id = R.id.btn_close;
      CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_one_people;
      CustomButton btnOnePeople = ViewBindings.findChildViewById(rootView, id);
      if (btnOnePeople == null) {
        break missingId;
      }

      id = R.id.btn_two_people;
      CustomButton btnTwoPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoPeople == null) {
        break missingId;
      }

      // Unlike the other three, this id is read from com.peldeto.mym.myopel.R.
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that type even when every
      // child is found.
      return new DialogClubBookEvent2PeopleBinding((LinearLayout) rootView, btnClose, btnOnePeople,
          btnTwoPeople, txtDescription);
    }
    // For example, if btn_two_people is absent the message ends in id/btn_two_people, and
    // btn_close and btn_one_people were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
