/*
 * Sets up process-wide lifecycle tracking for the SDK and runs the work done when the app opens.
 * registerActivityCallbacks and initialise each create their observer once under a shared lock and
 * keep it in a static field. initialise then attaches the application observer to the process
 * lifecycle on the main thread. onAppOpen marks the app as foregrounded, and when a push module is
 * present it syncs pull data and refreshes the permission flag and badge count. It then asks any
 * FCM handler to register for a token and initialise.
 */
package com.telverix.hydra.android.sdk.lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import auth.AuthorisationCheck;
import app.util.Logger2;
import modules.PushModules;
import prefs.SharedPreferencesProvider;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.push.FcmHandler;
import com.telverix.hydra.android.sdk.utils.LogType;
import com.telverix.hydra.pushbase.BadgesAdapter;
import com.telverix.hydra.pushbase.handler.PullNotificationHandler;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LifecycleManager implements LifecycleListener {
   /**
    * A synchronized wrapper around a LinkedHashSet keeps insertion order and makes single add or
    * remove calls thread-safe. Iterating over it still needs manual locking on the set.
    */
   public static final Set listeners;
   public static ApplicationLifecycleObserver applicationObserver;
   /**
    * The single monitor that guards creation of both applicationObserver and activityCallbacks.
    */
   public static final Object lock;
   public static ActivityLifecycleListener activityCallbacks;
   public static final LifecycleManager INSTANCE;
   // Set once the app has come to the foreground.
   public static boolean appInForeground;

   public final void onAppOpen(Context context) {
      f.s(context, "context");
      // Set before the push-module check, so it becomes true even when no push module is loaded.
      appInForeground = true;
      if (PushModules.pushBase != null) {
         Logger2.verbose("onAppOpen is called");

         try {
            // Any exception from the sync, the preference write or badge clearing is caught and
            // logged as an error, so the FCM steps below still run.
            PullNotificationHandler.syncPullData(context);
            boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // The current system notification setting is stored on every app open, so the saved
            // flag picks up changes made in system settings.
            SharedPreferencesProvider.getPreferences().edit().putBoolean("PUSH_PERMISSION_GRANTED", notificationsEnabled).apply();
            // Below API 33 the badge count is always cleared. On 33 and later it is cleared only
            // when notifications are enabled.
            if (Build.VERSION.SDK_INT < 33) {
               BadgesAdapter.clearBadgeCount(context);
            } else if (notificationsEnabled) {
               BadgesAdapter.clearBadgeCount(context);
            }
         } catch (Exception exception) {
            Logger2.log(String.valueOf("Error in onAppOpen: " + exception.getMessage()), LogType.ERROR);
         }
      }

      // Token registration runs before FCM module initialisation, and each step is skipped when no
      // handler is set.
      FcmHandler fcmHandler = PushModules.fcmHandler;
      if (fcmHandler != null) {
         fcmHandler.registerForPushToken(context);
      }

      fcmHandler = PushModules.fcmHandler;
      if (fcmHandler != null) {
         fcmHandler.initialiseFCMModule(context);
      }

      // loads AuthorisationCheck
      int authorisationState = AuthorisationCheck.state;
   }

   public final void registerActivityCallbacks(Application application) {
      // An unlocked fast check, then a second check under the lock, so concurrent callers register
      // at most one callback object with the Application.
      if (activityCallbacks != null) {
         return;
      }
      synchronized (lock) {
         if (activityCallbacks == null) {
            activityCallbacks = new ActivityLifecycleListener(this);
            application.registerActivityLifecycleCallbacks(activityCallbacks);
         }
      }
   }

   public final void initialise(Context context) {
      if (applicationObserver != null) {
         return;
      }
      synchronized (lock) {
         if (applicationObserver == null) {
            applicationObserver = new ApplicationLifecycleObserver(context, this);
            // Observers must be added to ProcessLifecycleOwner on the main thread, so the else
            // branch posts addProcessObserver to the main looper.
            if (f.c(Looper.myLooper(), Looper.getMainLooper())) {
               addProcessObserver();
            } else {
               new Handler(Looper.getMainLooper()).post(LifecycleManager::addProcessObserver);
            }
         }
      }
   }

   public static void addProcessObserver() {
      try {
         // The static field is copied into a local so that the null check and addObserver use the
         // same value. A failure is logged rather than thrown, which matters when this runs as a
         // posted task.
         ApplicationLifecycleObserver localObserver = applicationObserver;
         if (localObserver == null) {
            return;
         }

         ProcessLifecycleOwner.get().getLifecycle().addObserver(localObserver);
      } catch (Exception exception) {
         Logger2.verbose("Error : addObserver()");
      }

   }

   static {
      // Static state is built once when the class loads, so lock exists before any caller can
      // reach the synchronized blocks.
      LifecycleManager manager = new LifecycleManager();
      INSTANCE = manager;
      lock = new Object();
      listeners = Collections.synchronizedSet((Set)(new LinkedHashSet()));
   }
}
