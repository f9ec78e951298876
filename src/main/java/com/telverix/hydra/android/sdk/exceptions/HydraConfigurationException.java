package com.telverix.hydra.android.sdk.exceptions;

/** The SDK configuration is incomplete or invalid (account id, base URL or public key). */
public final class HydraConfigurationException extends RuntimeException {
    public HydraConfigurationException(String message) {
        super(message);
    }
}
