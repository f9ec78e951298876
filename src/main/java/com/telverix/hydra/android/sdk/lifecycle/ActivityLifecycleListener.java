/*
 * Receives activity lifecycle callbacks from the Application and logs each one at verbose level,
 * with the tag prefix and the activity's simple class name. LifecycleManager registers this
 * listener with itself as the listener. The pause, resume, start and stop callbacks cast the
 * listener to LifecycleManager, so any other LifecycleListener implementation makes those four
 * throw ClassCastException. Resume, start and stop also read AuthorisationCheck.state.
 */
package com.telverix.hydra.android.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import auth.AuthorisationCheck;
import app.util.Logger2;

import com.bumptech.glide.f;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
   /**
    * This prefix starts every log line. For example, resuming an activity class named MainActivity
    * logs "ActivityLifecycleObserver onActivityResumed(): MainActivity".
    */
   public final String tag = "ActivityLifecycleObserver";
   /**
    * Set once in the constructor. The callbacks that cast it require it to be a LifecycleManager.
    */
   public final LifecycleListener listener;

   public ActivityLifecycleListener(LifecycleListener listener) {
      f.s(listener, "listener");
      this.listener = listener;
   }

   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityCreated(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
   }

   public final void onActivityDestroyed(Activity activity) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityDestroyed(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
   }

   public final void onActivityPaused(Activity activity) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityPaused(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
      LifecycleManager lifecycleManager = (LifecycleManager) this.listener;
      if (lifecycleManager == null) {
         throw new NullPointerException("null cannot be cast to non-null type com.telverix.hydra.android.sdk.lifecycle.LifecycleManager");
      }
   }

   public final void onActivityResumed(Activity activity) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityResumed(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
      LifecycleManager lifecycleManager = (LifecycleManager) this.listener;
      if (lifecycleManager == null) {
         throw new NullPointerException("null cannot be cast to non-null type com.telverix.hydra.android.sdk.lifecycle.LifecycleManager");
      }
      // loads AuthorisationCheck
      int authorisationState = AuthorisationCheck.state;
   }

   /**
    * Both the activity and the outState bundle go through the same argument check before the log
    * line is built.
    */
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      f.s(activity, "activity");
      f.s(outState, "outState");
      String text = this.tag + " onActivitySaveInstanceState(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
   }

   public final void onActivityStarted(Activity activity) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityStarted(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
      LifecycleManager lifecycleManager = (LifecycleManager) this.listener;
      if (lifecycleManager == null) {
         throw new NullPointerException("null cannot be cast to non-null type com.telverix.hydra.android.sdk.lifecycle.LifecycleManager");
      }
      // loads AuthorisationCheck
      int authorisationState = AuthorisationCheck.state;
   }

   public final void onActivityStopped(Activity activity) {
      f.s(activity, "activity");
      String text = this.tag + " onActivityStopped(): " + activity.getClass().getSimpleName();
      Logger2.verbose(text);
      LifecycleManager lifecycleManager = (LifecycleManager) this.listener;
      if (lifecycleManager == null) {
         throw new NullPointerException("null cannot be cast to non-null type com.telverix.hydra.android.sdk.lifecycle.LifecycleManager");
      }
      // loads AuthorisationCheck
      int authorisationState = AuthorisationCheck.state;
   }

}
