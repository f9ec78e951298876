package com.telverix.hydra.android.sdk;

import androidx.camera.core.impl.w_2;

public final class RegistrationConfig
{
    /**
     * Set once in the constructor with no setter; a different value needs a new instance.
     */
    public final boolean registrationEnabled;

    public RegistrationConfig(boolean registrationEnabled)
    {
        this.registrationEnabled = registrationEnabled;
    }

    @Override
    public final String toString()
    {
        return w_2.o(new StringBuilder("(isRegistrationEnabled="), registrationEnabled, ')');
    }
}
