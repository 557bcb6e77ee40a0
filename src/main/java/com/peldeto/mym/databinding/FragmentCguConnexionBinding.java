/*
 * Binds the fragment_cgu_connexion layout, whose root is a ScrollView, to four typed fields: a
 * button, a checkbox and two text views. inflate builds the view tree and passes it to bind. bind
 * looks up the four children in order and creates the binding only when all of them are present,
 * and throws otherwise. The ids come from two resource classes, R.ViewIds and
 * com.peldeto.mym.myopel.R.MyopelViewIds, and the layout must contain a view for each of them.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCguConnexionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomCheckBox checkbox;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentCguConnexionBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomCheckBox checkbox,
      @NonNull CustomTextView text, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.checkbox = checkbox;
    this.text = text;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCguConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCguConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The view is attached below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cgu_connexion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCguConnexionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      // The lookup result is assigned to the declared type, so a view that has this id but a
      // different class fails with ClassCastException instead of giving null.
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.checkbox;
      CustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.ViewIds.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentCguConnexionBinding((ScrollView) rootView, btnValidate, checkbox, text,
          txtTitle);
    }
    // id still holds the last id tried, which is the one not found, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
