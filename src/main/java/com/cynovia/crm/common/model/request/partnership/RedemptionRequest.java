package com.cynovia.crm.common.model.request.partnership;

/**
 * One entry of PartnerShipRequest's "redemptionRequestList". No caller sets any of its fields.
 */
public class RedemptionRequest {
}
