package com.cynovia.crm.common.network;

import java.io.IOException;

/**
 * Thrown for a request made while the device has no connection. The error code is the one the
 * observers copy into ApiResponse.responseCode.
 */
public class NoConnectivityException extends IOException {
    private final int errorCode;

    public NoConnectivityException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
