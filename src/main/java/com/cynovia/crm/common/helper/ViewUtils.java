/*
 * Small view helpers: hiding and showing the soft keyboard, resetting a CustomOtpView after an
 * error, and dimming the views that a ConstraintLayout Group references. The keyboard and dimming
 * helpers catch and ignore every exception.
 */
package com.cynovia.crm.common.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;

public abstract class ViewUtils {

    /**
     * Passed as the flags argument of hideSoftInputFromWindow, where 0 requests no extra
     * behaviour.
     */
    public final static int ZERO_VALUE = 0;

    static {
        // Encodes the key; the result is not used
        "KEY_PLACEHOLDER".getBytes();
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), ZERO_VALUE);
        } catch (Exception ex) {
            //ignore keyboard hide
        }
    }

    /** Clears the typed code and puts the normal box background back after an error. */
    public static void resetOtpView(Context context, com.cynovia.crm.common.custom.CustomOtpView view) {
        // This helper has no try, so a null view or context throws to the caller.
        view.setText("");
        view.setItemBackground(androidx.core.content.ContextCompat.getDrawable(context, app.resources.DrawableIds.bg_otp_item));
    }

    public static void showKeyboard(Context context, AppCompatEditText view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
            //ignore keyboard show
        }
    }

    public static void dimReferencedViews(Group group) {
        try {
            for (int id : group.getReferencedIds()) {
                // Views are looked up from the group's root view, so referenced ids outside that
                // hierarchy come back null and are skipped; each found view is set to half
                // opacity.
                View view = group.getRootView().findViewById(id);

                if (view != null) {
                    view.setAlpha(0.5f);
                }
            }
        } catch (Exception ex) {
            // ignore
        }
    }
}
