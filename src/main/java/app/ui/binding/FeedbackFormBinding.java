/*
 * Gives the feedback screen typed access to its subject and message inputs, its two buttons and an
 * inner container. inflate builds the tree from the layout, optionally adds it to a parent, then
 * calls bind. bind resolves seven required children by id in a fixed order and returns the
 * binding, or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_submit_feedback (SubmitFeedbackActivity): subject and message fields with
 * their input layouts, the submit and cancel buttons, and the mainFeedback container the
 * snackbars are shown on.
 */
public final class FeedbackFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Looked up among the root's descendants by id, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout mainFeedback;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final TextInputEditText subjectEditText;

  @NonNull
  public final TextInputLayout subjectLayout;

  public FeedbackFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull MaterialButton cancel, @NonNull ConstraintLayout mainFeedback, @NonNull TextInputEditText messageEditText, @NonNull TextInputLayout messageLayout, @NonNull TextInputEditText subjectEditText, @NonNull TextInputLayout subjectLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cancel = cancel;
    this.mainFeedback = mainFeedback;
    this.messageEditText = messageEditText;
    this.messageLayout = messageLayout;
    this.subjectEditText = subjectEditText;
    this.subjectLayout = subjectLayout;
  }

  /**
   * Declared to return View although the root is a ConstraintLayout, so ConstraintLayout calls go
   * through the rootView field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Null parent and false flag, so the three-argument form skips its addView branch and never
   * dereferences parent.
   */
  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself when attachToParent is true;
   * parent must then be non-null or addView throws NullPointerException. Adding here instead of
   * through inflate's own flag keeps root as the inflated view, not the parent that inflate
   * returns when attaching.
   */
  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_submit_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the tree is already attached
    // to parent.
    return bind(root);
  }

  /**
   * Example: with every child present except messageLayout, the first four checks pass, id ends as
   * ViewIds.messageLayout, and the exception names that resource. The final cast also requires the
   * root to be a ConstraintLayout.
   */
  @NonNull
  public static FeedbackFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIds.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.mainFeedback;
      ConstraintLayout mainFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedback == null) {
        break missingId;
      }

      id = ViewIds.message_edit_text;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = ViewIds.messageLayout;
      TextInputLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = ViewIds.subject_edit_text;
      TextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = ViewIds.subjectLayout;
      TextInputLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      return new FeedbackFormBinding((ConstraintLayout) rootView, btnSubmit, cancel, mainFeedback, messageEditText, messageLayout, subjectEditText, subjectLayout);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
