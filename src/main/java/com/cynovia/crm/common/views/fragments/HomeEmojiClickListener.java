/*
 * Click handler for the emoji row of a dialog in HomeFragment, with one instance per emoji, chosen
 * by index. Indices 0 to 4 map in order to ANGRY, SAD, MEH, HAPPY and HEARTS. Each of those
 * dismisses the fragment's dialog and opens the survey through PumpAndOrderNavigation with that
 * emoji's index. Any other index only dismisses the dialog.
 */
package com.cynovia.crm.common.views.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.views.voc.EmojiEnum;

public final class HomeEmojiClickListener
implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public HomeEmojiClickListener(HomeFragment homeFragment, int n) {
        this.index = n;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.fragment.dismissDialog();
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so a click arriving after detachment fails here instead of opening the
                // survey.
                FragmentActivity activity = this.fragment.requireActivity();
                PumpAndOrderNavigation.openSurvey(activity, EmojiEnum.ANGRY.getIndex());
                return;
            }
            case 1: {
                this.fragment.dismissDialog();
                FragmentActivity activity = this.fragment.requireActivity();
                PumpAndOrderNavigation.openSurvey(activity, EmojiEnum.SAD.getIndex());
                return;
            }
            case 2: {
                this.fragment.dismissDialog();
                FragmentActivity activity = this.fragment.requireActivity();
                PumpAndOrderNavigation.openSurvey(activity, EmojiEnum.MEH.getIndex());
                return;
            }
            case 3: {
                this.fragment.dismissDialog();
                FragmentActivity activity = this.fragment.requireActivity();
                PumpAndOrderNavigation.openSurvey(activity, EmojiEnum.HAPPY.getIndex());
                return;
            }
            case 4: {
                this.fragment.dismissDialog();
                FragmentActivity activity = this.fragment.requireActivity();
                PumpAndOrderNavigation.openSurvey(activity, EmojiEnum.HEARTS.getIndex());
                return;
            }
        }
        // Any index outside 0 to 4 falls through to here and opens no survey.
        this.fragment.dismissDialog();
    }
}
