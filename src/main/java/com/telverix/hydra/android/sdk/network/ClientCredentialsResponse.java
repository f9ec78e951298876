/*
 * Holds a client id and secret with field-based equals and hashCode, so two responses with the
 * same strings, including nulls, are equal and hash alike.
 */
package com.telverix.hydra.android.sdk.network;

import java.util.Objects;

public final class ClientCredentialsResponse {
   public String clientId;
   public String clientSecret;

   public String toString() {
      return "ClientCredentialsResponse(clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ')';
   }

   /**
    * The id is compared first, and a mismatch there returns false without comparing the secret.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClientCredentialsResponse)) {
         return false;
      } else {
         ClientCredentialsResponse that = (ClientCredentialsResponse)other;
         if (!Objects.equals(this.clientId, that.clientId)) {
            return false;
         } else {
            return Objects.equals(this.clientSecret, that.clientSecret);
         }
      }
   }

   public int hashCode() {
      // A null field contributes a hash of 0. Example: hashes 1 and 2 give 1*31+2 =
      // 33, and larger values wrap around in int.
      return Objects.hashCode(this.clientId) * 31 + Objects.hashCode(this.clientSecret);
   }
}
