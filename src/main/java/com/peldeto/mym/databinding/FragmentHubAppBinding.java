/*
 * Wraps a layout whose root is itself a ListView, exposing that one view both as the root and as
 * listView. No child lookup is needed, so bind only checks for null and casts.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

/** A view binding for {@link R.layout#fragment_hub_app} layout file. */
public final class FragmentHubAppBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /** A view of the layout. */
  @NonNull public final ListView listView;

  private FragmentHubAppBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated ListView itself, which bind casts. When
    // attaching, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_hub_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubAppBinding bind(@NonNull View rootView) {
    // Explicit check, because the root is used directly rather than searched for. A null root
    // fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listView and rootView are the same object. A root that is not a ListView throws
    // ClassCastException here.
    ListView listView = (ListView) rootView;

    return new FragmentHubAppBinding((ListView) rootView, listView);
  }
}
