/*
 * Gson fills title, subtitle and description from the same-named JSON keys; with no setters, the
 * object keeps what was parsed. Equality and hash code both use all three strings, so two
 * separately parsed but identical details compare equal.
 */
package com.cynovia.crm.common.model.response.splash;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Bottom-sheet content of a reward: title, subtitle and HTML description.
 */
public final class RewardDetails {
    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RewardDetails)) {
            return false;
        }
        RewardDetails details = (RewardDetails) other;
        // A key missing from the JSON leaves its field null, and Objects.equals counts two nulls
        // as equal.
        return Objects.equals(title, details.title) && Objects.equals(subtitle, details.subtitle)
                && Objects.equals(description, details.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, description);
    }
}
