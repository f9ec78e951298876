package app.help;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.f;
import com.cynovia.crm.common.enums.PaymentProfileStatus;

/**
 * Data model for a single payment profile step, carrying step metadata and current status.
 *
 * @property step numeric step index
 * @property stepName descriptive step name or localization key
 * @property headerTitle header title of the step
 * @property status current [PaymentProfileStatus] for the step
 */
public final class PaymentProfileStep {
    /**
     * Fields other than status are fixed at construction.
     */
    public final int step;
    public final String stepName;
    public final String headerTitle;
    /**
     * Status is the only mutable field, yet it takes part in equals and hashCode. Changing it
     * moves a step to a different hash, so a step already used as a HashMap key or HashSet member
     * cannot be found again.
     */
    public PaymentProfileStatus status;

    /**
     * Creates a payment profile step whose status starts as {@link PaymentProfileStatus#NOT}.
     *
     * @param step numeric step index
     * @param stepName descriptive step name or key
     * @param headerTitle header title of the step
     */
    public PaymentProfileStep(int step, @NonNull String stepName, @NonNull String headerTitle) {
        this.step = step;
        this.stepName = stepName;
        this.headerTitle = headerTitle;
        // Every new step starts in status NOT.
        this.status = PaymentProfileStatus.NOT;
    }

    @NonNull
    public String toString() {
        return "PaymentProfileStep(step=" + this.step + ", stepName=" + this.stepName + ", headerTitle=" + this.headerTitle + ", status=" + this.status + ')';
    }

    /**
     * Returns a hash code based on all step fields.
     *
     * @return hash code for this step
     */
    public int hashCode() {
        // Computes ((step*31 + hash(stepName))*31 + hash(headerTitle))*31 + hash(status), wrapping
        // on int overflow. A null name, title or status throws NullPointerException here.
        int result = this.step;
        result = result * 31 + this.stepName.hashCode();
        result = result * 31 + this.headerTitle.hashCode();
        result = result * 31 + this.status.hashCode();
        return result;
    }

    /**
     * Compares all step fields for equality.
     *
     * @param obj other object
     * @return {@code true} when all fields match
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PaymentProfileStep)) {
            return false;
        }

        PaymentProfileStep other = (PaymentProfileStep) obj;
        // Steps are equal only when number, name, title and status all match. Status is compared
        // by identity, as enum constants allow.
        if (this.step != other.step) {
            return false;
        } else if (!f.c(this.stepName, other.stepName)) {
            return false;
        } else if (!f.c(this.headerTitle, other.headerTitle)) {
            return false;
        } else return this.status == other.status;
    }
}
