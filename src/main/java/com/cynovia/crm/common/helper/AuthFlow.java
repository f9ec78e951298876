package com.cynovia.crm.common.helper;

/** Why AuthSession.clearSessionData is called. */
public enum AuthFlow {
    /** The user confirmed signing out. */
    SIGN_OUT
}
