package com.cynovia.crm.common.model.response.coupon;

/**
 * One entry of RewardDetailResponse's "entity" list. Gson skips every key no field names, and
 * nothing in the app reads one of them yet.
 */
public class RewardsDetail {
}
