package com.cynovia.crm.common.model.request.partnership;

/**
 * The "user" object of a PartnerShipRequest. No caller sets any of its fields.
 */
public class User {
}
