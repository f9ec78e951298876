/*
 * Captures a generic Java type at runtime, either from the type argument of an anonymous subclass
 * or from a Type passed in, and keeps its canonical form, raw class and hash. Equality compares
 * canonical types with Gson's type utilities, so two tokens made in different ways for the same
 * type are equal.
 */
package gsontype;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHash;

    /**
     * Meant for subclasses such as new TypeToken<List<String>>() {}, whose generic superclass
     * carries the type argument.
     */
    public TypeToken() {
        Type find1 = getClass().getGenericSuperclass();
        if (find1 instanceof Class) {
            // A subclass that names no type argument has a plain Class as its superclass, so there
            // is nothing to capture and construction fails.
            throw new RuntimeException("Missing type parameter.");
        } else {
            // Index 0 is T, the only type argument of TypeToken.
            Type find2 = ((ParameterizedType) find1).getActualTypeArguments()[0];
            this.type = $Gson$Types.canonicalize(find2);
            this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
            this.cachedHash = this.type.hashCode();
        }
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TypeToken) {
            Type otherType = ((TypeToken) o).type;
            return $Gson$Types.equals(this.type, otherType);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
