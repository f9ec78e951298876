/*
 * Serializable value pairing a small icon resource id with a notification color; the
 * multiple-notifications flag is fixed at true, shown by toString and folded into hashCode as the
 * constant 1.
 */
package com.telverix.hydra.android.sdk;

public final class NotificationConfig
    implements java.io.Serializable
{
    public final int smallIcon;
    public final int notificationColor;

    public NotificationConfig(int smallIcon, int notificationColor)
    {
        this.smallIcon = smallIcon;
        this.notificationColor = notificationColor;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("NotificationConfig(smallIcon=");
        sb.append(smallIcon);
        sb.append(", notificationColor=");
        sb.append(notificationColor);
        sb.append(", isMultipleNotificationInDrawerEnabled=");
        sb.append(true);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof NotificationConfig))
        {
            return false;
        }
        NotificationConfig notificationConfig = (NotificationConfig) obj;
        return smallIcon == notificationConfig.smallIcon && notificationColor == notificationConfig.notificationColor;
    }

    @Override
    public final int hashCode()
    {
        // Mixes the two fields equals compares, then adds the fixed flag; smallIcon 2 and color 3
        // give ((2*31)+3)*31+1 = 2016, and large ids wrap through int overflow.
        return (((smallIcon * 31) + notificationColor) * 31) + 1;
    }
}
