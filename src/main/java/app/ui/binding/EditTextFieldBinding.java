/*
 * Wraps one registration input row built from either of two layouts that share child ids, and
 * records which layout it came from in variant. Each inflate method fixes the layout and the
 * variant number together and passes the new tree to bind. bind finds the three children and
 * returns the binding, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for a registration text field row: an edit text inside its input layout and a sub
 * title. Serves reg_dob_filed (variant 0) and reg_edit_text_field (variant 1), which hold the
 * same three children.
 */
public final class EditTextFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView subTitle;

  // 0: reg_dob_filed, 1: reg_edit_text_field
  public final int variant;

  public EditTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout,
      @NonNull TextView subTitle, int variant) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.subTitle = subTitle;
    this.variant = variant;
  }

  /**
   * Passing parent with attachToRoot false lets the root's layout_ attributes be resolved against
   * parent while leaving the attach to the caller. With a null parent those attributes are
   * dropped.
   */
  @NonNull
  public static EditTextFieldBinding inflateDob(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return bind(inflater.inflate(LayoutIds.reg_dob_filed, parent, false), 0);
  }

  /**
   * Same as inflateDob apart from the layout and variant 1.
   */
  @NonNull
  public static EditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return bind(inflater.inflate(LayoutIds.reg_edit_text_field, parent, false), 1);
  }

  /**
   * The checks run in the order edit_text, edit_text_layout, sub_title, so when several children
   * are absent the message names the earliest one. The root cast happens only at the return, after
   * all three lookups succeed, and throws ClassCastException if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  public static EditTextFieldBinding bind(@NonNull View rootView, int variant) {
    int id;
    missingId: {
      id = ViewIds.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.edit_text_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new EditTextFieldBinding((ConstraintLayout) rootView, editText, inputLayout, subTitle,
          variant);
    }
    // id holds the lookup that broke out of the block; getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
