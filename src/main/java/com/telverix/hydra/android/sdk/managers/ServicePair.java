/*
 * Holds a primary and a secondary Operation. Both fields are set once in the constructor, and
 * neither is checked for null.
 */
package com.telverix.hydra.android.sdk.managers;

public final class ServicePair {

   public final Operation primary;
   public final Operation secondary;

   public ServicePair(Operation primary, Operation secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
