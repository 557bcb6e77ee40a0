/*
 * Binds the fragment_command layout: four CommandButtonView widgets and one TextView are looked up
 * under a ConstraintLayout root and kept in final fields. inflate creates the tree and always
 * passes it through bind, which either returns a full binding or throws naming the first id it
 * could not find. The fields are never reassigned, so each binding stays tied to the one view tree
 * it was built from.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.CommandButtonView;
import com.peldeto.mym.remote.R;

public final class FragmentCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four button fields share the type CommandButtonView and differ only by the id bind looked
   * them up with.
   */
  @NonNull
  public final CommandButtonView commandHornBtn;

  @NonNull
  public final CommandButtonView commandLightBtn;

  @NonNull
  public final CommandButtonView commandLockBtn;

  @NonNull
  public final CommandButtonView commandUnlockBtn;

  @NonNull
  public final TextView lockInfoText;

  private FragmentCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommandButtonView commandHornBtn, @NonNull CommandButtonView commandLightBtn,
      @NonNull CommandButtonView commandLockBtn, @NonNull CommandButtonView commandUnlockBtn,
      @NonNull TextView lockInfoText) {
    this.rootView = rootView;
    this.commandHornBtn = commandHornBtn;
    this.commandLightBtn = commandLightBtn;
    this.commandLockBtn = commandLockBtn;
    this.commandUnlockBtn = commandUnlockBtn;
    this.lockInfoText = lockInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout itself; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws once the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Checks run horn, light, lock, unlock, then the info text; for example, if both lock
      // buttons are missing, only command_lock_btn is reported.
      id = R.id.command_horn_btn;
      CommandButtonView commandHornBtn = ViewBindings.findChildViewById(rootView, id);
      if (commandHornBtn == null) {
        break missingId;
      }

      id = R.id.command_light_btn;
      CommandButtonView commandLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (commandLightBtn == null) {
        break missingId;
      }

      id = R.id.command_lock_btn;
      CommandButtonView commandLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (commandLockBtn == null) {
        break missingId;
      }

      id = R.id.command_unlock_btn;
      CommandButtonView commandUnlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (commandUnlockBtn == null) {
        break missingId;
      }

      id = R.id.lock_info_text;
      TextView lockInfoText = ViewBindings.findChildViewById(rootView, id);
      if (lockInfoText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new FragmentCommandBinding((ConstraintLayout) rootView, commandHornBtn,
          commandLightBtn, commandLockBtn, commandUnlockBtn, lockInfoText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the package, type
    // and entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
