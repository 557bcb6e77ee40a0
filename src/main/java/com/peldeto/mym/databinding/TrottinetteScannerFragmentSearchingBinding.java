/*
 * Wraps the inflated searching-state scanner layout in a typed holder. inflate creates the view
 * tree and always passes it to bind, which looks up each required child by id and either builds
 * the holder with every reference or throws. The holder keeps the root LinearLayout and nine
 * public fields, all set once in the private constructor, so callers read the views directly
 * instead of calling findViewById. The error panel is wrapped in its own nested binding object, so
 * errorView is a binding rather than a view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class TrottinetteScannerFragmentSearchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bleBoundedDevices;

  @NonNull
  public final ListView bleDevices;

  @NonNull
  public final CustomTextView detectedObjectCountLabel;

  @NonNull
  public final ImageView detectingImage;

  /**
   * Binding of the included error panel, built by handing the found errorView container to the
   * error layout's bind; the panel's children are reached through this object, not as fields here.
   */
  @NonNull
  public final TrottinetteScannerFragmentErrorBinding errorView;

  /**
   * The same object as the root: bind casts the root itself rather than searching for a child, so
   * fragmentContainer and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final CustomTextView totalBoundedDeviceLabels;

  @NonNull
  public final TextView totalDeviceLabels;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check or,
   * for fragmentContainer, has come from the root cast.
   */
  private TrottinetteScannerFragmentSearchingBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bleBoundedDevices, @NonNull ListView bleDevices,
      @NonNull CustomTextView detectedObjectCountLabel, @NonNull ImageView detectingImage,
      @NonNull TrottinetteScannerFragmentErrorBinding errorView,
      @NonNull LinearLayout fragmentContainer, @NonNull ProgressBar loader,
      @NonNull CustomTextView totalBoundedDeviceLabels, @NonNull TextView totalDeviceLabels) {
    this.rootView = rootView;
    this.bleBoundedDevices = bleBoundedDevices;
    this.bleDevices = bleDevices;
    this.detectedObjectCountLabel = detectedObjectCountLabel;
    this.detectingImage = detectingImage;
    this.errorView = errorView;
    this.fragmentContainer = fragmentContainer;
    this.loader = loader;
    this.totalBoundedDeviceLabels = totalBoundedDeviceLabels;
    this.totalDeviceLabels = totalDeviceLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrottinetteScannerFragmentSearchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout is inflated without parent layout params
    // and left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrottinetteScannerFragmentSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root is returned rather than the
    // parent; the parent, when given, only supplies layout params. With attachToParent true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.trottinette_scanner_fragment_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrottinetteScannerFragmentSearchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bleBoundedDevices;
      // findChildViewById searches below the root, so a view carrying this id only on the root
      // itself would not count and bind would throw.
      ListView bleBoundedDevices = ViewBindings.findChildViewById(rootView, id);
      if (bleBoundedDevices == null) {
        break missingId;
      }

      id = R.id.bleDevices;
      ListView bleDevices = ViewBindings.findChildViewById(rootView, id);
      if (bleDevices == null) {
        break missingId;
      }

      id = R.id.detectedObjectCountLabel;
      CustomTextView detectedObjectCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (detectedObjectCountLabel == null) {
        break missingId;
      }

      id = R.id.detectingImage;
      ImageView detectingImage = ViewBindings.findChildViewById(rootView, id);
      if (detectingImage == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      TrottinetteScannerFragmentErrorBinding binding_errorView = TrottinetteScannerFragmentErrorBinding.bind(errorView);

      // Cast rather than looked up; a root that is not a LinearLayout fails here with
      // ClassCastException, before the loader and label lookups run.
      LinearLayout fragmentContainer = (LinearLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.totalBoundedDeviceLabels;
      CustomTextView totalBoundedDeviceLabels = ViewBindings.findChildViewById(rootView, id);
      if (totalBoundedDeviceLabels == null) {
        break missingId;
      }

      id = R.id.totalDeviceLabels;
      TextView totalDeviceLabels = ViewBindings.findChildViewById(rootView, id);
      if (totalDeviceLabels == null) {
        break missingId;
      }

      return new TrottinetteScannerFragmentSearchingBinding((LinearLayout) rootView,
          bleBoundedDevices, bleDevices, detectedObjectCountLabel, detectingImage,
          binding_errorView, fragmentContainer, loader, totalBoundedDeviceLabels,
          totalDeviceLabels);
    }
    // Reached only by a break, with id still holding the constant of the lookup that failed: for
    // example, if both list views are found but detectedObjectCountLabel is not, the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
