/*
 * Holds references to a survey screen's views in one of two shapes, set by whichever constructor
 * ran and recorded in variant. inflate produces only the NestedScrollView shape (variant 1). It
 * inflates the survey layout for parent without attaching, looks up thirteen children, wraps the
 * emoji row through MultiItemBinding.bindEmojiRow and passes the results to the second
 * constructor. Fields are declared as View, ViewGroup or Object so that both constructors can fill
 * them with different concrete types, so getRoot and any caller must check variant before treating
 * a field as a specific type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class VocSurveyBinding implements ViewBinding {

   public final ViewGroup root;

   /**
    * An ImageView in variant 0 and a Group in variant 1; cast only after checking variant.
    */
   public final View commentGroup;

   /**
    * A MaterialButton in variant 0 and a RecyclerView in variant 1.
    */
   public final View itemsList;

   /**
    * Typed Object because variant 1 stores a MultiItemBinding here, which is not a View, while
    * variant 0 stores a ConstraintLayout.
    */
   public final Object emojiPallet;

   /**
    * A Guideline in variant 0 and a TextInputLayout in variant 1.
    */
   public final View commentLayout;

   public final TextView commentLabel;

   public final TextView commentSubtitle;

   public final View questionGroup;

   public final TextView satisfactionLabel;

   /**
    * A ConstraintLayout in variant 0 and a TextInputEditText in variant 1, so code that reads the
    * comment text must be on variant 1.
    */
   public final View commentInput;

   public final TextView headerLabel;

   public final TextView questionLabel;

   public final TextView stepLabel;

   public final View subtitle;

   // 0: root is a ConstraintLayout, otherwise a NestedScrollView
   public final int variant;

   /**
    * Builds the variant 0 shape, where several fields carry view types unlike those of the second
    * constructor; inflate never calls it.
    */
   public VocSurveyBinding(ConstraintLayout root, ImageView commentGroup, MaterialButton itemsList,
       ConstraintLayout emojiPallet, Guideline commentLayout, TextView commentLabel,
       TextView commentSubtitle, ImageView questionGroup, TextView satisfactionLabel,
       ConstraintLayout commentInput, TextView headerLabel, TextView questionLabel, TextView stepLabel,
       View subtitle) {
      this.variant = 0;
      this.root = root;
      this.commentGroup = commentGroup;
      this.itemsList = itemsList;
      this.emojiPallet = emojiPallet;
      this.commentLayout = commentLayout;
      this.commentLabel = commentLabel;
      this.commentSubtitle = commentSubtitle;
      this.questionGroup = questionGroup;
      this.satisfactionLabel = satisfactionLabel;
      this.commentInput = commentInput;
      this.headerLabel = headerLabel;
      this.questionLabel = questionLabel;
      this.stepLabel = stepLabel;
      this.subtitle = subtitle;
   }

   /**
    * Builds the variant 1 shape, the one inflate returns; parameters arrive in the order inflate
    * looks the views up, not in field order.
    */
   public VocSurveyBinding(NestedScrollView root, MultiItemBinding emojiPallet,
       TextInputEditText commentInput, Group commentGroup, Group questionGroup, RecyclerView itemsList,
       TextInputLayout commentLayout, TextView commentLabel, TextView commentSubtitle,
       TextView satisfactionLabel, TextView headerLabel, TextView questionLabel, TextView stepLabel,
       TextView subtitle) {
      this.variant = 1;
      this.root = root;
      this.emojiPallet = emojiPallet;
      this.commentInput = commentInput;
      this.commentGroup = commentGroup;
      this.questionGroup = questionGroup;
      this.itemsList = itemsList;
      this.commentLayout = commentLayout;
      this.commentLabel = commentLabel;
      this.commentSubtitle = commentSubtitle;
      this.satisfactionLabel = satisfactionLabel;
      this.headerLabel = headerLabel;
      this.questionLabel = questionLabel;
      this.stepLabel = stepLabel;
      this.subtitle = subtitle;
   }

   @Override
   public View getRoot() {
      // The cast matches the constructor that ran; only the two constructors set variant, to 0 or
      // 1, so the default branch always means a NestedScrollView root.
      switch (this.variant) {
         case 0:
            return (ConstraintLayout) root;
         default:
            return (NestedScrollView) root;
      }
   }

   /**
    * parent supplies layout parameters for the inflated root, while attachToRoot false keeps the
    * view out of parent until the caller adds getRoot(). Returns a complete binding or throws.
    */
   public static VocSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(LayoutIds.fragment_voc_survey, parent, false);
      int id;
      missingId: {
         // The emoji row is checked first, so when it is absent the error names it even if later
         // views are missing too.
         id = ViewIds.emojiPallet;
         View emojiPallet = ViewBindings.findChildViewById(root, id);
         if (emojiPallet == null) {
            break missingId;
         }
         // The emojiPallet field holds the result of MultiItemBinding.bindEmojiRow, not the raw child
         // view.
         MultiItemBinding emojiPallet2 = MultiItemBinding.bindEmojiRow(emojiPallet);

         id = ViewIds.etComment;
         TextInputEditText etComment = ViewBindings.findChildViewById(root, id);
         if (etComment == null) {
            break missingId;
         }

         id = ViewIds.groupComment;
         Group groupComment = ViewBindings.findChildViewById(root, id);
         if (groupComment == null) {
            break missingId;
         }

         id = ViewIds.groupQuestion;
         Group groupQuestion = ViewBindings.findChildViewById(root, id);
         if (groupQuestion == null) {
            break missingId;
         }

         id = ViewIds.rvItems;
         RecyclerView rvItems = ViewBindings.findChildViewById(root, id);
         if (rvItems == null) {
            break missingId;
         }

         id = ViewIds.tilComment;
         TextInputLayout tilComment = ViewBindings.findChildViewById(root, id);
         if (tilComment == null) {
            break missingId;
         }

         id = ViewIds.tvCommentLabel;
         TextView tvCommentLabel = ViewBindings.findChildViewById(root, id);
         if (tvCommentLabel == null) {
            break missingId;
         }

         id = ViewIds.tvCommentSubtitle;
         TextView tvCommentSubtitle = ViewBindings.findChildViewById(root, id);
         if (tvCommentSubtitle == null) {
            break missingId;
         }

         id = ViewIds.tvEmojiSatisfaction;
         TextView tvEmojiSatisfaction = ViewBindings.findChildViewById(root, id);
         if (tvEmojiSatisfaction == null) {
            break missingId;
         }

         id = ViewIds.tvHeader;
         TextView tvHeader = ViewBindings.findChildViewById(root, id);
         if (tvHeader == null) {
            break missingId;
         }

         id = ViewIds.tvQuestion;
         TextView tvQuestion = ViewBindings.findChildViewById(root, id);
         if (tvQuestion == null) {
            break missingId;
         }

         id = ViewIds.tvStepLabel;
         TextView tvStepLabel = ViewBindings.findChildViewById(root, id);
         if (tvStepLabel == null) {
            break missingId;
         }

         id = ViewIds.tvSubtitle;
         TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
         if (tvSubtitle == null) {
            break missingId;
         }

         // Requires the survey layout's root to be a NestedScrollView; any other root throws
         // ClassCastException here, after every child was already found.
         return new VocSurveyBinding((NestedScrollView) root, emojiPallet2, etComment, groupComment,
             groupQuestion, rvItems, tilComment, tvCommentLabel, tvCommentSubtitle,
             tvEmojiSatisfaction, tvHeader, tvQuestion, tvStepLabel, tvSubtitle);
      }
      // id holds the last id tried. For example, if the header text was the first missing child,
      // it is ViewIds.tvHeader, and getResourceName formats it for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
