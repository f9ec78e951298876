/*
 * Gson fills these fields by reflection from a card-details reply. CardDetail exposes only
 * getters, so its values come only from parsing.
 */
package com.cynovia.crm.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getDigitalCard / getDigitalCardNew: the customer's cards, each with its number, type
 * (PHYSICAL, DIGITAL, ...), series code and status (statusInfo.status and statusInfo.label).
 */
public class CustomerDetailsResponse {

    /**
     * Null when the reply has no cardDetails key, so callers must check before iterating.
     */
    @SerializedName("cardDetails")
    private List<CardDetail> cardDetails;

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<CardDetail> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public static class CardDetail {

        @SerializedName("cardNumber")
        private String cardNumber;

        @SerializedName("type")
        private String type;

        @SerializedName("seriesCode")
        private String seriesCode;

        /**
         * Nested object that is null when statusInfo is absent, so check getStatusInfo() before
         * reading its status or label.
         */
        @SerializedName("statusInfo")
        private StatusInfo statusInfo;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getType() {
            return type;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }
    }
}
