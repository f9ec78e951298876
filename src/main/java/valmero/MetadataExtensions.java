/*
 * Holds twelve static values built once in the static block from Kotlin metadata protobuf classes,
 * each pairing a metadata element (package, class, constructor, function, property, enum entry,
 * value parameter, type or type parameter) with a wire field type and a Java class.
 * registerAllExtensions hands all twelve to a registry in a fixed order. Most carry
 * ProtoBuf$Annotation messages; packageExtension carries an INT32 as Integer and compileTimeValue
 * carries an annotation argument value.
 */
package valmero;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;
import kotlin.reflect.jvm.internal.impl.protobuf.j_2;
import kotlin.reflect.jvm.internal.impl.protobuf.p_2;

/**
 * Declared abstract and holding only static members, so it is used without instances.
 */
public abstract class MetadataExtensions {
    /**
     * Each field is assigned exactly once in the static block below, before any method of the
     * class can run.
     */
    public static final p_2 packageExtension;
    public static final p_2 classExtension;
    public static final p_2 constructorExtension;
    public static final p_2 functionExtension;
    public static final p_2 propertyExtension;
    public static final p_2 propertyGetterAnnotation;
    public static final p_2 propertySetterAnnotation;
    public static final p_2 compileTimeValue;
    public static final p_2 enumEntryExtension;
    public static final p_2 parameterExtension;
    public static final p_2 typeExtension;
    public static final p_2 typeParameterExtension;

    /**
     * Passes all twelve values to registry.a in declaration order; a value added to the class is
     * not passed unless it is also added here.
     */
    public static final void registerAllExtensions(j_2 registry) {
        registry.a(packageExtension);
        registry.a(classExtension);
        registry.a(constructorExtension);
        registry.a(functionExtension);
        registry.a(propertyExtension);
        registry.a(propertyGetterAnnotation);
        registry.a(propertySetterAnnotation);
        registry.a(compileTimeValue);
        registry.a(enumEntryExtension);
        registry.a(parameterExtension);
        registry.a(typeExtension);
        registry.a(typeParameterExtension);
    }

    static {
        // packageExtension is the only value built with INT32 and Integer.class, and it is made
        // through c with 0 and null where the message-typed calls pass message objects.
        packageExtension = GeneratedMessageLite.c(ProtoBuf$Package.c, 0, null, 151, WireFormat$FieldType.INT32, Integer.class);
        // Every call to b has the same shape: the owning metadata class's c,
        // ProtoBuf$Annotation.c, a number, MESSAGE and ProtoBuf$Annotation.class; most pass 150.
        classExtension = GeneratedMessageLite.b(ProtoBuf$Class.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        constructorExtension = GeneratedMessageLite.b(ProtoBuf$Constructor.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        functionExtension = GeneratedMessageLite.b(ProtoBuf$Function.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        propertyExtension = GeneratedMessageLite.b(ProtoBuf$Property.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        // Three values are built on ProtoBuf$Property.c; the getter and setter entries differ from
        // propertyExtension only by passing 152 and 153 instead of 150.
        propertyGetterAnnotation = GeneratedMessageLite.b(ProtoBuf$Property.c, ProtoBuf$Annotation.c, 152, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        propertySetterAnnotation = GeneratedMessageLite.b(ProtoBuf$Property.c, ProtoBuf$Annotation.c, 153, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        // Also built on ProtoBuf$Property.c but through c with 151, and the only value whose
        // payload class is the nested Argument.Value rather than ProtoBuf$Annotation or Integer.
        compileTimeValue = GeneratedMessageLite.c(ProtoBuf$Property.c, ProtoBuf$Annotation.Argument.Value.c, ProtoBuf$Annotation.Argument.Value.c, 151, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.Argument.Value.class);
        enumEntryExtension = GeneratedMessageLite.b(ProtoBuf$EnumEntry.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        parameterExtension = GeneratedMessageLite.b(ProtoBuf$ValueParameter.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        typeExtension = GeneratedMessageLite.b(ProtoBuf$Type.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        typeParameterExtension = GeneratedMessageLite.b(ProtoBuf$TypeParameter.c, ProtoBuf$Annotation.c, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
    }
}
