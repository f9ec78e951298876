package com.cynovia.crm.common.model.response.tracker;

import com.cynovia.crm.common.model.response.promo.target.TargetResponse;

/**
 * Represents <code>tracker</code> response model
 */
public class TrackerResponse extends TargetResponse {
}
