/*
 * Inflates the loyalty pop-up layout and gathers its two buttons, close and icon images, and title
 * texts into one binding whose root is the layout's ConstraintLayout. inflate does the inflation
 * and the lookups in one step, then hands every found view to the constructor. A missing child
 * ends in an exception that names it, so callers get either a complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LoyaltyPopUpBinding implements ViewBinding {

   public final ConstraintLayout root;

   public final MaterialButton addButton;

   public final ImageView closeButton;

   public final ImageView icon;

   public final MaterialButton laterButton;

   public final TextView subTitle;

   public final TextView title;

   public LoyaltyPopUpBinding(ConstraintLayout root, MaterialButton addButton, ImageView closeButton,
       ImageView icon, MaterialButton laterButton, TextView subTitle, TextView title) {
      this.root = root;
      this.addButton = addButton;
      this.closeButton = closeButton;
      this.icon = icon;
      this.laterButton = laterButton;
      this.subTitle = subTitle;
      this.title = title;
   }

   @Override
   public View getRoot() {
      return root;
   }

   /**
    * A null parent with attachToRoot false leaves the view detached and drops the root element's
    * layout_* attributes; the caller must attach getRoot() itself.
    */
   public static LoyaltyPopUpBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(LayoutIds.kris_flyer_pop_up, null, false);
      int id;
      missingId: {
         // Lookups follow the constructor's parameter order, and the first null breaks out with id
         // still set to the view that was not found.
         id = ViewIds.add_btn;
         MaterialButton addButton = ViewBindings.findChildViewById(root, id);
         if (addButton == null) {
            break missingId;
         }

         id = ViewIds.btn_close;
         ImageView btnClose = ViewBindings.findChildViewById(root, id);
         if (btnClose == null) {
            break missingId;
         }

         id = ViewIds.img_icn;
         ImageView imgIcn = ViewBindings.findChildViewById(root, id);
         if (imgIcn == null) {
            break missingId;
         }

         id = ViewIds.later_btn;
         MaterialButton laterButton = ViewBindings.findChildViewById(root, id);
         if (laterButton == null) {
            break missingId;
         }

         id = ViewIds.sub_title;
         TextView subTitle = ViewBindings.findChildViewById(root, id);
         if (subTitle == null) {
            break missingId;
         }

         id = ViewIds.title;
         TextView title = ViewBindings.findChildViewById(root, id);
         if (title == null) {
            break missingId;
         }

         // Assumes the layout's root is a ConstraintLayout; because the cast runs after all
         // lookups, a wrong root type throws ClassCastException only once every child was found.
         return new LoyaltyPopUpBinding((ConstraintLayout) root, addButton, btnClose, imgIcn,
             laterButton, subTitle, title);
      }
      // Example: if the later button is the first missing child, id is ViewIds.later_btn here and
      // its resource name appears in the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
