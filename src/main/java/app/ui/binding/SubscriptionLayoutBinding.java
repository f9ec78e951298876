/*
 * Connects the views of the included subscription panel to typed fields. bind searches the root
 * for nine required children in a fixed order and stops at the first one it cannot find, throwing
 * a NullPointerException that names that view's resource id. When all nine are present, it builds
 * the binding with the root cast to ConstraintLayout. The fields never change after that, and
 * getRoot hands back the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

/**
 * Binding for the subscription panel included in the registration screen: title, subtitle, a
 * list of subscriptions and the yes/no buttons.
 */
public final class SubscriptionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView fieldInfoText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final RecyclerView subsRsvView;

  @NonNull
  public final TextView subsSubTitle;

  @NonNull
  public final TextView subsTitle;

  @NonNull
  public final MaterialButton yesBtn;

  public SubscriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView fieldInfoText,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull MaterialButton noBtn,
      @NonNull RecyclerView subsRsvView, @NonNull TextView subsSubTitle,
      @NonNull TextView subsTitle, @NonNull MaterialButton yesBtn) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.fieldInfoText = fieldInfoText;
    this.guideline = guideline;
    this.icon = icon;
    this.noBtn = noBtn;
    this.subsRsvView = subsRsvView;
    this.subsSubTitle = subsSubTitle;
    this.subsTitle = subsTitle;
    this.yesBtn = yesBtn;
  }

  /**
   * Binds the included panel. The root must be a ConstraintLayout.
   */
  @NonNull
  public static SubscriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so when a break leaves the block, id is the one
    // that was missing. For example, if btn_container and field_info_text are found but guideline
    // is not, the message names ViewIds.guideline.
    missingId: {
      id = ViewIds.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = ViewIds.field_info_text;
      TextView fieldInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoText == null) {
        break missingId;
      }

      // The guideline is required just like the visible views, so removing it from the layout
      // makes bind throw.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.no_btn;
      MaterialButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = ViewIds.subs_rsv_view;
      RecyclerView subsRsvView = ViewBindings.findChildViewById(rootView, id);
      if (subsRsvView == null) {
        break missingId;
      }

      id = ViewIds.subs_sub_title;
      TextView subsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsSubTitle == null) {
        break missingId;
      }

      id = ViewIds.subs_title;
      TextView subsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsTitle == null) {
        break missingId;
      }

      id = ViewIds.yes_btn;
      MaterialButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // This is reached only when all nine lookups found their view; the cast throws
      // ClassCastException for any other root type.
      return new SubscriptionLayoutBinding((ConstraintLayout) rootView, btnContainer,
          fieldInfoText, guideline, icon, noBtn, subsRsvView, subsSubTitle, subsTitle, yesBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
