package app.dispatch;

import Z1.FeedbackDismissTask;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.w_2;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.AnalyticsBridge;
import analytics.AnalyticsListener;
import appcore.AppContext;
import backend.CctBackend;
import backend.SendRequest;
import backend.SendResponse;
import app.ui.binding.InfoOffersBinding;
import bindings.OrderOverviewBinding;
import breadcrumbs.CrashHandler;
import breadcrumbs.CrashReporter;
import breadcrumbs.ReportSender;
import callbacks.FragmentResultHandler;
import com.telverix.hydra.pushbase.permissions.PermissionActivity;
import prefs.SharedPreferencesProvider;
import com.google.android.gms.internal.mlkit_vision_barcode.P_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2;
import com.google.android.gms.internal.mlkit_vision_common.Q4_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.sessions.A_2;
import com.google.firebase.sessions.api.SessionSubscriber$Name;
import com.google.firebase.sessions.z_2;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AuthSession;
import com.cynovia.crm.common.helper.BiometricAuthHelper;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.view_models.CatalogueResponseRouter;
import com.cynovia.crm.common.view_models.CatalogueViewModel;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueResponseObserver;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueTnCActivity;
import com.cynovia.crm.common.views.activities.catalogue.ExpandRunnable;
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueTnCLoader;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;
import com.cynovia.crm.common.views.activities.offers.OffersFragment;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.common.views.ota.ForgotPaymentPinActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.singapore.views.activities.InfoActivity;
import unnamed.CommonHelpers;
import config.Constants;
import config.Handle;
import config.Registration;
import config.TaskSource;
import crash.BuildIdReader;
import crash.CrashCore;
import crash.CrashlyticsStorage;
import crash.InitRunnable;
import crash.LibraryBuildId;
import crash.ResourceUtils;
import crash.SentReport;
import crash.SessionFileManager;
import crash.TaskAwaiter;
import crash.UncaughtHandler;
import app.inbox.InboxDao;
import data.SessionEventTask;
import core.util.CollectionFactory;
import crash.report.SessionFileStore;
import guard.GuardedWork;
import health.DroppedEvents;
import app.push.BitmapPoolImpl;
import ids.ConfigSource;
import inject.DeferredCallback;
import inject.DeferredValue;
import inject.ValueProvider;
import interceptors.Interceptor;
import jobs.ReportTask;
import app.util.Logger2;
import logs.SessionStore;
import markers.MarkerFile;
import payload.EventDecoder;
import payload.EventPayload;
import providers.ComponentProvider;
import records.EventRecord;
import registry.ComponentRegistry;
import retry.Backoff;
import runtime.EncodingType;
import runtime.RetryFunction;
import scheduling.EventFlusher;
import scheduling.EventFlusherHolder;
import scheduling.EventSender;
import app.telemetry.Dispatcher;
import app.telemetry.Header2;
import settings.SettingsSource;
import sources.EventConnector;
import startup.StartupTask;
import store.CountQuery;
import store.EventEntry;
import store.LocalEventStore;
import store.StoreFunction;
import store.StoreTask;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import tasks.TaskHandle;
import tasks.TaskState;
import time.TimeSource;
import ui.RetryListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import messaging.IntentHandler;
import messaging.MessagingConstants;
import messaging.PendingRegistration;
import messaging.SharedWorker;

/**
 * Shared callback object: each interface method runs the behaviour selected by {@code mode}
 * on the object held in {@code payload}.
 */
public final class ModeDispatcher implements InstanceFactory, CallbackToFutureAdapter.Resolver, Interpolator, FragmentResultListener, CancellationSignal.OnCancelListener, ActivityResultCallback, GuardedWork, StoreFunction, AccessibilityViewCommand, DeferredCallback, TaskContinuation, TaskFactory, RetryFunction, RetryListener, TaskCompleteListener {
    /**
     * The mode numbers are chosen per callback interface. In each method, a mode that matches no
     * case falls to the default branch. Several methods ignore mode altogether.
     */
    public final int mode;
    public final Object payload;

    /**
     * The payload must have the type that the chosen mode's branch casts it to. A mismatch throws
     * ClassCastException only when the callback runs, not here.
     */
    public ModeDispatcher(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override // tasks.TaskCompleteListener
    public void onComplete(TaskHandle task) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 0: {
                Context context = (Context) payload;
                com.bumptech.glide.f.s(context, "$context");
                com.bumptech.glide.f.s(task, "task");
                try {
                    // A failed task is only logged here; the result is still read. Any exception
                    // from that point on goes to the catch, which calls y0_2.c instead of y0_2.a.
                    if (!task.isSuccessful()) {
                        Logger2 logger = Logger2.INSTANCE;
                        Logger2.verbose("Error : " + task.getException() + " registerForPush  : Task<InstanceIdResult> failed. ");
                    }
                    boolean successful = task.isSuccessful();
                    Object result = task.getResult();
                    com.bumptech.glide.f.r(result, "task.result");
                    y0_2.a(context, (String) result, successful);
                    return;
                } catch (Exception e) {
                    Logger2 logger = Logger2.INSTANCE;
                    Logger2.verbose("Error : " + e.getMessage() + " registerForPush() ");
                    y0_2.c(context);
                    return;
                }
            }
            case 1:
                IntentHandler.handle((Intent) payload);
                return;
            case 2: {
                PendingRegistration pendingRegistration = (PendingRegistration) payload;
                int status = MessagingConstants.DEFAULT_STATUS;
                // The pending registration is completed with a null result.
                pendingRegistration.taskSource.setResult(null);
                return;
            }
            default:
                ((ScheduledFuture) payload).cancel(false);
                return;
        }
    }

    @Override // store.StoreFunction, runtime.RetryFunction
    public Object apply(Object input) {
        try {
            int mode = this.mode;
            Object payload = this.payload;
            switch (mode) {
                case 7: {
                    CctBackend transportBackend = (CctBackend) payload;
                    SendRequest backendRequest = (SendRequest) input;
                    transportBackend.getClass();
                    URL url = backendRequest.url;
                    if (Log.isLoggable(com.fasterxml.jackson.module.kotlin.a_2.p("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, which is 30 seconds. The read
                    // timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned with its
                    // Location URL so that the caller decides whether to resend.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
                    // The body is written through GZIPOutputStream, so this header must stay in
                    // step with that wrapper.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = backendRequest.apiKey;
                    // The API key header is sent only when a key is present.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                com.bumptech.glide.c_2 encoder = transportBackend.dataEncoder;
                                EventPayload eventPayload = backendRequest.body;
                                encoder.l(new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)), eventPayload);
                            } catch (Throwable writeError) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            // Closing the gzip stream writes its trailer, so it must happen before
                            // the request is completed by reading the response code.
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Log.isLoggable(com.fasterxml.jackson.module.kotlin.a_2.p("CctTransportBackend"), 6);
                        return new SendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.isLoggable(com.fasterxml.jackson.module.kotlin.a_2.p("CctTransportBackend"), 6);
                        return new SendResponse(400, null, 0L);
                    }
                    // From here on, IO errors are no longer mapped to status codes; they escape
                    // through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    if (Log.isLoggable(com.fasterxml.jackson.module.kotlin.a_2.p("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", Integer.valueOf(responseCode));
                    }
                    com.fasterxml.jackson.module.kotlin.a_2.m("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    com.fasterxml.jackson.module.kotlin.a_2.m("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new SendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 code is returned with no redirect and zero delay, and the
                    // body is not read.
                    if (responseCode != 200) {
                        return new SendResponse(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    try {
                        // The response is decompressed only when the server labels it gzip;
                        // otherwise the raw stream is parsed. Only the delay value is kept from
                        // the parsed body.
                        InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            SendResponse backendResponse = new SendResponse(responseCode, null, EventDecoder.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).delayMillis);
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return backendResponse;
                        } catch (Throwable readError) {
                            if (gZIPInputStream != null) {
                                try {
                                    gZIPInputStream.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                            }
                            throw readError;
                        }
                    } catch (Throwable inputError) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                inputError.addSuppressed(closeError);
                            }
                        }
                        throw inputError;
                    }
                }
                case 14: {
                    Map map = (Map) payload;
                    Cursor cursor = (Cursor) input;
                    EncodingType encoding = LocalEventStore.ENCODING;
                    // The cursor is read from its current position to the end and is not closed
                    // here. Rows are grouped by the id in column 0; columns 1 and 2 form an entry
                    // added to that id's set. The result is the filled map, and the return value
                    // is always null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(id));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(id), set);
                        }
                        set.add(new EventEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default: {
                    com.google.firebase.sessions.j_2 sessionDataStore = (com.google.firebase.sessions.j_2) payload;
                    z_2 sessionEvent = (z_2) input;
                    sessionDataStore.getClass();
                    // The encoded session event is turned into bytes with the charset held in
                    // kotlin.text.a_2.a.
                    String encoded = A_2.b.i(sessionEvent);
                    com.bumptech.glide.f.r(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    byte[] bytes = encoded.getBytes(kotlin.text.a_2.a);
                    com.bumptech.glide.f.r(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Checked exceptions such as IOException from the HTTP
            // branch leave apply() unwrapped, even though the interface method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            // Modes 0 and 1 are matched; any other mode is treated as an AudioSource.
            case 0:
                return CameraRepository.b((CameraRepository) payload, completer);
            case 1:
                return LiveDataObservable.a((LiveDataObservable) payload, completer);
            default:
                return AudioSource.a((AudioSource) payload, completer);
        }
    }

    @Override // inject.DeferredCallback
    public void handle(ValueProvider provider) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 16: {
                // The resolved Analytics instance is stored in analyticsRef and replaces any
                // earlier one.
                AnalyticsBridge analyticsBridge = (AnalyticsBridge) payload;
                analyticsBridge.getClass();
                Log.isLoggable("FirebaseCrashlytics", 3);
                Analytics analytics = (Analytics) provider.get();
                analyticsBridge.analyticsRef.set(analytics);
                return;
            }
            default: {
                AnalyticsListener analyticsListener = (AnalyticsListener) payload;
                SharedWorker worker = ((ComponentRegistry) (ComponentProvider) provider.get()).get("firebase").subscriptions;
                ((Set) worker.listeners).add(analyticsListener);
                TaskHandle task = ((TaskSource) worker.source).getTask();
                task.addOnCompleteListener((Executor) worker.executor, new androidx.camera.core.processing.f(worker, task, analyticsListener, 9));
                Log.isLoggable("FirebaseCrashlytics", 3);
                return;
            }
        }
    }

    @Override // ui.RetryListener
    public void onRetry() {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 23: {
                CatalogueActivity catalogueActivity = (CatalogueActivity) payload;
                // A reload happens only while secondaryData is still null. primaryData is replaced
                // before the task starts and the observer is attached, so the observer watches the
                // new instance. LiveData still delivers a value posted before observe() is called.
                if (catalogueActivity.viewModel.getSecondaryData() == null) {
                    catalogueActivity.showLoading();
                    CatalogueViewModel catalogueViewModel = catalogueActivity.viewModel;
                    catalogueViewModel.getClass();
                    catalogueViewModel.setPrimaryData(new MutableLiveData());
                    BitmapPoolImpl.loadCatalogueTypes(new CatalogueResponseRouter(catalogueViewModel, 1));
                    catalogueViewModel.getPrimaryData().observe(catalogueActivity, new CatalogueResponseObserver(catalogueActivity, 1));
                    return;
                }
                return;
            }
            case 24: {
                CatalogueTnCActivity catalogueTnCActivity = (CatalogueTnCActivity) payload;
                int defaultValue = CatalogueTnCActivity.DEFAULT_VALUE;
                // The builder is replaced before the worker thread starts, so the thread never
                // sees text from an earlier attempt.
                catalogueTnCActivity.textBuilder = new StringBuilder();
                new Thread(new CatalogueTnCLoader(catalogueTnCActivity, 0)).start();
                return;
            }
            case 26: {
                NewCatalogueDetailActivity newCatalogueDetailActivity = (NewCatalogueDetailActivity) payload;
                int totalPoints = NewCatalogueDetailActivity.totalPoints;
                com.bumptech.glide.f.s(newCatalogueDetailActivity, "this$0");
                // As in the TnC retry, the builder is reset before the thread starts.
                newCatalogueDetailActivity.builder = new StringBuilder();
                new Thread(new ExpandRunnable(newCatalogueDetailActivity, 1)).start();
                return;
            }
            default: {
                DeleteAccountOTPActivity deleteAccountOTPActivity = (DeleteAccountOTPActivity) payload;
                int defaultValue = DeleteAccountOTPActivity.defaultValue;
                // The loading state is shown before the data is reloaded.
                deleteAccountOTPActivity.showLoading();
                deleteAccountOTPActivity.viewModel.primaryData.load();
                return;
            }
        }
    }

    @Override // guard.GuardedWork
    public Object execute() {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 8: {
                LocalEventStore eventStore = (LocalEventStore) payload;
                // Cutoff is the current time minus the event time-to-live. Example: now 10,000,000
                // ms with a TTL of 3,600,000 ms gives 6,400,000. If the query yields null, the
                // getClass() call throws NullPointerException.
                long cutoff = ((TimeSource) eventStore.clock).getTime() - eventStore.config.eventTtlMillis;
                Integer num = (Integer) eventStore.withDatabase(new CountQuery(eventStore, cutoff));
                num.getClass();
                return num;
            }
            case 9: {
                LocalEventStore eventStore2 = (LocalEventStore) ((EventFlusher) payload).store;
                eventStore2.getClass();
                eventStore2.withDatabase(new StoreTask(eventStore2, 0));
                return null;
            }
            case 10: {
                LocalEventStore eventStore3 = (LocalEventStore) payload;
                eventStore3.getClass();
                int maxRows = DroppedEvents.MAX_ROWS;
                SharedWorker metrics = new SharedWorker(2);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore3.getDatabase();
                // The dropped-event rows are read inside a transaction. If reading throws,
                // endTransaction runs without the success mark and the transaction is rolled back.
                database.beginTransaction();
                DroppedEvents droppedEvents;
                try {
                    droppedEvents = (DroppedEvents) LocalEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new androidx.camera.core.processing.f(eventStore3, hashMap, metrics));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return droppedEvents;
            }
            default: {
                EventFlusherHolder eventFlusherHolder = (EventFlusherHolder) payload;
                LocalEventStore eventStore4 = (LocalEventStore) eventFlusherHolder.eventStore;
                eventStore4.getClass();
                // Every record returned by the store query is handed to the sender with the same
                // fixed arguments, one at a time and in iteration order.
                for (EventRecord eventRecord : (Iterable<EventRecord>) eventStore4.withDatabase(new androidx.compose.ui.graphics.colorspace.a_2(18))) {
                    ((EventSender) eventFlusherHolder.sender).send(eventRecord, 1, false);
                }
                return null;
            }
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        return Transition.d((String) this.payload, f);
    }

    @Override // tasks.TaskFactory
    public TaskState createTask(Object input) {
        Registration registration = (Registration) this.payload;
        Handle handle = (Handle) input;
        int[] mapping = Constants.MAPPING;
        return com.google.android.gms.internal.mlkit_common.k.i(registration);
    }

    @Override // tasks.TaskContinuation
    public Object onTaskFinished(TaskHandle task) throws IOException {
        switch (this.mode) {
            case 18: {
                ((SessionFileStore) this.payload).getClass();
                boolean handled = false;
                // True means the send succeeded, even if deleting the report file failed. A failed
                // send yields false, and its exception is not rethrown.
                if (task.isSuccessful()) {
                    SentReport sentReport = (SentReport) task.getResult();
                    String id = sentReport.id;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = sentReport.file;
                    if (!file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    }
                    handled = true;
                } else {
                    task.getException();
                }
                return Boolean.valueOf(handled);
            }
            case 19: {
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                ExecutorService executorService = TaskAwaiter.EXECUTOR;
                // The task itself is ignored. Completion only releases whoever waits on the latch.
                countDownLatch.countDown();
                return null;
            }
            default: {
                ((SessionFileStore) this.payload).getClass();
                TaskState taskState = (TaskState) task;
                Object taskResult;
                // The task's state is read under its own lock. A cancelled task throws
                // CancellationException, and an IOException is rethrown as is. Any other exception
                // is wrapped in RuntimeExecutionException.
                synchronized (taskState.lock) {
                    com.bumptech.glide.f.v(taskState.complete, "Task is not yet complete");
                    if (taskState.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    if (IOException.class.isInstance(taskState.exception)) {
                        throw IOException.class.cast(taskState.exception);
                    }
                    Exception exception = taskState.exception;
                    if (exception != null) {
                        throw new RuntimeExecutionException(exception);
                    }
                    taskResult = taskState.result;
                }
                Bundle bundle = (Bundle) taskResult;
                // A missing bundle and a bundle with none of the known keys both end as
                // SERVICE_NOT_AVAILABLE.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // "registration_id" is preferred, then "unregistered". Only if both are absent is
                // "error" inspected, where "RST" is reported as INSTANCE_ID_RESET and any other
                // error text is used as the message.
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        bundle.toString();
                        new Throwable();
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
            }
        }
    }

    @Override // dispatch.InstanceFactory
    public Object create(com.fasterxml.jackson.databind.util.d_2 componentContainer) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 0:
            case 1:
                // Modes 0 and 1 ignore the container and return the same payload instance every
                // time.
                return payload;
            default: {
                CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) payload;
                int registrarValue = CrashlyticsRegistrar.a;
                crashlyticsRegistrar.getClass();
                AppContext appContext = (AppContext) componentContainer.a(AppContext.class);
                DeferredValue analyticsDeferred = componentContainer.i(Analytics.class);
                DeferredValue connectorDeferred = componentContainer.i(EventConnector.class);
                ConfigSource configSource = (ConfigSource) componentContainer.a(ConfigSource.class);
                DeferredValue providerDeferred = componentContainer.i(ComponentProvider.class);
                appContext.ensureReady();
                Context context = appContext.context;
                String packageName = context.getPackageName();
                SessionFileStore sessionFileStore = new SessionFileStore();
                sessionFileStore.filesDir = context.getFilesDir();
                String dirName = ".com.google.firebase.crashlytics.files.v1";
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    // From API 28 each process gets its own directory. The process name has every
                    // character outside [a-zA-Z0-9.] replaced by '_', so "com.app:remote" becomes
                    // "com.app_remote". Below 28 all processes share the v1 directory.
                    String processDirName = ".com.google.firebase.crashlytics.files.v2" + File.pathSeparator + Application.getProcessName().replaceAll("[^a-zA-Z0-9.]", "_");
                    dirName = processDirName;
                }
                // The root and its four subdirectories are created here, before any component that
                // uses sessionFileStore is built.
                File file = new File((File) sessionFileStore.filesDir, dirName);
                SessionFileStore.ensureDirectory(file);
                sessionFileStore.rootDir = file;
                File openSessionsDir = new File((File) sessionFileStore.rootDir, "open-sessions");
                SessionFileStore.ensureDirectory(openSessionsDir);
                sessionFileStore.openSessionsDir = openSessionsDir;
                File reportsDir = new File((File) sessionFileStore.rootDir, "reports");
                SessionFileStore.ensureDirectory(reportsDir);
                sessionFileStore.reportsDir = reportsDir;
                File priorityReportsDir = new File((File) sessionFileStore.rootDir, "priority-reports");
                SessionFileStore.ensureDirectory(priorityReportsDir);
                sessionFileStore.priorityReportsDir = priorityReportsDir;
                File nativeReportsDir = new File((File) sessionFileStore.rootDir, "native-reports");
                SessionFileStore.ensureDirectory(nativeReportsDir);
                sessionFileStore.nativeReportsDir = nativeReportsDir;
                CrashlyticsStorage crashlyticsStorage = new CrashlyticsStorage(appContext);
                FeedbackDismissTask feedbackDismissTask = new FeedbackDismissTask(context, packageName, configSource, crashlyticsStorage);
                AnalyticsBridge analyticsBridge = new AnalyticsBridge(analyticsDeferred);
                CrashHandler crashHandler = new CrashHandler(connectorDeferred);
                ExecutorService exceptionExecutor = Q4_2.a("Crashlytics Exception Handler");
                SessionFileManager sessionFileManager = new SessionFileManager(crashlyticsStorage, sessionFileStore);
                com.google.firebase.sessions.api.b subscribers = com.google.firebase.sessions.api.b.a;
                SessionSubscriber$Name name = SessionSubscriber$Name.CRASHLYTICS;
                com.google.firebase.sessions.api.b subscribers2 = com.google.firebase.sessions.api.b.a;
                com.google.firebase.sessions.api.a_2 subscriberRecord = com.google.firebase.sessions.api.b.a(name);
                // Only the first registration for this subscriber name is kept. A later call finds
                // b already set and leaves it untouched.
                if (subscriberRecord.b != null) {
                    name.toString();
                } else {
                    subscriberRecord.b = sessionFileManager;
                    name.toString();
                    P_2.o(subscriberRecord.a);
                }
                TaskWrapper taskWrapper = new TaskWrapper(providerDeferred, 13);
                ReportSender reportSender = new ReportSender(crashHandler);
                ReportSender reportSender2 = new ReportSender(crashHandler);
                CrashCore crashCore = new CrashCore(appContext, feedbackDismissTask, analyticsBridge, crashlyticsStorage, reportSender, reportSender2, sessionFileStore, exceptionExecutor, sessionFileManager, taskWrapper);
                appContext.ensureReady();
                String appId = appContext.options.appId;
                // A resource id of 0 is treated as absent, so the legacy build id resource is
                // tried next. If both are missing, buildId is null.
                int mappingId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
                if (mappingId == 0) {
                    mappingId = ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string");
                }
                String buildId = mappingId != 0 ? context.getResources().getString(mappingId) : null;
                ArrayList arrayList = new ArrayList();
                int libsId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array");
                int archsId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array");
                int buildIdsId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array");
                // Library build ids are used only when all three arrays exist and have equal
                // lengths. Entry i pairs libs[i], archs[i] and buildIds[i]. In every other case
                // the list stays empty.
                if (libsId != 0 && archsId != 0 && buildIdsId != 0) {
                    String[] libs = context.getResources().getStringArray(libsId);
                    String[] archs = context.getResources().getStringArray(archsId);
                    String[] buildIds = context.getResources().getStringArray(buildIdsId);
                    if (libs.length != buildIds.length || archs.length != buildIds.length) {
                        String.format("Lengths did not match: %d %d %d", Integer.valueOf(libs.length), Integer.valueOf(archs.length), Integer.valueOf(buildIds.length));
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        for (int index = 0; index < buildIds.length; index++) {
                            String lib = libs[index];
                            String arch = archs[index];
                            String libBuildId = buildIds[index];
                            arrayList.add(new LibraryBuildId(lib, arch, libBuildId));
                        }
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", Integer.valueOf(libsId), Integer.valueOf(archsId), Integer.valueOf(buildIdsId));
                    Log.isLoggable("FirebaseCrashlytics", 3);
                }
                Log.isLoggable("FirebaseCrashlytics", 3);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    LibraryBuildId libraryBuildId = (LibraryBuildId) it.next();
                    String library = libraryBuildId.library;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                }
                MarkerFile markerFile = new MarkerFile(context, 26);
                try {
                    String packageName2 = context.getPackageName();
                    String installerName = feedbackDismissTask.getInstallerName();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName2, 0);
                    // From API 28 the long version code is used, since the int field is deprecated
                    // there. A null versionName becomes "0.0".
                    String versionCode = sdkInt >= 28 ? Long.toString(packageInfo.getLongVersionCode()) : Integer.toString(packageInfo.versionCode);
                    String versionName = packageInfo.versionName;
                    if (versionName == null) {
                        versionName = "0.0";
                    }
                    InboxDao inboxDao = new InboxDao(appId, buildId, arrayList, installerName, packageName2, versionCode, versionName, markerFile);
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    ExecutorService startupExecutor = Q4_2.a("com.google.firebase.crashlytics.startup");
                    CollectionFactory collectionFactory = new CollectionFactory(27);
                    String installerName2 = feedbackDismissTask.getInstallerName();
                    S4_2 settingsJson = new S4_2(27);
                    SettingsSource settingsSource = new SettingsSource(settingsJson);
                    SettingsSource settingsSource2 = new SettingsSource(sessionFileStore);
                    Locale locale = Locale.US;
                    String settingsUrl = CommonHelpers.join("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", appId, "/settings");
                    Dispatcher dispatcher = new Dispatcher(settingsUrl, collectionFactory);
                    String invalidChars = FeedbackDismissTask.INVALID_CHARS;
                    String deviceModel = w_2.j(Build.MANUFACTURER.replaceAll(invalidChars, ""), "/", Build.MODEL.replaceAll(invalidChars, ""));
                    String incremental = Build.VERSION.INCREMENTAL.replaceAll(invalidChars, "");
                    String release = Build.VERSION.RELEASE.replaceAll(invalidChars, "");
                    int mappingId2 = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
                    if (mappingId2 == 0) {
                        mappingId2 = ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string");
                    }
                    String buildId2 = mappingId2 != 0 ? context.getResources().getString(mappingId2) : null;
                    String[] idParts = {buildId2, appId, versionName, versionCode};
                    ArrayList arrayList2 = new ArrayList();
                    // The instance id is built from whichever of build id, app id, version name
                    // and version code are non-null. Each part has its hyphens removed and is
                    // lower-cased, then the parts are sorted and concatenated, so the order of
                    // idParts does not affect the result. Example: "AB-12", "1:2:x", "1.0" and "5"
                    // become "1.0", "1:2:x", "5", "ab12" after sorting, because '.' sorts before
                    // ':'. They join to "1.01:2:x5ab12", and the SHA-1 of that string in hex is
                    // the id.
                    for (int index = 0; index < 4; index++) {
                        String part = idParts[index];
                        if (part != null) {
                            arrayList2.add(part.replace("-", "").toLowerCase(Locale.US));
                        }
                    }
                    Collections.sort(arrayList2);
                    StringBuilder sb = new StringBuilder();
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        sb.append((String) it2.next());
                    }
                    String joined = sb.toString();
                    String instanceId = "";
                    // If every part is null, the id is null rather than a hash. If SHA-1 is
                    // unavailable, it stays the empty string. The bytes come from the default
                    // charset.
                    if (joined.length() > 0) {
                        byte[] bytes = joined.getBytes();
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                            messageDigest.update(bytes);
                            instanceId = ResourceUtils.toHex(messageDigest.digest());
                        } catch (NoSuchAlgorithmException e) {
                            // the id stays empty
                        }
                    } else {
                        instanceId = null;
                    }
                    // A non-null installer name marks the app as delivered through a store;
                    // otherwise it is marked as a developer build.
                    Header2 header2 = new Header2(appId, deviceModel, incremental, release, feedbackDismissTask, instanceId, versionName, versionCode, (installerName2 != null ? DeliveryMechanism.APP_STORE : DeliveryMechanism.DEVELOPER).a());
                    com.google.firebase.crashlytics.internal.settings.a_2 settingsController = new com.google.firebase.crashlytics.internal.settings.a_2(context, header2, settingsJson, settingsSource, settingsSource2, dispatcher, crashlyticsStorage);
                    settingsController.c(startupExecutor).d(startupExecutor, new CollectionFactory(26));
                    SharedWorker worker = crashCore.worker;
                    SessionFileStore sessionFileStore2 = crashCore.fileStore;
                    Context context2 = crashCore.context;
                    boolean requireBuildId = true;
                    if (context2 != null) {
                        Resources resources = context2.getResources();
                        if (resources != null) {
                            // A bool resource takes precedence over a string one. A string value
                            // is read with Boolean.parseBoolean, so anything but "true" in any
                            // case turns the requirement off. With neither resource present the
                            // default stays true.
                            int boolId = ResourceUtils.getResourceId(context2, "com.crashlytics.RequireBuildId", "bool");
                            if (boolId > 0) {
                                requireBuildId = resources.getBoolean(boolId);
                            } else {
                                int stringId = ResourceUtils.getResourceId(context2, "com.crashlytics.RequireBuildId", "string");
                                if (stringId > 0) {
                                    requireBuildId = Boolean.parseBoolean(context2.getString(stringId));
                                }
                            }
                        }
                    }
                    String appBuildId = (String) inboxDao.buildId;
                    // The build id is required unless a bool or string resource turns the check
                    // off. When it is required and empty or null, the IllegalStateException is
                    // thrown before the inner try, so it escapes create() instead of clearing the
                    // controller.
                    if (!requireBuildId) {
                        Log.isLoggable("FirebaseCrashlytics", 2);
                    } else if (TextUtils.isEmpty(appBuildId)) {
                        throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
                    }
                    new BuildIdReader(crashCore.idManager);
                    String currentId = BuildIdReader.currentId;
                    boolean runInBackground;
                    try {
                        crashCore.crashMarker = new MarkerFile("crash_marker", sessionFileStore2, 28);
                        crashCore.initMarker = new MarkerFile("initialization_marker", sessionFileStore2, 28);
                        com.fasterxml.jackson.databind.util.d_2 metadata = new com.fasterxml.jackson.databind.util.d_2(currentId, sessionFileStore2, worker);
                        SessionStore sessionStore = new SessionStore(sessionFileStore2);
                        Interceptor[] interceptors = {new Backoff(10, 3)};
                        com.fasterxml.jackson.databind.util.b interceptorList = new com.fasterxml.jackson.databind.util.b(interceptors);
                        TaskWrapper configWrapper = crashCore.configWrapper;
                        configWrapper.getClass();
                        AnalyticsListener analyticsListener = new AnalyticsListener(metadata);
                        DeferredValue deferred = (DeferredValue) configWrapper.deferred;
                        // Mode 17 reaches the default branch of handle(), which adds the listener
                        // to the component's subscriptions once the deferred value is available.
                        ModeDispatcher listenerDispatcher = new ModeDispatcher(analyticsListener, 17);
                        ((OptionalValue) deferred).whenAvailable(listenerDispatcher);
                        SessionFileStore reportCoordinator = SessionFileStore.create(crashCore.context, crashCore.idManager, crashCore.fileStore, inboxDao, sessionStore, metadata, interceptorList, settingsController, crashCore.counter, crashCore.sessionFileManager);
                        com.google.firebase.crashlytics.internal.common.a_2 crashlyticsController = new com.google.firebase.crashlytics.internal.common.a_2(crashCore.context, crashCore.worker, crashCore.idManager, crashCore.storage, crashCore.fileStore, crashCore.crashMarker, inboxDao, metadata, sessionStore, reportCoordinator, crashCore.analytics, crashCore.nativeComponent, crashCore.sessionFileManager);
                        crashCore.controller = crashlyticsController;
                        MarkerFile initMarker = crashCore.initMarker;
                        SessionFileStore markerStore = (SessionFileStore) initMarker.store;
                        String markerName = (String) initMarker.name;
                        markerStore.getClass();
                        // Whether the initialization marker exists is read before InitRunnable is
                        // submitted. The value therefore reflects the state before that runnable
                        // runs, and it decides below whether startup waits for reports.
                        boolean markerExists = new File((File) markerStore.rootDir, markerName).exists();
                        TaskState initTask = worker.submit(new InitRunnable(crashCore, 1));
                        try {
                            Boolean initResult = (Boolean) TaskAwaiter.await(initTask);
                            Boolean.TRUE.equals(initResult);
                        } catch (Exception e) {
                            // the result is only waited for
                        }
                        com.google.firebase.crashlytics.internal.common.a_2 crashlyticsController2 = crashCore.controller;
                        // The previous default handler is captured before it is replaced, and it
                        // is passed into the new UncaughtHandler.
                        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                        crashlyticsController2.getClass();
                        crashlyticsController2.e_2.s(new SessionEventTask(9, crashlyticsController2, currentId));
                        TaskWrapper handlerWrapper = new TaskWrapper(crashlyticsController2, 14);
                        Thread.setDefaultUncaughtExceptionHandler(crashlyticsController2.n = new UncaughtHandler(handlerWrapper, settingsController, defaultUncaughtExceptionHandler, crashlyticsController2.j));
                        // without the permission a connection is assumed to be possible
                        boolean canConnect = true;
                        if (markerExists && context2.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context2.getSystemService("connectivity")).getActiveNetworkInfo();
                            canConnect = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                        }
                        // Reports are handled in the foreground only if the marker existed and a
                        // connection looks possible. The wait is capped at 3 seconds, and a
                        // timeout or failure does not cancel the task; startup simply continues
                        // with runInBackground false.
                        if (markerExists && canConnect) {
                            Log.isLoggable("FirebaseCrashlytics", 3);
                            Future<?> submit = crashCore.executor.submit(new ReportTask(28, crashCore, settingsController));
                            Log.isLoggable("FirebaseCrashlytics", 3);
                            try {
                                submit.get(3L, TimeUnit.SECONDS);
                            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                                // initialization goes on after the wait
                            }
                            runInBackground = false;
                        } else {
                            Log.isLoggable("FirebaseCrashlytics", 3);
                            runInBackground = true;
                        }
                    } catch (Exception e) {
                        crashCore.controller = null;
                        runInBackground = false;
                    }
                    com.google.android.gms.internal.mlkit_common.k.c(startupExecutor, new StartupTask(1, crashCore, runInBackground, settingsController));
                    return new CrashReporter(crashCore);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object output) {
        int mode = this.mode;
        Object payload = this.payload;
        ArrayList list = null;
        String text = null;
        switch (mode) {
            case 6: {
                PermissionActivity permissionActivity = (PermissionActivity) payload;
                boolean booleanValue = (Boolean) output;
                com.bumptech.glide.f.s(permissionActivity, "this$0");
                Logger2 logger = Logger2.INSTANCE;
                Logger2.verbose("permission is " + booleanValue);
                // The permission result is stored for the push SDK, then the activity finishes.
                SharedPreferencesProvider.getPreferences().edit().putBoolean("PUSH_PERMISSION_GRANTED", booleanValue).apply();
                permissionActivity.finish();
                return;
            }
            case 25: {
                HomeDeliveryOrderOverViewScreen homeDeliveryOrderOverViewScreen = (HomeDeliveryOrderOverViewScreen) payload;
                ActivityResult activityResult = (ActivityResult) output;
                boolean isLaunched = HomeDeliveryOrderOverViewScreen.isLaunched;
                com.bumptech.glide.f.s(homeDeliveryOrderOverViewScreen, "this$0");
                // -1 is RESULT_OK. The first custom field named "address" is used. Its value is
                // cut at "||", parts for which o_2.M is true are dropped, and the rest are joined
                // with ", ". With no such field or a null value, text stays null when passed to
                // concatStrings.
                if (activityResult.getResultCode() == -1) {
                    AppPreferences.getInstance().getClass();
                    Iterable fields = AppPreferences.getCustomer().getCustomFields().getField();
                    com.bumptech.glide.f.r(fields, "getField(...)");
                    Iterator it = fields.iterator();
                    Object match;
                    do {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                    } while (!com.bumptech.glide.f.c(((Field) match).getName(), "address"));
                    Field addressField = (Field) match;
                    if (addressField != null) {
                        String value = addressField.getValue();
                        if (value != null) {
                            Iterable parts = (Iterable) kotlin.text.StringsKt.split(value, new String[]{"||"}, false, 0);
                            ArrayList nonBlankParts = new ArrayList();
                            for (Object part : parts) {
                                if (!kotlin.text.StringsKt.isBlank((String) part)) {
                                    nonBlankParts.add(part);
                                }
                            }
                            text = kotlin.collections.CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null);
                        }
                    }
                    OrderOverviewBinding binding = homeDeliveryOrderOverViewScreen.getBinding();
                    String addressText = CommonHelpers.concatStrings(HomeDeliveryOrderOverViewScreen.buildUserName(), text);
                    binding.addressValue.setText(addressText);
                    return;
                }
                return;
            }
            case 28: {
                OffersFragment offersFragment = (OffersFragment) payload;
                ActivityResult activityResult2 = (ActivityResult) output;
                int flags = OffersFragment.FLAGS;
                com.bumptech.glide.f.s(offersFragment, "this$0");
                // 911 is the result code this screen treats as a filter selection. On API 33 and
                // later the list is read through the typed helper, and earlier through
                // getParcelableArrayList. A missing intent or extras sets selectedFilters to null
                // and clears any earlier selection.
                if (activityResult2.getResultCode() == 911) {
                    Intent data = activityResult2.getData();
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                list = extras.getParcelableArrayList("SELECTED_FILTERS", OffersFilter.class);
                            }
                        }
                    } else if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            list = extras.getParcelableArrayList("SELECTED_FILTERS");
                        }
                    }
                    offersFragment.selectedFilters = list;
                }
                return;
            }
            default: {
                ProfileEditMenuActivity profileEditMenuActivity = (ProfileEditMenuActivity) payload;
                ActivityResult activityResult3 = (ActivityResult) output;
                ProfileEditMenuActivity.Companion profileCompanion = ProfileEditMenuActivity.Companion;
                com.bumptech.glide.f.s(profileEditMenuActivity, "this$0");
                com.bumptech.glide.f.s(activityResult3, "result");
                // One result intent can carry several keys. Each key below is checked in turn, so
                // more than one action can follow the same result.
                if (activityResult3.getResultCode() == -1 && activityResult3.getData() != null) {
                    Intent pinData = activityResult3.getData();
                    com.bumptech.glide.f.p(pinData);
                    String createPinResult = pinData.getStringExtra("create_pin_result");
                    if (com.bumptech.glide.f.c(createPinResult, "Success")) {
                        AddPaymentEnum previousFlow = AddPaymentActivity.screenTypeOverride;
                        // screenTypeOverride is static, so setting it to PROFILE affects every later
                        // read, not only this screen.
                        AddPaymentActivity.screenTypeOverride = AddPaymentEnum.PROFILE;
                        BiometricAuthHelper biometricAuthHelper = BiometricAuthHelper.Companion.getInstance(profileEditMenuActivity);
                        String sessionToken = AuthSession.Companion.getInstance().getSessionToken();
                        // When there is no session token and biometrics are available, the
                        // enable-biometric screen is shown; otherwise the PIN-created screen is
                        // shown.
                        if ((sessionToken == null || sessionToken.length() == 0) && biometricAuthHelper.isBiometricAvailable(null)) {
                            InfoScreens infoScreens = InfoScreens.ENABLE_BIOMETRIC;
                            ActivityResultLauncher activityResultLauncher = profileEditMenuActivity.resultLauncher;
                            if (activityResultLauncher == null) {
                                com.bumptech.glide.f.J("resultLauncher");
                                throw null;
                            }
                            InfoActivity.launch(profileEditMenuActivity, infoScreens, activityResultLauncher);
                        } else {
                            InfoScreens infoScreens2 = InfoScreens.B2B_PIN_CREATED;
                            ActivityResultLauncher activityResultLauncher2 = profileEditMenuActivity.resultLauncher;
                            if (activityResultLauncher2 == null) {
                                com.bumptech.glide.f.J("resultLauncher");
                                throw null;
                            }
                            InfoActivity.launch(profileEditMenuActivity, infoScreens2, activityResultLauncher2);
                        }
                    } else {
                        com.bumptech.glide.f.c(createPinResult, "back");
                    }
                    Intent emailData = activityResult3.getData();
                    com.bumptech.glide.f.p(emailData);
                    String emailResult = emailData.getStringExtra("email_result");
                    if (com.bumptech.glide.f.c(emailResult, "Success")) {
                        ActivityResultLauncher activityResultLauncher3 = profileEditMenuActivity.resultLauncher;
                        if (activityResultLauncher3 != null) {
                            CreatePaymentPinActivity.h(profileEditMenuActivity, activityResultLauncher3, false, true, false);
                        } else {
                            com.bumptech.glide.f.J("resultLauncher");
                            throw null;
                        }
                    } else {
                        com.bumptech.glide.f.c(emailResult, "back");
                    }
                    Intent infoData = activityResult3.getData();
                    com.bumptech.glide.f.p(infoData);
                    String infoResult = infoData.getStringExtra("info_result");
                    if (infoResult != null) {
                        // Each hash check is followed by equals(), so only the exact strings act.
                        // "Success" and "skip" both refresh the menu, and "back" does nothing.
                        int hashCode = infoResult.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode != 3015911) {
                                if (hashCode == 3532159 && infoResult.equals("skip")) {
                                    RecyclerView.Adapter menuAdapter = profileEditMenuActivity.menuAdapter;
                                    if (menuAdapter != null) {
                                        menuAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                infoResult.equals("back");
                            }
                        } else if (infoResult.equals("Success")) {
                            RecyclerView.Adapter menuAdapter2 = profileEditMenuActivity.menuAdapter;
                            if (menuAdapter2 != null) {
                                menuAdapter2.notifyDataSetChanged();
                            }
                        }
                    }
                    Intent otpData = activityResult3.getData();
                    com.bumptech.glide.f.p(otpData);
                    String emailOtpResult = otpData.getStringExtra("email_otp_result");
                    if (com.bumptech.glide.f.c(emailOtpResult, "Success")) {
                        profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, ForgotPaymentPinActivity.class));
                    } else {
                        com.bumptech.glide.f.c(emailOtpResult, "back");
                    }
                    Intent validateData = activityResult3.getData();
                    com.bumptech.glide.f.p(validateData);
                    String validatePinResult = validateData.getStringExtra("validate_pin_result");
                    if (validatePinResult != null) {
                        switch (validatePinResult) {
                            // Both blocked results switch the toggle off and open the matching
                            // locked screen with the country name. That name is lower-cased with
                            // Locale.ROOT so that locale-specific case rules do not change it, and
                            // it is null when unknown.
                            case "pin_blocked": {
                                InfoOffersBinding infoOffersBinding = profileEditMenuActivity.binding;
                                if (infoOffersBinding == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding.badge).setChecked(false);
                                CountryInformation countryInformation = profileEditMenuActivity.countryInformation;
                                if (countryInformation != null) {
                                    String countryname = countryInformation.getCountryname();
                                    if (countryname != null) {
                                        text = countryname.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(text, "toLowerCase(...)");
                                    }
                                }
                                w0_2.d(profileEditMenuActivity, text, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED);
                                break;
                            }
                            case "Success": {
                                int resourceBase = ResourceIds.BASE;
                                Toast.makeText(profileEditMenuActivity, S4_2.p("sh_biometric_enabled_successfully", null, 6), 0).show();
                                break;
                            }
                            // "back" only switches the toggle off, and results not listed below
                            // are ignored.
                            case "back": {
                                InfoOffersBinding infoOffersBinding2 = profileEditMenuActivity.binding;
                                if (infoOffersBinding2 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding2.badge).setChecked(false);
                                break;
                            }
                            case "mfa_blocked": {
                                InfoOffersBinding infoOffersBinding3 = profileEditMenuActivity.binding;
                                if (infoOffersBinding3 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding3.badge).setChecked(false);
                                CountryInformation countryInformation2 = profileEditMenuActivity.countryInformation;
                                if (countryInformation2 != null) {
                                    String countryname2 = countryInformation2.getCountryname();
                                    if (countryname2 != null) {
                                        text = countryname2.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(text, "toLowerCase(...)");
                                    }
                                }
                                w0_2.d(profileEditMenuActivity, text, InfoScreens.MFA_ACCOUNT_LOCKED);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // The mode is ignored, and the payload must be an Operation.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.payload);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        FragmentKt.a((FragmentResultHandler) this.payload, requestKey, bundle);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.payload, view, commandArguments);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
