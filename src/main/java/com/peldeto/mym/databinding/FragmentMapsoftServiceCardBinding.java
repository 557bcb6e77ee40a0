/*
 * Wraps the root of the fragment_mapsoft_service_card layout, which is itself an
 * ItemDocumentionView and the only bound view. inflate creates it and passes it to bind, which
 * needs no child lookups.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.ItemDocumentionView;

public final class FragmentMapsoftServiceCardBinding implements ViewBinding {
  @NonNull
  private final ItemDocumentionView rootView;

  @NonNull
  public final ItemDocumentionView item;

  private FragmentMapsoftServiceCardBinding(@NonNull ItemDocumentionView rootView,
      @NonNull ItemDocumentionView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ItemDocumentionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsoftServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsoftServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mapsoft_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsoftServiceCardBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and produce a binding with null fields. This check makes a null
    // root fail at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: item is the root itself, so item and getRoot() return the same object.
    ItemDocumentionView item = (ItemDocumentionView) rootView;

    return new FragmentMapsoftServiceCardBinding((ItemDocumentionView) rootView, item);
  }
}
