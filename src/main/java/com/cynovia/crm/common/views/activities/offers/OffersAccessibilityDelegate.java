/*
 * Sets the screen-reader reading order on the offers screen. Each instance is attached to one
 * view, and when accessibility builds that view's node it marks the node to be read after one
 * fixed view from the fragment's binding. The type chosen at construction picks that anchor view.
 * The binding is read from the fragment on every call rather than captured, so the delegate can be
 * created before the binding exists, but the binding must be set by the time accessibility queries
 * the node.
 */
package com.cynovia.crm.common.views.activities.offers;

import app.ui.binding.OffersBinding;
import app.ui.binding.ToolbarBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class OffersAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Selects the anchor view in the switch below; any value other than 0 to 4 falls to the
     * default branch.
     */
    public final int type;
    /**
     * Kept as a reference so each call sees the fragment's current binding rather than one
     * captured at construction.
     */
    public final OffersFragment fragment;

    public OffersAccessibilityDelegate(OffersFragment offersFragment, int i) {
        super();
        this.type = i;
        this.fragment = offersFragment;
    }

    /**
     * The accessibility framework calls this when it builds the host view's node.
     * setTraversalAfter tells services such as TalkBack to reach this node only after the anchor
     * view, and super then adds the default node data.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Targets: 0 the toolbar's filter icon, 1 lblOffersLocked, 2 btnSeeAllLocked, 3
        // listLockedOffers, 4 lblOffersUnlocked, and any other value btnSeeAllUnlocked.
        switch (this.type) {
            case 0: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    // This anchor sits inside the nested toolbar binding, which is cast before its
                    // filterIcon is read. The other cases use direct fields of the offers binding.
                    ImageView imageView = ((ToolbarBinding) offersBinding.tbOffers).filterIcon;
                    if (imageView != null) {
                        accessibilityNodeInfoCompat.setTraversalAfter(imageView);
                        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                        return;
                    }
                    return;
                }
                // Reached only when the fragment has no binding. f.J is given the field name, and
                // the throw null that follows ends the method with a NullPointerException if that
                // call returns.
                f.J("binding");
                throw null;
            }
            case 1: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    accessibilityNodeInfoCompat.setTraversalAfter(offersBinding.lblOffersLocked);
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
                f.J("binding");
                throw null;
            }
            case 2: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    accessibilityNodeInfoCompat.setTraversalAfter(offersBinding.btnSeeAllLocked);
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
                f.J("binding");
                throw null;
            }
            case 3: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    // The locked-offers list field is cast to RecyclerView before it is used as
                    // the anchor.
                    accessibilityNodeInfoCompat.setTraversalAfter((RecyclerView) offersBinding.listLockedOffers);
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
                f.J("binding");
                throw null;
            }
            case 4: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    accessibilityNodeInfoCompat.setTraversalAfter((TextView) offersBinding.lblOffersUnlocked);
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
                f.J("binding");
                throw null;
            }
            default: {
                f.s(view, "host");
                f.s(accessibilityNodeInfoCompat, "info");
                OffersBinding offersBinding = this.fragment.binding;
                if (offersBinding != null) {
                    accessibilityNodeInfoCompat.setTraversalAfter(offersBinding.btnSeeAllUnlocked);
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                    return;
                }
                f.J("binding");
                throw null;
            }
        }
    }
}
