package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_refer_a_friend, built by hand in ReferAFriendActivity.getLayoutId().
 * The fields carry the names the screen uses: cardView is the invite button (btnInviteFriends),
 * imageView the code container (code_container), titleView the message (referMsgView), subtitleView
 * the referral code (referral_code), iconView the picture (referral_img), progressView the terms
 * text (tnc) and listView the copy-code text (tvCopyRD).
 */
public final class ActivityReferAFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final TextView listView;

  public ActivityReferAFriendBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomView, @NonNull MaterialButton cardView, @NonNull ConstraintLayout imageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull ToolbarBinding toolbarBinding, @NonNull TextView progressView, @NonNull TextView listView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.toolbarBinding = toolbarBinding;
    this.progressView = progressView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
