/*
 * Serializable value holding a default image resource id, with a notification center offset fixed
 * at 250 that appears only in toString and hashCode.
 */
package com.telverix.hydra.android.sdk;

public final class NotificationCenterConfig
    implements java.io.Serializable
{
    public final int defaultImage;

    public NotificationCenterConfig(int defaultImage)
    {
        this.defaultImage = defaultImage;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("NotificationCenterConfig(defaultImage=");
        sb.append(defaultImage);
        sb.append(", notificationCenterOffset=");
        sb.append(250);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof NotificationCenterConfig))
            return false;
        return defaultImage == ((NotificationCenterConfig) obj).defaultImage;
    }

    @Override
    public final int hashCode()
    {
        // Equal objects share defaultImage, so adding the fixed 250 keeps hashes consistent with
        // equals; for example, defaultImage 5 gives 5*31+250 = 405.
        return (defaultImage * 31) + 250;
    }
}
