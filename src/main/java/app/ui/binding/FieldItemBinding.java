/*
 * Builds a ViewBinding over three small layouts: the country dropdown row, the card header and the
 * dropdown form field. Each layout fills the same three untyped slots and the root, and an integer
 * variant records which layout was used. Each factory looks up its required children in a fixed
 * order. If one is absent, it throws NullPointerException naming the first missing ID; otherwise
 * it builds the binding through the all-Object constructor. getRoot switches on variant to return
 * the root as the type that layout expects, handing most cases to getConstraintLayout or
 * getCardRoot, each a plain cast of rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FieldItemBinding implements ViewBinding {
  // Identifies which layout this shared binding instance was created for.
  public final int variant;
  /**
   * Every factory here stores a ConstraintLayout. getRoot and the typed getters cast this field,
   * so a root of another class only fails, with ClassCastException, when one of them is called.
   */
  public final ViewGroup rootView;
  /**
   * Holds the root layout itself in variant 11, the header_text view in 17 and the
   * AutoCompleteTextView in 19, so callers cast according to variant.
   */
  public final Object firstItem;
  /**
   * Receives the last view each factory passes: item_text in 11, tvAction in 17 and sub_title in
   * 19.
   */
  public final Object thirdItem;
  /**
   * Receives item_image in 11, refresh_icn in 17 and drop_down_layout in 19.
   */
  public final Object secondItem;

  /**
   * This overload takes thirdItem before secondItem. It is chosen only when the fourth argument is
   * typed ToolbarBinding; the factories here pass a TextView and so use the other
   * constructor.
   */
  public FieldItemBinding(ViewGroup rootView, Object firstItem, Object thirdItem,
      ToolbarBinding secondItem, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.thirdItem = thirdItem;
    this.secondItem = secondItem;
  }

  public static FieldItemBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
    // before a missing child is reported.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id = ViewIds.item_image;
    // findChildViewById is generic, so this assignment inserts a cast. A view with this ID but of
    // another class throws ClassCastException here, while an absent view yields null.
    ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
    if (itemImage != null) {
      id = ViewIds.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText != null) {
        // The root is passed twice, landing in both rootView and firstItem.
        return new FieldItemBinding(rootLayout, rootLayout, itemImage, itemText, 11);
      }
    }
    // id always holds the last ID tried, so the message names the first view not found. For
    // example, if item_image is found but item_text is absent, id is item_text when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FieldItemBinding inflateCountryItem(LayoutInflater inflater, ViewGroup parent) {
    // Inflates against parent so the root gets layout params from it, but does not attach it; the
    // caller must add the view itself.
    return bind(inflater.inflate(LayoutIds.item_country_dropdown, parent, false));
  }

  /**
   * Unlike bind, the ConstraintLayout cast happens only after all three lookups succeed, so
   * missing views are reported before a wrong root type.
   */
  public static FieldItemBinding inflateCardHeader(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(LayoutIds.my_card_header, parent, false);
    int id = ViewIds.header_text;
    TextView headerText = ViewBindings.findChildViewById(root, id);
    if (headerText != null) {
      id = ViewIds.refresh_icn;
      ImageView refreshIcon = ViewBindings.findChildViewById(root, id);
      if (refreshIcon != null) {
        id = ViewIds.tvAction;
        TextView tvAction = ViewBindings.findChildViewById(root, id);
        if (tvAction != null) {
          return new FieldItemBinding((ConstraintLayout) root, headerText, refreshIcon, tvAction, 17);
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Produces variant 19, with the dropdown, its TextInputLayout and sub_title landing in
   * firstItem, secondItem and thirdItem in that order.
   */
  public static FieldItemBinding inflateDropDownField(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(LayoutIds.reg_drop_down_filed, parent, false);
    int id = ViewIds.drop_down;
    AutoCompleteTextView dropDown = ViewBindings.findChildViewById(root, id);
    if (dropDown != null) {
      id = ViewIds.drop_down_layout;
      TextInputLayout dropDownLayout = ViewBindings.findChildViewById(root, id);
      if (dropDownLayout != null) {
        id = ViewIds.sub_title;
        TextView subTitle = ViewBindings.findChildViewById(root, id);
        if (subTitle != null) {
          return new FieldItemBinding((ConstraintLayout) root, dropDown, dropDownLayout, subTitle, 19);
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches cast rootView to CardView, so on the ConstraintLayout roots the factories build,
   * this throws ClassCastException. getRoot calls it only for variants 14 and 16.
   */
  public final CardView getCardRoot() {
    switch (this.variant) {
      case 14:
        return (CardView) this.rootView;
      default:
        return (CardView) this.rootView;
    }
  }

  /**
   * Every branch, default included, performs the same cast, so the result does not depend on
   * variant. It throws ClassCastException when rootView is not a ConstraintLayout.
   */
  public final ConstraintLayout getConstraintLayout() {
    switch (this.variant) {
      case 0:
        return (ConstraintLayout) this.rootView;
      case 3:
        return (ConstraintLayout) this.rootView;
      case 4:
        return (ConstraintLayout) this.rootView;
      case 5:
        return (ConstraintLayout) this.rootView;
      case 7:
        return (ConstraintLayout) this.rootView;
      case 8:
        return (ConstraintLayout) this.rootView;
      case 9:
        return (ConstraintLayout) this.rootView;
      case 11:
        return (ConstraintLayout) this.rootView;
      case 12:
        return (ConstraintLayout) this.rootView;
      case 13:
        return (ConstraintLayout) this.rootView;
      case 15:
        return (ConstraintLayout) this.rootView;
      case 17:
        return (ConstraintLayout) this.rootView;
      case 19:
        return (ConstraintLayout) this.rootView;
      default:
        return (ConstraintLayout) this.rootView;
    }
  }

  /**
   * Maps variant to the root's declared type. Variants 1, 6 and 18 give a LinearLayout, 2 and 10 a
   * NestedScrollView, and 14 and 16 a CardView; every other value, 11, 17 and 19 included, goes
   * through getConstraintLayout.
   */
  @Override
  public final View getRoot() {
    switch (this.variant) {
      case 0:
        return getConstraintLayout();
      case 1:
        return (LinearLayout) this.rootView;
      case 2:
        return (NestedScrollView) this.rootView;
      case 3:
        return getConstraintLayout();
      case 4:
        return getConstraintLayout();
      case 5:
        return getConstraintLayout();
      case 6:
        return (LinearLayout) this.rootView;
      case 7:
        return getConstraintLayout();
      case 8:
        return getConstraintLayout();
      case 9:
        return getConstraintLayout();
      case 10:
        return (NestedScrollView) this.rootView;
      case 11:
        return getConstraintLayout();
      case 12:
        return getConstraintLayout();
      case 13:
        return getConstraintLayout();
      case 14:
        return getCardRoot();
      case 15:
        return getConstraintLayout();
      case 16:
        return getCardRoot();
      case 17:
        return getConstraintLayout();
      case 18:
        return (LinearLayout) this.rootView;
      case 19:
        return getConstraintLayout();
      default:
        return getConstraintLayout();
    }
  }

  /**
   * All three factories land here, and the arguments fill firstItem, secondItem and thirdItem in
   * parameter order.
   */
  public FieldItemBinding(ViewGroup rootView, Object firstItem, Object secondItem, Object thirdItem,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }
}
