/*
 * Binds the documentation item layout to typed fields. inflate adds the layout's views into a
 * parent the caller supplies, and bind then looks up eight descendant views by ID and stores them
 * in public final fields. The binding's root is that parent, so getRoot returns the same ViewGroup
 * that was passed in. bind stops at the first view it cannot find and throws, so a binding is only
 * built once all eight lookups return a view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemDocumentationBinding implements ViewBinding {
   /**
    * Holds the parent given to inflate, or whatever View a caller hands to bind directly; each
    * looked-up view is found beneath it.
    */
   @NonNull
   private final View rootView;

   @NonNull
   public final LinearLayout header;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final RelativeLayout iconLayout;

   @NonNull
   public final CustomTextView notificationView;

   @NonNull
   public final LinearLayout textsLayout;

   @NonNull
   public final CustomTextView txtMore;

   @NonNull
   public final CustomTextView txtSubtitle;

   @NonNull
   public final CustomTextView txtTitle;

   /**
    * Private, so instances come only from bind, which has checked each argument for null before
    * calling here.
    */
   private ViewItemDocumentationBinding(@NonNull View rootView, @NonNull LinearLayout header,
       @NonNull ImageView icon, @NonNull RelativeLayout iconLayout,
       @NonNull CustomTextView notificationView, @NonNull LinearLayout textsLayout,
       @NonNull CustomTextView txtMore, @NonNull CustomTextView txtSubtitle,
       @NonNull CustomTextView txtTitle) {
     this.rootView = rootView;
     this.header = header;
     this.icon = icon;
     this.iconLayout = iconLayout;
     this.notificationView = notificationView;
     this.textsLayout = textsLayout;
     this.txtMore = txtMore;
     this.txtSubtitle = txtSubtitle;
     this.txtTitle = txtTitle;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   @NonNull
   public static ViewItemDocumentationBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
     // parent is both where the inflated views go and the root that bind searches, so it cannot be
     // absent; failing here puts the argument name in the message.
     if (parent == null) {
       throw new NullPointerException("parent");
     }
     // The two-argument inflate attaches the new views to parent, and its return value is not kept
     // because bind(parent) finds them inside parent.
     inflater.inflate(R.layout.view_item_documentation, parent);
     return bind(parent);
   }

   @NonNull
   public static ViewItemDocumentationBinding bind(@NonNull View rootView) {
     int id;
     // Labeled block: each step stores the ID in id before its lookup, so the first null result
     // breaks out with id still naming the view that was not found. Lookups run in field order, so
     // when several views are absent only the first one in this order is reported.
     missingId: {
       id = R.id.header;
       LinearLayout header = ViewBindings.findChildViewById(rootView, id);
       if (header == null) {
         break missingId;
       }

       // The ID for icon is taken from the androidx.media R class; it is passed to the same lookup
       // and null check as every other ID here.
       id = androidx.media.R.id.icon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.iconLayout;
       RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
       if (iconLayout == null) {
         break missingId;
       }

       id = com.peldeto.mym.myopel.R.id.notificationView;
       CustomTextView notificationView = ViewBindings.findChildViewById(rootView, id);
       if (notificationView == null) {
         break missingId;
       }

       id = R.id.textsLayout;
       LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
       if (textsLayout == null) {
         break missingId;
       }

       id = com.peldeto.mym.myopel.R.id.txt_more;
       CustomTextView txtMore = ViewBindings.findChildViewById(rootView, id);
       if (txtMore == null) {
         break missingId;
       }

       id = com.peldeto.mym.myopel.R.id.txt_subtitle;
       CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (txtSubtitle == null) {
         break missingId;
       }

       id = com.peldeto.mym.myopel.R.id.txt_title;
       CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
       if (txtTitle == null) {
         break missingId;
       }

       // Reached only after all eight lookups returned a view.
       return new ViewItemDocumentationBinding(rootView, header, icon, iconLayout,
           notificationView, textsLayout, txtMore, txtSubtitle, txtTitle);
     }
     // getResourceName turns the saved numeric ID into its package:type/name form, so the message
     // names the view. For example, if only txt_title is absent, the first seven lookups succeed
     // and the message ends with that resource's name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
