/*
 * Gathers unrelated static helpers that share no state and can be called in any order. One group
 * handles Kotlin inline-class reflection: o picks a receiver type, E and D turn a KotlinType into
 * its Java class, q finds that class's unbox-impl method, and j uses all three to unbox a value.
 * From similar tests, l decides whether a Caller is wrapped in ValueClassAwareCaller. On Android,
 * F and r check which package owns a uid, while p and m build and gate log tags. The rest clamp
 * numbers, build and reverse int ranges, match reflective Java types against Jackson types, format
 * strings leniently, read streams and list SQLite columns.
 */
package com.fasterxml.jackson.module.kotlin;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext;
import com.fasterxml.jackson.databind.type.TypeBindings;
import com.google.crypto.tink.proto.HashType;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerImpl;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class a_2 {
    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable,
     * ordinary exceptions included, makes the method return normally so the caller can go on
     * handling it.
     */
    public static void A(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        } else if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        } else if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Sets bit i for each 1 bit at position i of value, so 5 gives bits 0 and 2. The unsigned
     * shift ends the loop after at most 32 steps, even for negative input. A negative odd v has v
     * % 2 == -1, so the != 0 test still catches it, and -1 sets bits 0 to 31.
     */
    public static final BitSet B(int value) {
        BitSet bs = new BitSet(32);
        int index = 0;
        for (int v = value; v != 0; v >>>= 1) {
            if (v % 2 != 0) {
                bs.set(index);
            }
            index++;
        }
        return bs;
    }

    /**
     * Maps the enum's ordinal, not a named constant: ordinals 1, 3 and 4 give the three HMAC
     * names. Every other ordinal throws NoSuchAlgorithmException naming the hash.
     */
    public static String C(HashType hash) throws NoSuchAlgorithmException {
        int ordinal = hash.ordinal();
        if (ordinal == 1) {
            return "HmacSha1";
        }
        if (ordinal == 3) {
            return "HmacSha256";
        }
        if (ordinal == 4) {
            return "HmacSha512";
        }
        throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + hash);
    }


    /**
     * Returns null unless descriptor is a ClassDescriptor and an inline class. Once past those checks, a
     * class that toJavaClass cannot find is an error rather than null.
     */
    public static final Class D(DeclarationDescriptor descriptor) {
        if (!(descriptor instanceof ClassDescriptor)) {
            return null;
        }

        if (!InlineClassesUtilsKt.isInlineClass(descriptor)) {
            return null;
        }

        ClassDescriptor klass = (ClassDescriptor) descriptor;
        Class clazz = UtilKt.toJavaClass(klass);
        if (clazz == null) {
            throw new KotlinReflectionInternalError("Class object for the class " + klass.getName() + " cannot be found (classId=" + DescriptorUtilsKt.getClassId((ClassifierDescriptor) descriptor) + ")");
        }
        return clazz;
    }


    /**
     * Null when D finds no class. When the type is nullable, the class is kept only if the underlying
     * type is neither nullable nor primitive.
     */
    public static final Class E(KotlinType type) {
        com.bumptech.glide.f.s(type, "<this>");
        // D works from the type constructor's declaration descriptor, so a type whose declaration
        // is not an inline class stops here with null.
        Class rawClass = D(type.getConstructor().getDeclarationDescriptor());
        if (rawClass == null) {
            return null;
        }

        if (!TypeUtils.isNullableType(type)) {
            return rawClass;
        }

        KotlinType nonNullType = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type);
        if (nonNullType == null) {
            return null;
        }

        // For example, a nullable inline type whose underlying type is primitive yields null,
        // while a non-null, non-primitive underlying type keeps rawClass.
        if (!TypeUtils.isNullableType(nonNullType) && !KotlinBuiltIns.isPrimitiveType(nonNullType)) {
            return rawClass;
        }

        return null;
    }

    /**
     * Relies on AppOpsManager.checkPackage, which throws SecurityException when uid does not own
     * packageName. That exception becomes false and a normal return becomes true. A missing
     * app-ops service throws NullPointerException, which is not caught and reaches the caller.
     */
    public static boolean F(Context context, int uid, String packageName) {
        PackageManagerWrapper helper = Wrappers.packageManager(context);
        Objects.requireNonNull(helper);
        boolean booleanValue = true;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
        } catch (SecurityException unused) {
            booleanValue = false;
        }
        return booleanValue;
    }



    /**
     * Turns the half-open span from..to, excluding to, into a closed IntRange ending at to - 1, so
     * (2, 5) gives 2..4. The MIN_VALUE test comes first because to - 1 would wrap to
     * Integer.MAX_VALUE. When from >= to, the result is simply an empty IntRange.
     */
    public static IntRange G(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        } else {
            return new IntRange(from, to - 1);
        }
    }

    /**
     * Shifts ordinals 0 to 13 up by one, so 0 gives 1 and 13 gives 14. Any ordinal outside that
     * span, negative or 14 and above, gives 0.
     */
    public static int H(int ordinal) {
        switch (ordinal) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 7;
            }
            case 7: {
                return 8;
            }
            case 8: {
                return 9;
            }
            case 9: {
                return 10;
            }
            case 10: {
                return 11;
            }
            case 11: {
                return 12;
            }
            case 12: {
                return 13;
            }
            case 13: {
                return 14;
            }
        }

        return 0;
    }

    /**
     * Fills each %s in template with the next argument, in order. Arguments left over when the
     * placeholders run out are appended as " [x, y]", and placeholders left over stay as a literal
     * %s. For example ("a %s b", 1, 2) gives "a 1 b [2]", and ("%s %s", 1) gives "1 %s".
     */
    public static String I(String template, Object... args) {
        String str;
        // Strings#lenientToString
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj == null) {
                str = "null";
            } else {
                try {
                    str = obj.toString();
                } catch (Exception exception) {
                    // A toString that throws is replaced by the class name plus the identity hash
                    // in hex and logged as a warning, so one bad argument never aborts the
                    // formatting.
                    String identityToString = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + identityToString, exception);
                    str = "<" + identityToString + " threw " + exception.getClass().getName() + ">";
                }
            }
            // Writes the string back into args itself, so an array the caller passed in holds
            // strings after the call.
            args[i] = str;
        }

        // Capacity is an estimate of the template length plus 16 characters per argument; the
        // builder grows past it if needed.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart != -1) {
                // Copies the template text that precedes this placeholder, then the argument. The
                // next search starts two characters later, just past the %s.
                builder.append((CharSequence) template, templateStart, placeholderStart);
                builder.append(args[argIndex]);
                templateStart = placeholderStart + 2;
                argIndex++;
            } else {
                break;
            }
        }

        // Appends whatever follows the last substituted placeholder, including any unused %s.
        builder.append((CharSequence) template, templateStart, template.length());

        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }

        return builder.toString();
    }


    /**
     * Takes the column names from the cursor's metadata. LIMIT 0 returns no rows, so an empty
     * table still yields all its columns. The finally block closes the cursor even if reading the
     * names throws.
     */
    public static HashSet J(SQLiteDatabase db, String table) {
        HashSet columnNames = new HashSet();

        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            Collections.addAll(columnNames, cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        return columnNames;
    }


    /**
     * When reference is null, throws NullPointerException with the template as its message,
     * unformatted; otherwise does nothing.
     */
    public static void a(Object reference, String errorMessageTemplate) {
        if (reference == null) {
            throw new NullPointerException(errorMessageTemplate);
        }
    }

    /**
     * Returns a unless a is below b, in which case it returns b, so both (1, 3) and (3, 1) give 3.
     * A comparison with NaN is false, so a NaN on either side returns a, and (-0.0f, 0.0f) returns
     * -0.0f.
     */
    public static float b(float a, float b) {
        float result = b;
        float other = a;
        if (!(other < result)) {
            result = other;
        }
        return result;
    }

    /**
     * Returns a unless a is above b, in which case it returns b, so both (5, 2) and (2, 5) give 2.
     * A NaN on either side again returns a.
     */
    public static float c(float a, float b) {
        float result = b;
        float other = a;
        if (!(other > result)) {
            result = other;
        }
        return result;
    }

    /**
     * Returns the smaller long; when the values are equal, a is returned.
     */
    public static long d(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Clamps value into [min, max], so (15, 0, 10) gives 10 and (-3, 0, 10) gives 0. A min above
     * max throws IllegalArgumentException before value is compared. A NaN value fails both
     * comparisons and comes back unchanged.
     */
    public static double e(double value, double min, double max) {
        double d = min;
        if (d > max) {
            StringBuilder sb2 = new StringBuilder("Cannot coerce value to an empty range: maximum ");
            sb2.append(max);
            sb2.append(" is less than minimum ");
            sb2.append(d);
            sb2.append('.');
            throw new IllegalArgumentException(sb2.toString());
        } else if (value < d) {
            return d;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Float form of the same clamp, with the checks in the same order. A NaN value also passes
     * through unchanged.
     */
    public static float f(float value, float min, float max) {
        if (min > max) {
            StringBuilder sb2 = new StringBuilder("Cannot coerce value to an empty range: maximum ");
            sb2.append(max);
            sb2.append(" is less than minimum ");
            sb2.append(min);
            sb2.append('.');

            throw new IllegalArgumentException(sb2.toString());
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Int form of the clamp. min == max is allowed and returns that single value, so (7, 3, 3)
     * gives 3.
     */
    public static int g(int value, int min, int max) {
        if (min > max) {
            StringBuilder sb2 = new StringBuilder("Cannot coerce value to an empty range: maximum ");
            sb2.append(max);
            sb2.append(" is less than minimum ");
            sb2.append(min);
            sb2.append('.');

            throw new IllegalArgumentException(sb2.toString());
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Long form of the clamp, with the same empty-range exception; (-5, 0, 100) gives 0.
     */
    public static long h(long value, long min, long max) {
        if (min > max) {
            StringBuilder sb2 = new StringBuilder("Cannot coerce value to an empty range: maximum ");
            sb2.append(max);
            sb2.append(" is less than minimum ");
            sb2.append(min);
            sb2.append('.');

            throw new IllegalArgumentException(sb2.toString());
        } else if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Only a ClosedFloatingPointRange is accepted; any other ClosedRange fails the cast. A bound is returned
     * only when lessOrEqual holds one way and not the other. Values equal to a bound, or unordered
     * against it, come back unchanged.
     */
    public static Comparable i(Comparable comparable, ClosedRange bounds) {
        com.bumptech.glide.f.s(bounds, "range");
        ClosedFloatingPointRange range = (ClosedFloatingPointRange) bounds;
        // Emptiness is checked first, so an empty range fails with the range's own text in the
        // message instead of clamping anything.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + bounds + '.');
        }
        // For 1.0..2.0 and value 3.0, lessThanOrEquals(2.0, 3.0) holds and the reverse does not,
        // so 2.0 comes back. A value of 1.5 passes neither bound test and is returned as is.
        Comparable lower = range.getStart();
        if (range.lessThanOrEquals(comparable, lower) && !range.lessThanOrEquals(lower, comparable)) {
            return range.getStart();
        }

        Comparable upper = range.getEndInclusive();
        if (range.lessThanOrEquals(upper, comparable) && !range.lessThanOrEquals(comparable, upper)) {
            return range.getEndInclusive();
        }

        return comparable;
    }

    public static final Object j(Object value, CallableMemberDescriptor descriptor) {
        try {
            // Value passes through unchanged when descriptor is an inline class's underlying property, or when o
            // gives no type or E gives no class. Otherwise it is unboxed by calling the class's
            // unbox-impl on it.
            if (!(descriptor instanceof PropertyDescriptor) || !InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass((VariableDescriptor) descriptor)) {
                KotlinType inlineClassType = a_2.o(descriptor);
                if (inlineClassType != null) {
                    Class inlineClass = a_2.E(inlineClassType);
                    if (inlineClass != null) {
                        return a_2.q(inlineClass, descriptor).invoke(value);
                    }
                    return value;
                }
                return value;
            }
            return value;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * ValueClassAwareCaller wraps the caller if any of these holds: the descriptor is the getter of a
     * value class's underlying property, or an inline class type is
     * a parameter type, the return type or the type from o. A BoundStatic caller skips only the last test.
     */
    public static final Caller l(Caller caller, CallableMemberDescriptor descriptor, boolean isDefaultCreator) {
        com.bumptech.glide.f.s(descriptor, "descriptor");
        if (InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)) {
            return new ValueClassAwareCaller(descriptor, caller, isDefaultCreator);
        }

        List parameters = descriptor.getValueParameters();
        com.bumptech.glide.f.r(parameters, "descriptor.valueParameters");
        // The first parameter with an inline class type is enough to wrap the caller; the
        // parameters after it are not examined.
        for (Object parameter : parameters) {
            KotlinType type = ((ValueParameterDescriptor) parameter).getType();
            com.bumptech.glide.f.r(type, "it.type");
            if (InlineClassesUtilsKt.isInlineClassType(type)) {
                return new ValueClassAwareCaller(descriptor, caller, isDefaultCreator);
            }
        }

        KotlinType returnType = descriptor.getReturnType();
        if (returnType != null && InlineClassesUtilsKt.isInlineClassType(returnType)) {
            return new ValueClassAwareCaller(descriptor, caller, isDefaultCreator);
        }

        if (caller instanceof CallerImpl.Method.BoundStatic) {
            return caller;
        }

        // Uses o, so the type tested is the extension receiver's type when there is one, and
        // otherwise the dispatch-side type o picks.
        KotlinType underlyingType = o(descriptor);
        if (underlyingType != null && InlineClassesUtilsKt.isInlineClassType(underlyingType)) {
            return new ValueClassAwareCaller(descriptor, caller, isDefaultCreator);
        }

        return caller;
    }


    /**
     * The tag goes through p first, so it carries the prefix and fits the length limit. Level 3 is
     * Log.DEBUG, and when that level is off for the tag the method returns before formatting
     * message with arg.
     */
    public static void m(String tag, String message, Object arg) {
        String LOG_TAG = a_2.p(tag);

        if (!Log.isLoggable(LOG_TAG, 3)) {
            return;
        }

        String.format(message, arg);
    }

    /**
     * The extension receiver's type is tried first. Next comes the dispatch receiver's type, only for
     * constructors, and otherwise the default type of a class container. The result is null when none applies.
     */
    public static final KotlinType o(CallableMemberDescriptor descriptor) {
        ReceiverParameterDescriptor representativeUnboxArgument = descriptor.getExtensionReceiverParameter();
        ReceiverParameterDescriptor getValueClassPropertySingle = descriptor.getDispatchReceiverParameter();
        KotlinType singleArgumentType = null;
        // An extension receiver wins even when a dispatch receiver is also present.
        if (representativeUnboxArgument != null) {
            return representativeUnboxArgument.getType();
        }

        if (getValueClassPropertySingle != null) {
            if (descriptor instanceof ConstructorDescriptor) {
                return getValueClassPropertySingle.getType();
            }
            // For a non-constructor member, the type comes from the containing declaration. A
            // container that is not a ClassDescriptor leaves the result null.
            DeclarationDescriptor container = descriptor.getContainingDeclaration();
            if (container instanceof ClassDescriptor) {
                singleArgumentType = ((ClassDescriptor) container).getDefaultType();
            }
        }

        return singleArgumentType;
    }



    /**
     * Prefixes tag with "TRuntime.", which is 9 characters. Below SDK 26 the result is cut to 23
     * characters, the tag length Log.isLoggable accepts on those versions, so a 15-character tag
     * (24 in all) loses its last character. From SDK 26 on, the full string is returned.
     */
    public static String p(String tag) {
        String LOG_PREFIX = "TRuntime.";
        String TAG = LOG_PREFIX + tag;

        if (Build.VERSION.SDK_INT < 26) {
            if (TAG.length() > 23) {
                return TAG.substring(0, 23);
            }
        } else {
            return TAG;
        }

        return TAG;
    }

    /**
     * Looks up unbox-impl, with no parameters, only among the class's own declared methods. If it
     * is absent, NoSuchMethodException becomes KotlinReflectionInternalError naming both the class
     * and the descriptor being called.
     */
    public static final Method q(Class javaClass, CallableMemberDescriptor descriptor) {
        com.bumptech.glide.f.s(descriptor, "descriptor");

        try {
            Method method = javaClass.getDeclaredMethod("unbox-impl");
            com.bumptech.glide.f.r(method, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return method;
        } catch (NoSuchMethodException e) {
            throw new KotlinReflectionInternalError("No unbox method found in inline class: " + javaClass + " (calling " + descriptor + ')');
        }
    }

    /**
     * True only if all of these hold: uid owns the fixed package, its info can be read with flag
     * 64 (signatures), and either the first signature check passes or the second passes with
     * GooglePlayServicesUtilLight.honorsDebugCertificates true.
     */
    public static boolean r(int uid, Context context) {
        // F runs first, so a uid that does not own the package returns false without any package
        // info being read.
        if (F(context, uid, "com.google.android.gms")) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;

            try {
                // A package that cannot be found is reported as false rather than thrown.
                packageInfo = pm.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException ignored) {
                Log.isLoggable("UidVerifier", 3);
                return false;
            }

            GoogleSignatureVerifier signatureHelper = GoogleSignatureVerifier.getInstance(context);
            if (packageInfo == null) {
                return false;
            }

            if (GoogleSignatureVerifier.zzb(packageInfo, false)) {
                return true;
            }

            if (GoogleSignatureVerifier.zzb(packageInfo, true)) {
                if (GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }


    // Type hierarchy utilities
    public static ParameterizedType u(Type aType) {
        // Unwraps a wildcard with an upper bound to that bound, recursively, so ? extends
        // List<String> gives List<String>. A plain Class, an unbounded ? (whose bound is Object, a
        // Class) and a wildcard bounded by super all give null.
        if (aType instanceof ParameterizedType) {
            return (ParameterizedType) aType;
        } else if (aType instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) aType;

            if (wildcard.getLowerBounds().length != 0) {
                return null; // bound by 'super'
            }

            Type[] upperBounds = wildcard.getUpperBounds();

            // Only a single upper bound is followed; any other count falls through to null.
            if (upperBounds.length == 1) {
                return u(upperBounds[0]);
            }
        }

        return null;
    }

    // Type hierarchy utilities
    public static TypeVariable v(Type aType) {
        // Unwraps wildcards the same way as u but keeps a TypeVariable, so ? extends T gives T. A
        // wildcard bounded by super gives null even when its upper bound is a variable.
        if (aType instanceof TypeVariable) {
            return (TypeVariable) aType;
        } else if (aType instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) aType;

            if (wildcard.getLowerBounds().length != 0) {
                return null; // bound by 'super'
            }

            Type[] upperBounds = wildcard.getUpperBounds();
            if (upperBounds.length == 1) {
                return v(upperBounds[0]);
            }
        }

        return null;
    }

    /**
     * First checks that kType is jType's resolved raw class or a subtype of it. Type arguments are
     * compared only when jType, or its bound found through u, is parameterized over exactly
     * kType's raw class; then each bound type is checked against its argument recursively. When
     * the raw classes differ, as for an ArrayList kType against a List parameter, arguments are
     * not compared and the result is true.
     */
    public static boolean w(TypeResolutionContext resolver, JavaType kType, Type jType) {
        if (!kType.isTypeOrSubTypeOf(resolver.resolveType(jType).getRawClass())) {
            return false;
        }


        ParameterizedType parameterizedType = u(jType);

        if (parameterizedType != null && Objects.equals(kType.getRawClass(), parameterizedType.getRawType())) {
            Type[] jTypes = parameterizedType.getActualTypeArguments();
            TypeBindings typeBindings = kType.getBindings();

            // A count mismatch, such as one binding against two actual arguments, fails at once
            // before any recursion.
            if (typeBindings.size() != jTypes.length) {
                return false;
            }

            for (int i = 0; i < typeBindings.size(); i++) {
                JavaType containedType = typeBindings.getBoundType(i);

                if (!w(resolver, containedType, jTypes[i])) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Copies the whole stream into a byte array through an 8192-byte buffer until read returns -1.
     * The starting capacity is the larger of 8192 and available(); it only sizes the output and
     * does not cap it. The stream is left open, and an empty stream gives an empty array.
     */
    public static final byte[] x(InputStream stream) throws IOException {
        com.bumptech.glide.f.s(stream, "<this>");
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        byte[] data = new byte[8192];
        int nRead = stream.read(data);
        while (nRead >= 0) {
            buffer.write(data, 0, nRead);
            nRead = stream.read(data);
        }

        byte[] byteArray = buffer.toByteArray();
        com.bumptech.glide.f.r(byteArray, "toByteArray(...)");
        return byteArray;
    }

    // Ranges
    public static IntProgression y(IntProgression range) {
        // Reverses a progression: it starts at the last element, ends at the first and negates the
        // step. For 1..10 step 2 the last element is 9, so the result is 9, 7, 5, 3, 1.
        return IntProgression.Companion.fromClosedRange(range.getLast(), range.getFirst(), -range.getStep());
    }

    public static IntProgression z(IntProgression range, int step) {
        com.bumptech.glide.f.s(range, "<this>");
        // Only a positive step is accepted; 0 or a negative step throws IllegalArgumentException.
        int shouldIncrement = step > 0 ? 1 : 0;
        if (shouldIncrement == 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        } else {
            // The new step takes its sign from the existing progression. So 10 downTo 1 with step
            // 3 becomes fromClosedRange(10, 1, -3), giving 10, 7, 4, 1.
            if (range.getStep() > 0) {
                step = step;
            } else {
                step = -step;
            }

            return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), step);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased here, so the cast is
        // unchecked and the original throwable leaves unchanged. The return type only lets callers
        // write throw rethrow$(e).
        throw (T) thrown;
    }
}
