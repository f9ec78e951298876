/*
 * Adapts one class to six callback interfaces, where the int passed to the constructor decides
 * which activity's static state each callback reads. No callback returns a value built from that
 * state, and none changes shared state.
 */
package app.shell;

import android.app.Activity;
import android.content.Context;

import api.Notifier;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.views.activities.EditNumberActivity;
import com.cynovia.crm.common.views.activities.EditNumberOTPActivity;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.OTPActivity;
import com.cynovia.crm.common.views.activities.OffersFilterActivity;
import com.cynovia.crm.common.views.activities.TransactionsFiltersActivity;
import com.cynovia.crm.common.views.activities.badges.badgecabinet.BadgeCabinetActivity;

import app.help.OnResultCallback;

import java.util.List;

public final class MultiplexHandler implements ComponentRegistrarProcessor, Consumer<Object>, Notifier, OnFailureListener, TabLayoutMediator.TabConfigurationStrategy, OnResultCallback {
    /**
     * Fixed at construction; notifyChanged, onResult and onFailure switch on it, while
     * processRegistrar, accept and onConfigureTab ignore it.
     */
    public final int kind;

    public MultiplexHandler(int i) {
        this.kind = i;
    }

    /**
     * Returns the registrar's component list as is, with no filtering or wrapping.
     */
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    /**
     * The cast throws ClassCastException for any argument that is not a Throwable; after that, the
     * application context is read and nothing more happens.
     */
    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Context context = ShellApplication.appContext;
    }

    @Override
    public void notifyChanged() {
        // Each branch at most reads one static activity field and returns. Kinds 22, 24 and 25
        // choose the field; the onboarding (27) and feedback screens (any other kind) have none.
        switch (this.kind) {
            case 22:
                EditNumberActivity.Companion companion = EditNumberActivity.Companion;
                return;
            case 24:
                EmailActivity.Companion emailCompanion = EmailActivity.Companion;
                return;
            case 25:
                int loginRequestCode = LoginActivity.REQUEST_CODE_LOGIN;
                return;
            case 27:
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(String str, int i, String str2, boolean z) {
        // All four arguments are ignored. Kind 0 reads the offers filter's static state, 1 the
        // transactions filter's; the new offers filter (any other kind) has none.
        switch (this.kind) {
            case 0:
                boolean isFilterApplied = OffersFilterActivity.Companion.getOffersFilterApplied();
                return;
            case 1:
                int transactionsFilterCount = TransactionsFiltersActivity.DEFAULT_RESULT;
                return;
            default:
                return;
        }
    }

    /**
     * Kind 23 reads the edit-number OTP companion, while every other kind reads the OTP screen's
     * active instance; both paths then hand the exception and the label "it" to f.s and return.
     */
    @Override
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 23:
                EditNumberOTPActivity.Companion otpCompanion = EditNumberOTPActivity.Companion;
                com.bumptech.glide.f.s(exc, "it");
                return;
            default:
                Activity activity = OTPActivity.activeInstance;
                com.bumptech.glide.f.s(exc, "it");
                return;
        }
    }

    /**
     * The position alone picks the label, so with two tabs, position 0 gets the text from S4_2.p
     * for "sh_active" and position 1 the one for "sh_expired"; any position above 1 also gets
     * "sh_expired".
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        BadgeCabinetActivity.Companion companion = BadgeCabinetActivity.Companion;
        com.bumptech.glide.f.s(tab, "tab");
        if (i == 0) {
            tab.setText(S4_2.p("sh_active", null, 6));
        } else {
            tab.setText(S4_2.p("sh_expired", null, 6));
        }
    }
}
