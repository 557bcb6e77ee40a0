/*
 * Binds the item_dealer_appointment_empty_package layout, a RelativeLayout root containing the
 * forfait title TextView, to a typed holder. inflate builds the view and delegates to bind. bind
 * reuses the root as forfait and looks up tv_forfait_title, then either returns the holder or
 * throws with the missing id's name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemDealerAppointmentEmptyPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout forfait;

  @NonNull
  public final TextView tvForfaitTitle;

  private ItemDealerAppointmentEmptyPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout forfait, @NonNull TextView tvForfaitTitle) {
    this.rootView = rootView;
    this.forfait = forfait;
    this.tvForfaitTitle = tvForfaitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealerAppointmentEmptyPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealerAppointmentEmptyPackageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dealer_appointment_empty_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealerAppointmentEmptyPackageBinding bind(@NonNull View rootView) {
    // The root layout itself is the "forfait" view.
    RelativeLayout forfait = (RelativeLayout) rootView;

    // id is declared outside the labeled block so that, after a break, it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.tv_forfait_title;
      // The search covers descendants only, which is why forfait is taken from the root directly
      // rather than looked up.
      TextView tvForfaitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForfaitTitle == null) {
        break missingId;
      }

      // rootView and forfait refer to the same RelativeLayout, so getRoot() and forfait return one
      // object.
      return new ItemDealerAppointmentEmptyPackageBinding((RelativeLayout) rootView, forfait,
          tvForfaitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
