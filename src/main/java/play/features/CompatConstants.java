/*
 * Extends ContextCompat only to hold one constant, defaultValue, fixed at 0.
 */
package play.features;

import androidx.core.content.ContextCompat;

public abstract class CompatConstants extends ContextCompat
{
    public static final int defaultValue;

    static 
    {
        defaultValue = 0;
    }
}
