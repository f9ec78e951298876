/*
 * Handles taps on the five emojis of the first survey page, and kind picks the emoji: 0 to 3 map
 * to ANGRY, SAD, MEH and HAPPY, and any other value maps to HEARTS. Each tap calls the fragment's
 * loadEmojiImages, clears the first-page selections on its VOCViewModel, and then posts the chosen
 * emoji's index to firstRating.
 */
package com.cynovia.crm.common.views.voc;

import android.view.View;

import com.bumptech.glide.f;

/**
 * There is one instance per emoji view, with kind fixed at construction.
 */
public final class VocFirstEmojiClickListener implements View.OnClickListener {
    public final int kind;
    public final VOCSurveyFirstFragment fragment;

    public VocFirstEmojiClickListener(
            VOCSurveyFirstFragment vOCSurveyFirstFragment,
            int i
    ) {
        this.kind = i;
        this.fragment = vOCSurveyFirstFragment;
    }

    @Override
    public final void onClick(View view) {
        VOCViewModel vocViewModel;
        // Every branch runs the same three steps in the same order; only the EmojiEnum whose index
        // is posted differs.
        switch (this.kind) {
            case 0:
                int i = VOCSurveyFirstFragment.DEFAULT_POSITION;
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                vocViewModel = this.fragment.getVocViewModel();
                // clearFirstSelections runs at once, while postValue hands the index to the main
                // thread for later. Observers of firstRating therefore get the new index after the
                // clear. If several posts happen before that pass, only the last one is delivered.
                vocViewModel.clearFirstSelections();
                this.fragment.getVocViewModel().getFirstRating()
                        .postValue(EmojiEnum.ANGRY.getIndex());

                break;
            case 1: {
                int i2 = VOCSurveyFirstFragment.DEFAULT_POSITION;
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                vocViewModel = this.fragment.getVocViewModel();
                vocViewModel.clearFirstSelections();
                this.fragment.getVocViewModel().getFirstRating()
                        .postValue(EmojiEnum.SAD.getIndex());

                break;
            }
            case 2: {
                int i3 = VOCSurveyFirstFragment.DEFAULT_POSITION;
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                vocViewModel = this.fragment.getVocViewModel();
                vocViewModel.clearFirstSelections();
                this.fragment.getVocViewModel().getFirstRating().postValue(EmojiEnum.MEH.getIndex());

                break;
            }
            case 3: {
                int i4 = VOCSurveyFirstFragment.DEFAULT_POSITION;
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                vocViewModel = this.fragment.getVocViewModel();
                vocViewModel.clearFirstSelections();
                this.fragment.getVocViewModel().getFirstRating()
                        .postValue(EmojiEnum.HAPPY.getIndex());

                break;
            }
            // The default case catches kind 4 and any unexpected value, so an out-of-range kind
            // still rates HEARTS.
            default: {
                int i5 = VOCSurveyFirstFragment.DEFAULT_POSITION;
                f.s(this.fragment, "this$0");
                this.fragment.loadEmojiImages();
                vocViewModel = this.fragment.getVocViewModel();
                vocViewModel.clearFirstSelections();
                this.fragment.getVocViewModel().getFirstRating()
                        .postValue(EmojiEnum.HEARTS.getIndex());
            }
        }
    }
}
