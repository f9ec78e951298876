/*
 * Handles taps on the five emojis of the second survey page, and kind picks the emoji: 0 to 3 map
 * to ANGRY, SAD, MEH and HAPPY, and any other value maps to HEARTS. Each tap calls the fragment's
 * loadEmojiImages, makes binding.questionGroup visible, clears the second-page selections, and
 * posts the emoji's index to secondRating on the fragment's VOCViewModel. A null binding ends the
 * tap with a throw after loadEmojiImages has run but before anything is cleared or posted.
 */
package com.cynovia.crm.common.views.voc;

import app.ui.binding.VocSurveyBinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.f;

/**
 * There is one instance per emoji view, and kind is fixed at construction.
 */
public final class VocSecondEmojiClickListener implements View.OnClickListener {
    public final int kind;
    public final VOCSurveySecondFragment fragment;

    public VocSecondEmojiClickListener(VOCSurveySecondFragment vOCSurveySecondFragment, int i) {
        this.kind = i;
        this.fragment = vOCSurveySecondFragment;
    }

    @Override
    public final void onClick(View view) {
        VOCViewModel viewModel;
        // All branches share one sequence; only the EmojiEnum whose index is posted differs.
        switch (this.kind) {
            case 0: {
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                VocSurveyBinding binding = this.fragment.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                Group group = (Group) binding.questionGroup;
                // 0 is View.VISIBLE. The group is shown on every tap, so the first choice reveals
                // it and later taps keep it shown.
                group.setVisibility(0);

                VOCViewModel viewModel2 = this.fragment.getVocViewModel();
                // The selections are cleared synchronously, while postValue delivers the index to
                // secondRating observers on a later main-thread pass, after the clear.
                viewModel2.clearSecondSelections();
                this.fragment.getVocViewModel().getSecondRating()
                        .postValue(EmojiEnum.ANGRY.getIndex());
                break;
            }
            case 1: {
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                VocSurveyBinding binding = this.fragment.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                Group group2 = (Group) binding.questionGroup;
                group2.setVisibility(0);

                VOCViewModel viewModel2 = this.fragment.getVocViewModel();
                viewModel2.clearSecondSelections();
                this.fragment.getVocViewModel().getSecondRating().postValue(EmojiEnum.SAD.getIndex());

                break;
            }
            case 2: {
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                VocSurveyBinding binding = this.fragment.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                Group group3 = (Group) binding.questionGroup;
                group3.setVisibility(0);

                VOCViewModel viewModel2 = this.fragment.getVocViewModel();
                viewModel2.clearSecondSelections();
                this.fragment.getVocViewModel().getSecondRating().postValue(EmojiEnum.MEH.getIndex());

                break;
            }
            case 3: {
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                VocSurveyBinding binding = this.fragment.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                Group group4 = (Group) binding.questionGroup;
                group4.setVisibility(0);

                viewModel = this.fragment.getVocViewModel();
                viewModel.clearSecondSelections();
                this.fragment.getVocViewModel().getSecondRating()
                        .postValue(EmojiEnum.HAPPY.getIndex());

                break;
            }
            // Kind 4 and above, and any negative kind, land here and post HEARTS.
            default: {
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                VocSurveyBinding binding = this.fragment.binding;
                if (binding == null) {
                    f.J("binding");
                    throw null;
                }
                Group group5 = (Group) binding.questionGroup;
                group5.setVisibility(0);

                viewModel = this.fragment.getVocViewModel();
                viewModel.clearSecondSelections();
                this.fragment.getVocViewModel().getSecondRating()
                        .postValue(EmojiEnum.HEARTS.getIndex());
            }
        }
    }
}
