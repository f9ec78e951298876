/*
 * Gson fills the three private fields from the JSON keys in their annotations; with no setters, an
 * instance keeps what was parsed. Equality and hash code both cover all three fields, so they stay
 * consistent.
 */
package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Bottom-sheet content of an offer: HTML description, carousel image URLs and the button label.
 */
public final class OfferDetails {
    @SerializedName("description")
    private String description;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("buttonLabel")
    private String buttonLabel;

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(other instanceof OfferDetails)) {
            return false;
        }
        OfferDetails details = (OfferDetails) other;
        // Objects.equals counts two nulls as equal, and the image lists match only when they hold
        // equal URLs in the same order.
        return Objects.equals(description, details.description) && Objects.equals(images, details.images)
                && Objects.equals(buttonLabel, details.buttonLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, images, buttonLabel);
    }
}
