package app.shell;

import adapters.BadgesAdapter;

import android.app.Activity;
import android.content.Context;

import api.Notifier;

import async.GpsStateListener;
import async.OTAPaymentRepository;
import async.PendingResult;
import async.ResultContinuation;
import async.ValueContinuation;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.C_2;
import com.google.firebase.sessions.E_2;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.protobuf.p_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.views.activities.EditNumberActivity;
import com.cynovia.crm.common.views.activities.EditNumberOTPActivity;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.OTPActivity;
import com.cynovia.crm.common.views.activities.OffersFilterActivity;
import com.cynovia.crm.common.views.activities.OnBoardScreenActivity;
import com.cynovia.crm.common.views.activities.SubmitFeedbackActivity;
import com.cynovia.crm.common.views.activities.TransactionsFiltersActivity;
import com.cynovia.crm.common.views.activities.badges.badgecabinet.BadgeCabinetActivity;
import com.cynovia.crm.common.views.activities.offers.NewOffersFilterActivity;

import dispatch.ExecutorHolder;
import dispatch.Item2;
import dispatch.ItemListener;

import encoding.Encoders;

import app.help.OnResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import logging.LogSource;
import logging.LogSourceListener;

import messaging.ClickListener;
import messaging.StatusResolver;

import outcomes.ResultEvent;
import outcomes.ResultSignal;

import proto.ProtoMessage;

import records.EventRecord;

import registry.RegistryHook;

import reports.Report;

import subscribers.SessionSubscriber;
import subscribers.SubscriberProvider;
import subscribers.SubscriberRegistry;

import app.telemetry.Dispatcher;

/**
 * One class serves many callback interfaces. The kind passed to the constructor picks the branch
 * in each method, so the same number means different things in different methods.
 */
public final class MultiplexHandler implements Item2, ItemListener, LogSourceListener, BadgesAdapter, ValueContinuation, ResultContinuation, RegistryHook, Notifier, GpsStateListener, TabLayoutMediator.TabConfigurationStrategy, OnResultCallback {
    public final int kind;

    public MultiplexHandler(int i) {
        this.kind = i;
    }

    @Override
    public List process(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Context context = ShellApplication.appContext;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 13 encodes an event record to UTF-8 bytes, kind 16 encodes a report, and every
        // other kind serializes a protocol message.
        switch (this.kind) {
            case 13:
                return Encoders.encoder.encode((EventRecord) obj).getBytes(Charset.forName("UTF-8"));
            // The default label sits above case 16 but still only catches kinds other than 13 and
            // 16.
            default:
                p_2 message = (ProtoMessage) obj;
                // getClass() throws NullPointerException on a null message before any buffer is
                // allocated.
                message.getClass();
                try {
                    int size = message.h(null);
                    // The array is sized exactly from h. Any mismatch between size and output.f
                    // after writing throws, so an incomplete array is never returned.
                    byte[] bytes = new byte[size];
                    com.google.protobuf.g output = new com.google.protobuf.g(bytes, size);
                    message.w(output);
                    if (size - output.f != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (IOException e) {
                    // This rethrows unchecked because apply declares no checked exceptions.
                    throw new RuntimeException("Serializing " + ProtoMessage.class.getName()
                            + " to a byte array threw an IOException (should never happen).", e);
                }
            case 16:
                Report report = (Report) obj;
                // These getClass() calls fail fast on a null report or a null dispatcher.
                report.getClass();
                Dispatcher dispatcher = ClickListener.dispatcher;
                dispatcher.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException from encoding is swallowed. The caller then gets whatever bytes
                // were written before it, possibly an empty array.
                try {
                    dispatcher.encodeObject(report, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public void notifyChanged() {
        // Each branch only reads one static activity field and returns. Kinds 22, 24, 25 and 27
        // choose the field, and any other kind reads the feedback request code.
        switch (this.kind) {
            case 22:
                C_2 companion = EditNumberActivity.Companion;
                return;
            case 24:
                EmailScreen emailScreen = EmailActivity.emailScreen;
                return;
            case 25:
                int loginRequestCode = LoginActivity.requestCode;
                return;
            case 27:
                int currentPage = OnBoardScreenActivity.currentPage;
                return;
            default:
                int feedbackRequestCode = SubmitFeedbackActivity.requestCode;
                return;
        }
    }

    @Override
    public OTAPaymentRepository continueWith(Object obj) {
        // Both branches return the result of k.i(null). Kind 18 casts to ResultEvent and others
        // cast to ResultSignal, so a mismatched object throws ClassCastException.
        switch (this.kind) {
            case 18:
                ResultEvent event = (ResultEvent) obj;
                return com.google.android.gms.internal.mlkit_common.k.i(null);
            default:
                ResultSignal signal = (ResultSignal) obj;
                return com.google.android.gms.internal.mlkit_common.k.i(null);
        }
    }

    @Override
    public Object resolve(PendingResult result) {
        int code;
        // Kind 14 yields 403 and every other kind yields -1, returned boxed as an Integer.
        switch (this.kind) {
            case 14: {
                Object status = StatusResolver.INSTANCE;
                code = 403;
                break;
            }
            default: {
                Object status = StatusResolver.INSTANCE;
                code = -1;
                break;
            }
        }
        return code;
    }

    @Override
    public Object create(com.fasterxml.jackson.databind.util.d_2 container) {
        // Each kind from 0 to 14 maps to one factory. Any other kind, negative ones included,
        // falls to FirebaseSessionsRegistrar.c.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            // Case 2 reads holder c and case 3 reads holder b, not the alphabetical order. The
            // casts assume each holder yields a ScheduledExecutorService.
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                // Reading this static field forces ExecutorsRegistrar's class initialization
                // before the UI executor is returned.
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebaseMessagingRegistrar.a(container);
            case 8:
                return FirebasePerfRegistrar.a(container);
            case 9:
                Set subscribers = container.l(SessionSubscriber.class);
                SubscriberRegistry registry = SubscriberRegistry.instance;
                // This is double-checked creation. The second null check inside the lock keeps
                // racing threads from building a second registry.
                if (registry == null) {
                    synchronized (SubscriberRegistry.class) {
                        registry = SubscriberRegistry.instance;
                        if (registry == null) {
                            registry = new SubscriberRegistry(0);
                            SubscriberRegistry.instance = registry;
                        }
                    }
                }
                return new SubscriberProvider(subscribers, registry);
            case 10:
                return FirebaseSessionsRegistrar.e(container);
            case 11:
                return FirebaseSessionsRegistrar.f(container);
            case 12:
                return FirebaseSessionsRegistrar.a(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            case 14:
                return FirebaseSessionsRegistrar.d(container);
            default:
                return FirebaseSessionsRegistrar.c(container);
        }
    }

    @Override
    public void onResult(String str, int i, String str2, boolean z) {
        // All four arguments are ignored. The kind only selects which filter activity's static
        // state is read.
        switch (this.kind) {
            case 0:
                boolean isFilterApplied = OffersFilterActivity.isFilterApplied;
                return;
            case 1:
                int transactionsFilterCount = TransactionsFiltersActivity.filterCount;
                return;
            default:
                int offersFilterCount = NewOffersFilterActivity.filterCount;
                return;
        }
    }

    @Override
    public void onLogSource(LogSource logSource) {
    }

    @Override
    public void onError(Exception exc) {
        // Both kinds pass the exception to f.s with the label "it" after reading a different
        // activity's static field.
        switch (this.kind) {
            case 23:
                int requestCode = EditNumberOTPActivity.requestCode;
                com.bumptech.glide.f.s(exc, "it");
                return;
            default:
                Activity activity = OTPActivity.activity;
                com.bumptech.glide.f.s(exc, "it");
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        E_2 companion = BadgeCabinetActivity.Companion;
        com.bumptech.glide.f.s(tab, "tab");
        // Position 0 is labelled sh_active, and every other position, not just 1, gets sh_expired.
        if (i == 0) {
            int localeIndex = ResourceIds.defaultLocaleIndex;
            tab.setText(S4_2.p("sh_active", null, 6));
        } else {
            int localeIndex = ResourceIds.defaultLocaleIndex;
            tab.setText(S4_2.p("sh_expired", null, 6));
        }
    }
}
