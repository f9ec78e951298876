/*
 * Captures List<PaymentProfileStep> for getProfileSteps reading the PROFILE_STEPS JSON.
 */
package com.cynovia.crm.common.helper;

import app.help.PaymentProfileStep;

import gsontype.TypeToken;

import java.util.List;

class ProfileStepsTypeToken extends TypeToken<List<PaymentProfileStep>> {
    public ProfileStepsTypeToken() {
    }
}
