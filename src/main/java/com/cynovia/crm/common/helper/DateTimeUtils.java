package com.cynovia.crm.common.helper;

import java.text.SimpleDateFormat;

/**
 * The yyyy-MM-dd HH:mm:ss format used for tracking time stamps; the same instance as
 * DateHelper.dateTimeFormat.
 */
public final class DateTimeUtils {

    public static final SimpleDateFormat dateTimeFormat = DateHelper.dateTimeFormat;

    private DateTimeUtils() {
    }
}
