/*
 * Gathers the registration screen's views into one object of typed references, so callers reach
 * each child without their own lookups. inflate builds the tree with no parent and hands it to
 * bind. bind checks each required id in a fixed order and wraps the four included layouts in their
 * own bindings. It then either returns a fully populated binding or throws, naming the first id it
 * could not find. All state is final fields set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for activity_registration: the field list, the age check box, the next button, two
 * progress overlays, the subscription panel and the toolbar. The root is stored twice, as
 * rootView and as rootLayout.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the cast root, so it is always a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ageCheckBox;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout, so
   * changing it shows or hides those members together.
   */
  @NonNull
  public final Group checkboxGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * A nested binding over the progress_layout include rather than a View; its inner views are
   * reached through its own fields.
   */
  @NonNull
  public final TrophyProgressBinding progressLayout;

  /**
   * A separate overlay bound from progress_layout_1; it wraps a different included view than
   * progressLayout.
   */
  @NonNull
  public final TrophyProgressBinding progressLayout1;

  @NonNull
  public final RecyclerView regRsvView;

  @NonNull
  public final FrameLayout subFrameLayout;

  /**
   * A nested binding over the subscription_layout include, distinct from the plain subFrameLayout
   * field.
   */
  @NonNull
  public final SubscriptionLayoutBinding subscriptionLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvCheckBox;

  /**
   * Only stores references; it looks nothing up and checks nothing. bind passes the same root for
   * both rootView and rootLayout.
   */
  public ActivityRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ageCheckBox, @NonNull Group checkboxGroup,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton nextBtn,
      @NonNull TrophyProgressBinding progressLayout,
      @NonNull TrophyProgressBinding progressLayout1, @NonNull RecyclerView regRsvView,
      @NonNull FrameLayout subFrameLayout, @NonNull SubscriptionLayoutBinding subscriptionLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvCheckBox) {
    this.rootView = rootView;
    this.ageCheckBox = ageCheckBox;
    this.checkboxGroup = checkboxGroup;
    this.rootLayout = rootLayout;
    this.nextBtn = nextBtn;
    this.progressLayout = progressLayout;
    this.progressLayout1 = progressLayout1;
    this.regRsvView = regRsvView;
    this.subFrameLayout = subFrameLayout;
    this.subscriptionLayout = subscriptionLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvCheckBox = tvCheckBox;
  }

  /**
   * The null parent and false attach flag mean the root's layout_ attributes are not resolved
   * against any parent, and attaching getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(LayoutIds.activity_registration, null, false);
    return bind(root);
  }

  /**
   * The first lookup that returns null breaks out of the labeled block, and id still holds that
   * child's id for the error message. Example: if next_btn is absent, ageCheckBox and
   * checkboxGroup are found, id is ViewIds.next_btn, and the exception names that resource.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      id = ViewIds.ageCheckBox;
      CheckBox ageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ageCheckBox == null) {
        break missingId;
      }

      id = ViewIds.checkboxGroup;
      Group checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = ViewIds.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so TrophyProgressBinding.bind never receives
      // null; an exception thrown inside it propagates out of this bind unchanged.
      TrophyProgressBinding binding_progressLayout = TrophyProgressBinding.bind(progressLayout);

      id = ViewIds.progress_layout_1;
      View progressLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout1 == null) {
        break missingId;
      }
      TrophyProgressBinding binding_progressLayout1 = TrophyProgressBinding.bind(progressLayout1);

      id = ViewIds.reg_rsv_view;
      RecyclerView regRsvView = ViewBindings.findChildViewById(rootView, id);
      if (regRsvView == null) {
        break missingId;
      }

      id = ViewIds.sub_frame_layout;
      FrameLayout subFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.subscription_layout;
      View subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }
      SubscriptionLayoutBinding binding_subscriptionLayout =
          SubscriptionLayoutBinding.bind(subscriptionLayout);

      id = ViewIds.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = ViewIds.tvCheckBox;
      TextView tvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBox == null) {
        break missingId;
      }

      // The same cast root fills both the first and fourth parameters.
      return new ActivityRegistrationBinding(rootLayout, ageCheckBox, checkboxGroup, rootLayout,
          nextBtn, binding_progressLayout, binding_progressLayout1, regRsvView, subFrameLayout,
          binding_subscriptionLayout, binding_toolbarLayout, tvCheckBox);
    }
    // Reached only through a break. If id has no resource name, getResourceName throws
    // Resources.NotFoundException instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Covariant override of ViewBinding.getRoot(), so callers get a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
