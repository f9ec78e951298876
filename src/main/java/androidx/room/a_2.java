/*
 * Wraps one deferred action on a SupportSQLiteDatabase as a Function. The kind chosen at
 * construction decides whether apply runs the stored value as an SQL statement or sets it as the
 * database locale. In either case apply returns null.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Serializable;
import java.util.Locale;

public final class a_2 implements Function {
    public final int a;
    public final Serializable b;

    public a_2(Serializable value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        Serializable value = this.b;
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) input;
        switch (kind) {
            case 0:
                supportSQLiteDatabase.execSQL((String) value);
                return null;
            // Every kind other than 0 lands here, so the stored value must then be a Locale or the
            // cast throws ClassCastException.
            default:
                supportSQLiteDatabase.setLocale((Locale) value);
                return null;
        }
    }
}
