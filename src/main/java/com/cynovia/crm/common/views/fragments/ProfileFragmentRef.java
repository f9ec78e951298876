/*
 * A plain holder that keeps a final reference to one ProfileFragment.
 */
package com.cynovia.crm.common.views.fragments;

public final class ProfileFragmentRef {
    public final ProfileFragment fragment;

    public ProfileFragmentRef(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
