/*
 * Serializable holder of a registration flag; toString prints it, while equals stays the identity
 * check inherited from Object.
 */
package com.telverix.hydra.android.sdk;

public final class RegistrationConfig
    implements java.io.Serializable
{
    public final boolean registrationEnabled;

    public RegistrationConfig(boolean registrationEnabled)
    {
        this.registrationEnabled = registrationEnabled;
    }

    @Override
    public final String toString()
    {
        return "(isRegistrationEnabled=" + registrationEnabled + ')';
    }
}
