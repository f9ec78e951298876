package com.cynovia.crm.common.helper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats for request time stamps: the service start time and the redemption time the API
 * takes, both as yyyy-MM-dd HH:mm:ss. They are shared instances, so they are not safe to use from
 * two threads at once.
 */
public final class DateHelper {

    public static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat redemptionDateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private DateHelper() {
    }
}
