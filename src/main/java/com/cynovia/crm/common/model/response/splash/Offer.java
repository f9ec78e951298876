/*
 * Gson fills the private fields of one offer card, and the getters give read-only access to them.
 * equals and hashCode work over the same five values, so two cards parsed separately with the same
 * content count as the same card.
 */
package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One exclusive offer card of the guest home; details fill the offer's bottom sheet. Equal when
 * every field is equal, which the offers list diff relies on.
 */
public final class Offer {
    @SerializedName("title")
    private String title;

    @SerializedName("points")
    private String points;

    @SerializedName("label")
    private String label;

    @SerializedName("image")
    private String image;

    @SerializedName("details")
    private OfferDetails details;

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    public OfferDetails getDetails() {
        return details;
    }

    @Override
    public boolean equals(Object other) {
        // Identity check first, which skips the field comparisons when both references point to
        // one object.
        if (this == other) {
            return true;
        }
        // instanceof returns false for null and for any other type. Offer is final, so there are
        // no subclasses that could make the check one-sided.
        if (!(other instanceof Offer)) {
            return false;
        }
        Offer offer = (Offer) other;
        // Objects.equals treats two nulls as equal, and details equality depends on OfferDetails's
        // own equals.
        return Objects.equals(title, offer.title) && Objects.equals(points, offer.points)
                && Objects.equals(label, offer.label) && Objects.equals(image, offer.image)
                && Objects.equals(details, offer.details);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal offers always get equal
        // hashes.
        return Objects.hash(title, points, label, image, details);
    }
}
