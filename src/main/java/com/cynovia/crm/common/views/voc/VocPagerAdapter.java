/*
 * Supplies the two fragments of the survey pager: position 0 gets VOCSurveyFirstFragment and
 * position 1 gets VOCSurveySecondFragment. getItemCount is 2, so no other position is requested;
 * any other position would also get a first fragment.
 */
package com.cynovia.crm.common.views.voc;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.f;

public final class VocPagerAdapter extends FragmentStateAdapter {

    public VocPagerAdapter(VOCActivity fm) {
        super(fm);
        f.s(fm, "fm");
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment;
        if (i != 0) {
            if (i != 1) {
                return new VOCSurveyFirstFragment();
            }
            fragment = new VOCSurveySecondFragment();
        } else {
            fragment = new VOCSurveyFirstFragment();
        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
