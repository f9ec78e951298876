/*
 * Builds the notification-settings screen's view holder. Both inflate overloads end in bind, which
 * looks up five child views by id in a fixed order. bind returns a binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first id it could not find.
 * getRoot hands back the root view that was passed to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for indonesia_activity_notification (NotificationActivity): the subtitle, the
 * setting_Layout panel and the push, SMS and email consent switches.
 */
public final class IndonesiaActivityNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat emailShellGoSwitch;

  @NonNull
  public final SwitchCompat pushShellGoSwitch;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final SwitchCompat smsShellGoSwitch;

  @NonNull
  public final TextView subTitle;

  public IndonesiaActivityNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat emailShellGoSwitch, @NonNull SwitchCompat pushShellGoSwitch, @NonNull LinearLayout settingLayout, @NonNull SwitchCompat smsShellGoSwitch, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.emailShellGoSwitch = emailShellGoSwitch;
    this.pushShellGoSwitch = pushShellGoSwitch;
    this.settingLayout = settingLayout;
    this.smsShellGoSwitch = smsShellGoSwitch;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated without a container to take layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static IndonesiaActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndonesiaActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view here means root is always the layout's
    // own root view. Passing true to inflate would return the parent instead. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.indonesia_activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndonesiaActivityNotificationBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break the exception can name the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block to the throw. Only when all five views are found
    // does the method return.
    missingId: {
      id = ViewIds.emailShellGoSwitch;
      SwitchCompat emailShellGoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailShellGoSwitch == null) {
        break missingId;
      }

      id = ViewIds.pushShellGoSwitch;
      SwitchCompat pushShellGoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushShellGoSwitch == null) {
        break missingId;
      }

      id = ViewIds.setting_Layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = ViewIds.smsShellGoSwitch;
      SwitchCompat smsShellGoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsShellGoSwitch == null) {
        break missingId;
      }

      id = ViewIds.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IndonesiaActivityNotificationBinding((ConstraintLayout) rootView, emailShellGoSwitch, pushShellGoSwitch, settingLayout, smsShellGoSwitch, subTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name. A missing subTitle, for
    // example, gives a message ending in id/subTitle.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
