/*
 * Wraps an already-inflated day-by-day timings screen. The static bind method looks up each
 * required child of the given root in a fixed order inside one labeled block, and the constructor
 * stores the root, the back button and eight labels in final fields. The first missing child
 * breaks out of the block, and the id left in the shared local variable names that view in the
 * thrown exception. The divider, the per-day time labels and the toolbar are also looked up, but
 * only their presence matters: they are not stored in the returned object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Every field is final and set only by the constructor, so a binding's references never change
 * once bind has returned it.
 */
public final class DayWiseTimingsBinding implements ViewBinding {

   public final ConstraintLayout root;

   public final ImageView backButton;

   public final TextView fridayLabel;

   public final TextView mondayLabel;

   public final TextView saturdayLabel;

   public final TextView sundayLabel;

   public final TextView thursdayLabel;

   public final TextView timingsLabel;

   public final TextView tuesdayLabel;

   public final TextView wednesdayLabel;

   /**
    * Stores the given references without checking them; bind calls it only after every lookup has
    * returned non-null, but a direct caller could pass nulls through.
    */
   public DayWiseTimingsBinding(ConstraintLayout root, ImageView backButton, TextView fridayLabel,
       TextView mondayLabel, TextView saturdayLabel, TextView sundayLabel, TextView thursdayLabel,
       TextView timingsLabel, TextView tuesdayLabel, TextView wednesdayLabel) {
      this.root = root;
      this.backButton = backButton;
      this.fridayLabel = fridayLabel;
      this.mondayLabel = mondayLabel;
      this.saturdayLabel = saturdayLabel;
      this.sundayLabel = sundayLabel;
      this.thursdayLabel = thursdayLabel;
      this.timingsLabel = timingsLabel;
      this.tuesdayLabel = tuesdayLabel;
      this.wednesdayLabel = wednesdayLabel;
   }

   @Override
   public View getRoot() {
      return root;
   }

   /**
    * Either returns a complete binding or throws; it never returns null.
    */
   public static DayWiseTimingsBinding bind(View rootView) {
      // Declared outside the labeled block so that its last value survives the break and can be
      // reported afterwards.
      int id;
      missingId: {
         id = ViewIds.backButtonDayWise;
         ImageView backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton == null) {
            break missingId;
         }

         // This cast runs only after the back button is found; a root of another type fails here
         // with ClassCastException, not with the missing-view exception.
         ConstraintLayout root = (ConstraintLayout) rootView;

         id = ViewIds.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = ViewIds.lblFriday;
         TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
         if (fridayLabel == null) {
            break missingId;
         }

         // Example: if the Friday time label is missing, id still holds ViewIds.lblFridayTime when
         // the break jumps out, so the exception message names that resource.
         id = ViewIds.lblFridayTime;
         TextView fridayTime = ViewBindings.findChildViewById(rootView, id);
         if (fridayTime == null) {
            break missingId;
         }

         id = ViewIds.lblMonday;
         TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
         if (mondayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblMondayTime;
         TextView mondayTime = ViewBindings.findChildViewById(rootView, id);
         if (mondayTime == null) {
            break missingId;
         }

         id = ViewIds.lblSaturday;
         TextView saturdayLabel = ViewBindings.findChildViewById(rootView, id);
         if (saturdayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblSaturdayTime;
         TextView saturdayTime = ViewBindings.findChildViewById(rootView, id);
         if (saturdayTime == null) {
            break missingId;
         }

         id = ViewIds.lblSunday;
         TextView sundayLabel = ViewBindings.findChildViewById(rootView, id);
         if (sundayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblSundayTime;
         TextView sundayTime = ViewBindings.findChildViewById(rootView, id);
         if (sundayTime == null) {
            break missingId;
         }

         id = ViewIds.lblThursday;
         TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
         if (thursdayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblThursdayTime;
         TextView thursdayTime = ViewBindings.findChildViewById(rootView, id);
         if (thursdayTime == null) {
            break missingId;
         }

         id = ViewIds.lblTimings;
         TextView timingsLabel = ViewBindings.findChildViewById(rootView, id);
         if (timingsLabel == null) {
            break missingId;
         }

         id = ViewIds.lblTuesday;
         TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
         if (tuesdayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblTuesdayTime;
         TextView tuesdayTime = ViewBindings.findChildViewById(rootView, id);
         if (tuesdayTime == null) {
            break missingId;
         }

         id = ViewIds.lblWednesday;
         TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
         if (wednesdayLabel == null) {
            break missingId;
         }

         id = ViewIds.lblWednesdayTime;
         TextView wednesdayTime = ViewBindings.findChildViewById(rootView, id);
         if (wednesdayTime == null) {
            break missingId;
         }

         id = ViewIds.toolbarDayWise;
         Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         // Reached only when all eighteen lookups succeeded; nine of the found views plus the root
         // go to the constructor.
         return new DayWiseTimingsBinding(root, backButton, fridayLabel,
             mondayLabel, saturdayLabel, sundayLabel, thursdayLabel, timingsLabel, tuesdayLabel,
             wednesdayLabel);
      }
      // Reached only through a break; getResourceName turns the numeric id into its full resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Missing views surface as NullPointerException, so a caller that wants to handle this case
      // must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
