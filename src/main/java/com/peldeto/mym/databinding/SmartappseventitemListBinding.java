/*
 * Binds the smartappseventitem_list layout, whose root is a RecyclerView that is also exposed as
 * smartappseventitemList. bind performs no child lookup: it only checks for null and casts the
 * root, and both inflate overloads end in it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class SmartappseventitemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView smartappseventitemList;

  private SmartappseventitemListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView smartappseventitemList) {
    this.rootView = rootView;
    this.smartappseventitemList = smartappseventitemList;
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartappseventitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartappseventitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only, and attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.smartappseventitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartappseventitemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root, so smartappseventitemList and getRoot return the same RecyclerView, and
    // any other root type fails this cast.
    RecyclerView smartappseventitemList = (RecyclerView) rootView;

    return new SmartappseventitemListBinding((RecyclerView) rootView, smartappseventitemList);
  }
}
