/*
 * Gson model of a redeemability check reply: the customer, per-item redemption results with their
 * own flags and warnings, an overall status, and top-level warnings. Gson reads the JSON into the
 * outer object and its nested types, matching each field to its @SerializedName key. The getters
 * and setters only read and write those fields and do no checks. Nested objects or lists missing
 * from the JSON stay null, so callers must test for null before walking them.
 */
package com.cynovia.crm.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IsRedeemableResponse
{

    /**
     * Read from the "customer" key; null when the reply has no customer object.
     */
    @SerializedName("customer")
    @Expose
    private Customer customer;

    @SerializedName("redemption")
    @Expose
    private List<Redemption> redemption = null;

    @SerializedName("redemptionStatus")
    @Expose
    private RedemptionStatus redemptionStatus;

    @SerializedName("warnings")
    @Expose
    private List<Object> warnings = null;

    public Customer getCustomer() {
        return customer;
    }

    public List<Redemption> getRedemption() {
        return redemption;
    }

    public RedemptionStatus getRedemptionStatus() {
        return redemptionStatus;
    }

    public List<Object> getWarnings() {
        return warnings;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setRedemption(List<Redemption> redemption) {
        this.redemption = redemption;
    }

    public void setRedemptionStatus(RedemptionStatus redemptionStatus) {
        this.redemptionStatus = redemptionStatus;
    }

    public void setWarnings(List<Object> warnings) {
        this.warnings = warnings;
    }

    /**
     * Every nested class here is a non-static inner class, so each instance is tied to an outer
     * IsRedeemableResponse; code that creates one directly needs an outer instance, as in
     * response.new Customer().
     */
    public class Customer {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("profiles")
        @Expose
        private List<Profile> profiles = null;

        public Integer getId() {
            return id;
        }

        public List<Profile> getProfiles() {
            return profiles;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setProfiles(List<Profile> profiles) {
            this.profiles = profiles;
        }

    }


    /**
     * Declares no members, so Gson drops everything under the "fields" key on reading and writes
     * it back as an empty object.
     */
    public class Fields {

    }

    /**
     * Same type/value shape as IdentifiersAll; a Profile reads this one from the "identifiers" key
     * and the other from "identifiersAll".
     */
    public class Identifier {

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("value")
        @Expose
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public class IdentifiersAll {

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("value")
        @Expose
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * One profile of the customer, with names, account and user ids, and its two identifier lists.
     */
    public class Profile {

        @SerializedName("accountId")
        @Expose
        private String accountId;

        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("autoUpdateTime")
        @Expose
        private String autoUpdateTime;

        /**
         * Typed as Object, so channels arrive as generic Gson values rather than typed objects.
         */
        @SerializedName("commChannels")
        @Expose
        private List<Object> commChannels = null;

        /**
         * When present, always an empty Fields instance, since Fields has nothing to fill.
         */
        @SerializedName("fields")
        @Expose
        private Fields fields;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("identifiers")
        @Expose
        private List<Identifier> identifiers = null;

        @SerializedName("identifiersAll")
        @Expose
        private List<IdentifiersAll> identifiersAll = null;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * Integer, unlike the String accountId; a JSON number fills it, and it stays null if
         * absent.
         */
        @SerializedName("userId")
        @Expose
        private Integer userId;

        public String getAccountId() {
            return accountId;
        }

        public String getAutoUpdateTime() {
            return autoUpdateTime;
        }

        public List<Object> getCommChannels() {
            return commChannels;
        }

        public Fields getFields() {
            return fields;
        }

        public String getFirstName() {
            return firstName;
        }

        public List<Identifier> getIdentifiers() {
            return identifiers;
        }

        public List<IdentifiersAll> getIdentifiersAll() {
            return identifiersAll;
        }

        public String getLastName() {
            return lastName;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAutoUpdateTime(String autoUpdateTime) {
            this.autoUpdateTime = autoUpdateTime;
        }

        public void setCommChannels(List<Object> commChannels) {
            this.commChannels = commChannels;
        }

        public void setFields(Fields fields) {
            this.fields = fields;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIdentifiers(List<Identifier> identifiers) {
            this.identifiers = identifiers;
        }

        public void setIdentifiersAll(List<IdentifiersAll> identifiersAll) {
            this.identifiersAll = identifiersAll;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }

    /**
     * Result for one redemption entry; isRedeemable is the per-item answer and warnings hold typed
     * reasons.
     */
    public class Redemption {

        @SerializedName("appendedErrorMessage")
        @Expose
        private String appendedErrorMessage;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("currencyInput")
        @Expose
        private Boolean currencyInput;

        @SerializedName("isAbsolute")
        @Expose
        private Boolean isAbsolute;

        /**
         * Boolean wrappers here are null when the key is absent, so unboxing one into boolean, as
         * in if (r.getIsRedeemable()), throws NullPointerException; Boolean.TRUE.equals(...)
         * treats null as false.
         */
        @SerializedName("isRedeemable")
        @Expose
        private Boolean isRedeemable;

        /**
         * Integer, so Gson accepts only whole numbers here; a JSON value such as 1.5 makes parsing
         * throw an exception.
         */
        @SerializedName("localToBaseCurrencyExchangeRate")
        @Expose
        private Integer localToBaseCurrencyExchangeRate;

        /**
         * Typed Warning entries, unlike the untyped warnings list on the outer response.
         */
        @SerializedName("warnings")
        @Expose
        private List<Warning> warnings = null;

        public String getAppendedErrorMessage() {
            return appendedErrorMessage;
        }

        /**
         * A String here, while RedemptionStatus and Warning hold Integer codes.
         */
        public String getCode() {
            return code;
        }

        public Boolean getCurrencyInput() {
            return currencyInput;
        }

        public Boolean getIsAbsolute() {
            return isAbsolute;
        }

        public Boolean getIsRedeemable() {
            return isRedeemable;
        }

        public Integer getLocalToBaseCurrencyExchangeRate() {
            return localToBaseCurrencyExchangeRate;
        }

        public List<Warning> getWarnings() {
            return warnings;
        }

        public void setAppendedErrorMessage(String appendedErrorMessage) {
            this.appendedErrorMessage = appendedErrorMessage;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCurrencyInput(Boolean currencyInput) {
            this.currencyInput = currencyInput;
        }

        public void setIsAbsolute(Boolean isAbsolute) {
            this.isAbsolute = isAbsolute;
        }

        public void setIsRedeemable(Boolean isRedeemable) {
            this.isRedeemable = isRedeemable;
        }

        public void setLocalToBaseCurrencyExchangeRate(Integer localToBaseCurrencyExchangeRate) {
            this.localToBaseCurrencyExchangeRate = localToBaseCurrencyExchangeRate;
        }

        public void setWarnings(List<Warning> warnings) {
            this.warnings = warnings;
        }

    }

    /**
     * Same code/message/status shape as Warning but a distinct type, so changes to one do not
     * carry over to the other.
     */
    public class RedemptionStatus {

        @SerializedName("code")
        @Expose
        private Integer code;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("status")
        @Expose
        private Boolean status;

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

    }

    /**
     * Per-redemption warning; its code is an Integer, while Redemption.code is a String.
     */
    public class Warning {

        @SerializedName("code")
        @Expose
        private Integer code;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("status")
        @Expose
        private Boolean status;

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

    }

}
