package androidx.camera.core.impl.utils;

import app.transport.DeliveryRuntime;
import app.transport.OfferDetailActivityBase2;
import app.transport.OffersAdapter;

import app.perf.ContentBinding;

import app.navigation.MetricMessage;
import app.navigation.MetricMessageBuilder;

import app.dispatch.ClickListener;
import app.dispatch.OTAPaymentRepository;

import app.threading.Item2;
import app.threading.ThreadSettings;

import app.tasks.ButtonClickListener;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.v0_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.pubnub.api.endpoints.files.GetFileUrl;
import com.pubnub.api.endpoints.files.SendFile;
import com.pubnub.api.endpoints.remoteaction.RetryingRemoteAction;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.enums.PromotionsEnum;
import com.cynovia.crm.common.views.activities.LoginActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.providers.LogSource;

import app.messaging.JsonHelper;

import app.listeners.ItemListener;

/* Runs one of several deferred actions, selected by the operation code in c. */
public final class a_2 implements Runnable {
    /**
     * Selects which branch run() takes. d is the target and e the argument, cast differently per
     * branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public a_2(int operation, Object target, Object argument) {
        this.c = operation;
        this.d = target;
        this.e = argument;
    }

    /**
     * Hands source to the provider exactly once. The handler is read and cleared under the
     * provider's lock but called only after the lock is released. A second call, once delegate is
     * no longer EMPTY, throws IllegalStateException.
     */
    private final void a() {
        ClickListener provider = (ClickListener) this.d;
        LogSource source = (LogSource) this.e;
        if (provider.delegate == ClickListener.EMPTY) {
            app.providers.ProviderHandler handler;
            synchronized (provider) {
                handler = provider.handler;
                provider.handler = null;
                provider.delegate = source;
            }
            handler.handle(source);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every code not listed here, including 16 and anything above 28, falls to the default
        // branch. That branch expects a LoginActivity and a String, so an unlisted code with other
        // types fails with ClassCastException.
        switch (this.c) {
            case 0:
                Threads.a((Runnable) this.d, (CountDownLatch) this.e);
                return;
            case 1:
                DualSurfaceProcessor.g((DualSurfaceProcessor) this.d, (SurfaceRequest) this.e);
                return;
            case 2:
                DualSurfaceProcessor.f((DualSurfaceProcessor) this.d, (SurfaceOutput) this.e);
                return;
            case 3:
                AudioSource.f((AudioSource) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            case 4:
                AudioSource.i((AudioSource) this.d, (AudioSource.AudioSourceCallback) this.e);
                return;
            case 5:
                AudioSource.d((AudioSource) this.d, (BufferProvider) this.e);
                return;
            case 6:
                AudioSource.c((AudioSource.AudioSourceCallback) this.d, (Throwable) this.e);
                return;
            case 7:
                ViewTransition.a((ViewTransition) this.d, (View[]) this.e);
                return;
            case 8:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.d, (Typeface) this.e);
                return;
            case 9:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.d, (Violation) this.e);
                return;
            case 10:
                FragmentStrictMode.a((String) this.d, (Violation) this.e);
                return;
            case 11:
                // Here e is the queue and d the runnable, the reverse of the target/argument
                // pairing used by the other branches.
                DispatchQueue.a((DispatchQueue) this.e, (Runnable) this.d);
                return;
            case 12:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.d, (Context) this.e);
                return;
            case 13:
                final JobService service = (JobInfoSchedulerService) this.d;
                JobParameters jobParameters = (JobParameters) this.e;
                int i = JobInfoSchedulerService.c;
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false);
                return;
            case 14:
                a();
                return;
            case 15:
                final OTAPaymentRepository repository = (OTAPaymentRepository) this.d;
                LogSource provider = (LogSource) this.e;
                // Checked and updated under the repository's lock. While values is null the
                // provider is queued unresolved; afterwards it is resolved at once and its value
                // appended.
                synchronized (repository) {
                    if (repository.values == null) {
                        repository.pendingProviders.add(provider);
                    } else {
                        repository.values.add(provider.get());
                    }
                }
                return;
            case 17:
                final ThreadSettings settings = (ThreadSettings) this.e;
                final Runnable runnable = (Runnable) this.d;
                // Priority and thread policy are applied to the current thread before the runnable
                // runs. They are never restored, so they stay on that thread afterwards.
                android.os.Process.setThreadPriority(settings.priority);
                final StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Runs only after the thread settings are in place, so the runnable sees them.
                runnable.run();
                return;
            case 18:
                Callable callable = (Callable) this.d;
                ButtonClickListener buttonClickListener = (ButtonClickListener) this.e;
                // Any Exception from call() completes the future exceptionally instead of
                // propagating. An Error is not caught and leaves the future unset.
                try {
                    Object result = callable.call();
                    AbstractResolvableFuture future = (Item2) buttonClickListener.future;
                    int i2 = Item2.INITIAL_STATE;
                    future.set(result);
                    return;
                } catch (Exception exception) {
                    AbstractResolvableFuture future = (Item2) buttonClickListener.future;
                    int i3 = Item2.INITIAL_STATE;
                    future.setException(exception);
                    return;
                }
            case 19:
                final app.sending.UrgentSender sender = (app.sending.UrgentSender) this.d;
                CountDownLatch countDownLatch = (CountDownLatch) this.e;
                sender.getClass();
                try {
                    final OfferDetailActivityBase2 transport = sender.transport;
                    // The destination is rebuilt with HIGHEST priority before the upload.
                    final Priority priority = Priority.HIGHEST;
                    if (transport instanceof OfferDetailActivityBase2) {
                        final OffersAdapter offersAdapter = transport.destination.withPriority(priority);
                        DeliveryRuntime.getInstance().uploader.upload(offersAdapter, 1);
                    } else if (Log.isLoggable(com.fasterxml.jackson.module.kotlin.a_2.p("ForcedSender"), 5)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Expected instance of `TransportImpl`, got `");
                        sb.append(transport);
                    }
                } catch (SQLException ex) {}
                // Releases whoever waits on the latch once the upload attempt has ended.
                countDownLatch.countDown();
                return;
            case 20:
                final b0_2 receiver = (b0_2) this.d;
                final Intent intent = (Intent) this.e;
                receiver.getClass();
                b0_2.a(intent);
                return;
            case 21:
                final JsonHelper jsonHelper = (JsonHelper) this.d;
                final ItemListener itemListener = (ItemListener) this.e;
                jsonHelper.getClass();
                // onResult is inside the try, so an exception thrown by the listener itself is
                // also passed to onError.
                try {
                    itemListener.onResult(jsonHelper.compute());
                    return;
                } catch (Exception exception) {
                    itemListener.onError(exception);
                    return;
                }
            case 22:
                final app.cache.PrefsCache cache = (app.cache.PrefsCache) this.d;
                Context context = (Context) this.e;
                // Preferences are created lazily and only once. A null context leaves them unset
                // for a later call, and mode 0 is Context.MODE_PRIVATE.
                if (cache.preferences == null && context != null) {
                    cache.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            case 23:
                final AppStartTrace appStartTrace = (AppStartTrace) this.d;
                final MetricMessageBuilder builder = (MetricMessageBuilder) this.e;
                Timer timer = AppStartTrace.R;
                appStartTrace.getClass();
                // The built message is recorded with the FOREGROUND_BACKGROUND process state.
                appStartTrace.d.c((MetricMessage) builder.g(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            case 24:
                final ContentBinding contentBinding = (ContentBinding) this.d;
                final app.perf.QueuedEvent event = (app.perf.QueuedEvent) this.e;
                core.util.FieldTextWatcher watcher = ContentBinding.WATCHER;
                contentBinding.getClass();
                contentBinding.deliver(event.payload, event.state);
                return;
            case 25:
                GetFileUrl.a((GetFileUrl) this.d, (app.operations.BinaryOperation) this.e);
                return;
            case 26:
                SendFile.a((SendFile) this.d, (app.operations.BinaryOperation) this.e);
                return;
            case 27:
                RetryingRemoteAction.a((RetryingRemoteAction) this.d, (app.operations.BinaryOperation) this.e);
                return;
            case 28:
                final MemberBenifitsActivity memberBenifitsActivity = (MemberBenifitsActivity) this.d;
                final rewards.RewardsLoader filterListener = (rewards.RewardsLoader) this.e;
                com.bumptech.glide.f.s(memberBenifitsActivity, "this$0");
                com.bumptech.glide.f.s(filterListener, "$doFilterListener");
                // The list is filled on whatever thread runs this. Only the follow-up below is
                // moved to the activity's UI thread.
                memberBenifitsActivity.items.addAll(v0_2.a(PromotionsEnum.MEMBERBENEFITS));
                final Activity activity = filterListener.activity;
                activity.runOnUiThread(new androidx.camera.camera2.interop.c_2(activity, 23));
                return;
            default:
                final LoginActivity loginActivity = (LoginActivity) this.d;
                final String text = (String) this.e;
                ((TextInputEditText) loginActivity.binding.inputField).setText(text);
                return;
        }
    }

    /**
     * Same fields with the arguments in another order. The target must be a Runnable, as the
     * branches for codes 0, 11 and 17 expect.
     */
    public a_2(Object argument, Runnable target, int operation) {
        this.c = operation;
        this.e = argument;
        this.d = target;
    }
}
