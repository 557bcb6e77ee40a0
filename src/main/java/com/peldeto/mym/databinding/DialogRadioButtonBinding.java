/*
 * Binds the dialog_radio_button layout, a ScrollView root holding one LinearLayout under the id
 * radio. inflate builds the tree and passes it to bind. bind returns the binding if that child
 * exists and otherwise throws a NullPointerException with the id's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class DialogRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout radio;

  private DialogRadioButtonBinding(@NonNull ScrollView rootView, @NonNull LinearLayout radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root reaches bind; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labelled block can name it in the
    // exception; with one lookup that name can only be radio.
    int id;
    missingId: {
      id = R.id.radio;
      LinearLayout radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a ScrollView.
      return new DialogRadioButtonBinding((ScrollView) rootView, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
