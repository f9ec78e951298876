/*
 * Ten public immutable fields are filled by one of two constructors. Shape 0 takes app and device
 * identifiers, an InstallIdProvider and an int, and Dispatcher reads it to build request headers
 * and report parameters. Shape 1 takes Kotlin class header metadata with string arrays and a byte
 * array.
 */
package app.telemetry;

import com.bumptech.glide.f;
import com.google.firebase.crashlytics.internal.common.InstallIdProvider;

import java.io.Serializable;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;

/**
 * There are two shapes, chosen by variant: 0 from the first constructor and 1 from the second.
 * Field types depend on the shape, for example data holds an InstallIdProvider in shape 0 and a
 * byte[] in shape 1, so readers must know which one they hold.
 */
public final class Header2 {
    public final Object data;
    /**
     * Declared Serializable so it can hold a String in shape 0, used as build_version, or a
     * String[] in shape 1.
     */
    public final Serializable details;
    /**
     * A String in shape 0, sent as the OS display version header, or the JvmMetadataVersion that
     * toString prints in shape 1.
     */
    public final Object extra;
    public final Serializable items;
    /**
     * A String in shape 0, sent as the OS build version header, or a KotlinClassHeader.Kind in
     * shape 1.
     */
    public final Object kind;
    public final String label;
    public final int variant;
    /**
     * Becomes the source report parameter in shape 0.
     */
    public final int code;
    public final String title;
    /**
     * A String in shape 0, where empty or null drops the instance parameter, or a String[] in
     * shape 1.
     */
    public final Serializable tags;

    /**
     * Accepts nulls without checks; putHeader later leaves out headers whose value is null.
     */
    public Header2(String firebaseAppId, String apiKey, String projectNumber, String gmpAppId, InstallIdProvider buildIdValidationTask, String osVersionName, String osVersionCode, String allowAssetPackDeletion, int enableRevoke) {
        this.variant = 0;
        this.label = firebaseAppId;
        this.title = apiKey;
        this.kind = projectNumber;
        this.extra = gmpAppId;
        this.data = buildIdValidationTask;
        this.tags = osVersionName;
        this.items = osVersionCode;
        this.details = allowAssetPackDeletion;
        this.code = enableRevoke;
    }

    /**
     * Arrays are stored as given without copying, so later changes to them show through this
     * object.
     */
    public Header2(KotlinClassHeader.Kind kind, JvmMetadataVersion version, String[] metadataVersion, String[] itemsArray, String[] detailsArray, String label, int presence, String packageName, byte[] bitFieldsAndFlags) {
        this.variant = 1;
        f.s(kind, "kind");
        this.kind = kind;
        this.extra = version;
        this.tags = metadataVersion;
        this.items = itemsArray;
        this.details = detailsArray;
        this.label = label;
        this.code = presence;
        this.title = packageName;
        this.data = bitFieldsAndFlags;
    }

    @Override
    public final String toString() {
        // Shape 0 falls back to Object.toString; shape 1 prints the kind, then " version=", then
        // the version's string form.
        switch(this.variant) {
            case 1: {
                return ((KotlinClassHeader.Kind)this.kind) + " version=" + ((JvmMetadataVersion)this.extra);
            }
            default: {
                return super.toString();
            }
        }
    }
}
