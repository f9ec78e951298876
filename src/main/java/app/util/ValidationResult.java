/*
 * Immutable value that pairs an error flag with a message, with equality, hashing and a readable
 * string all built from both fields.
 */
package app.util;

import java.util.Objects;

public final class ValidationResult {

    public final boolean isError;
    public final String message;

    public ValidationResult(boolean isError, String message) {
        this.isError = isError;
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidationResult)) {
            return false;
        }
        ValidationResult validationResult = (ValidationResult) other;
        if (this.isError != validationResult.isError) {
            return false;
        }
        // Objects.equals treats two null messages as equal.
        return Objects.equals(this.message, validationResult.message);
    }

    public final int hashCode() {
        // For isError=true and message "x", the result is 31 + "x".hashCode() = 31 + 120 = 151.
        int errorHash = (this.isError ? 1 : 0) * 31;
        String text = this.message;
        return text.hashCode() + errorHash;
    }

    public final String toString() {
        // For isError false and message "ok", this yields ValidationResult(isError=false,
        // message=ok).
        return new StringBuilder("ValidationResult(isError=").append(this.isError).append(", message=").append(this.message).append(')').toString();
    }
}
