/*
 * Binds the expandable item layout to typed fields. inflate adds its views into a given parent,
 * and bind collects six descendant views by ID, returning a binding whose root is that parent. A
 * null lookup ends bind with a NullPointerException naming the first absent ID, so callers either
 * get a binding with all six fields set or none at all.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemExpandableBinding implements ViewBinding {
   /**
    * Holds the parent from inflate, or the View given to bind; the six views below are looked up
    * beneath it.
    */
   @NonNull
   private final View rootView;

   @NonNull
   public final FrameLayout container;

   @NonNull
   public final View dividerItemExpandable;

   @NonNull
   public final RelativeLayout groupHeader;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final ImageView iconExpand;

   @NonNull
   public final CustomTextView txtTitle;

   private ViewItemExpandableBinding(@NonNull View rootView, @NonNull FrameLayout container,
       @NonNull View dividerItemExpandable, @NonNull RelativeLayout groupHeader,
       @NonNull ImageView icon, @NonNull ImageView iconExpand, @NonNull CustomTextView txtTitle) {
     this.rootView = rootView;
     this.container = container;
     this.dividerItemExpandable = dividerItemExpandable;
     this.groupHeader = groupHeader;
     this.icon = icon;
     this.iconExpand = iconExpand;
     this.txtTitle = txtTitle;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   @NonNull
   public static ViewItemExpandableBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
     // Required because parent serves as both the destination of the inflated views and the root
     // that bind searches.
     if (parent == null) {
       throw new NullPointerException("parent");
     }
     // Attaches the views to parent; the returned View is dropped since bind(parent) locates the
     // children inside it.
     inflater.inflate(R.layout.view_item_expandable, parent);
     return bind(parent);
   }

   @NonNull
   public static ViewItemExpandableBinding bind(@NonNull View rootView) {
     int id;
     // Each step sets id before its lookup, so a null result breaks out with id naming that view.
     // The order used here is container, divider, header, icon, expand icon, title, and it decides
     // which ID is reported when several views are absent.
     missingId: {
       id = com.peldeto.mym.myopel.R.id.container;
       FrameLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = R.id.divider_item_expandable;
       View dividerItemExpandable = ViewBindings.findChildViewById(rootView, id);
       if (dividerItemExpandable == null) {
         break missingId;
       }

       id = R.id.group_header;
       RelativeLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
       if (groupHeader == null) {
         break missingId;
       }

       id = androidx.media.R.id.icon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.icon_expand;
       ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
       if (iconExpand == null) {
         break missingId;
       }

       id = com.peldeto.mym.myopel.R.id.txt_title;
       CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
       if (txtTitle == null) {
         break missingId;
       }

       // Only reached once all six lookups have returned a view.
       return new ViewItemExpandableBinding(rootView, container, dividerItemExpandable,
           groupHeader, icon, iconExpand, txtTitle);
     }
     // Converts the saved ID into its resource name, so the exception says which view is absent
     // rather than giving a bare number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
