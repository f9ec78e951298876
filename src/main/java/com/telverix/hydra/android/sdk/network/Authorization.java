/*
 * Value class for a token response, with four mutable public fields. toString prints all four, and
 * equals and hashCode use the same four fields, so instances with equal fields are equal and hash
 * alike.
 */
package com.telverix.hydra.android.sdk.network;

import java.util.Objects;

public final class Authorization {
   public String accessToken;
   public String scope;
   public String tokenType;
   public int expiresIn;

   public String toString() {
      return "Authorization(accessToken=" + this.accessToken + ", scope=" + this.scope + ", tokenType=" + this.tokenType + ", expiresIn=" + this.expiresIn + ')';
   }

   /**
    * A null string field contributes a hash of 0. Example:
    * string hashes 1, 2, 3 and expiresIn 3600 give ((1*31+2)*31+3)*31+3600 = 35406. Larger values
    * wrap around in int.
    */
   public int hashCode() {
      int accessTokenHash = Objects.hashCode(this.accessToken);
      int result = accessTokenHash * 31 + Objects.hashCode(this.scope);
      result = result * 31 + Objects.hashCode(this.tokenType);
      result = result * 31 + this.expiresIn;
      return result;
   }

   /**
    * Fields are compared in declaration order through Objects.equals, so two null values count as
    * equal. The instanceof check means an Authorization is never equal to an object of another
    * type.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Authorization)) {
         return false;
      } else {
         Authorization that = (Authorization)other;
         if (!Objects.equals(this.accessToken, that.accessToken)) {
            return false;
         } else if (!Objects.equals(this.scope, that.scope)) {
            return false;
         } else if (!Objects.equals(this.tokenType, that.tokenType)) {
            return false;
         } else {
            return this.expiresIn == that.expiresIn;
         }
      }
   }
}
