package com.cynovia.crm.common.model.response.promo.target;

/**
 * Represents <code>target</code> response model (TrackerResponse's base; it adds no fields).
 */
public class TargetResponse {
}
