/*
 * Captures a generic Java type at runtime, either from the type argument of an anonymous subclass
 * or from a Type passed in, and keeps it in canonical form with its raw class and a hash worked
 * out once. Equality and hashing both follow the canonical type, so two tokens for the same type
 * can stand in for each other as map keys.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final int hash;
    public final Class<? super T> rawType;
    public final Type type;

    /**
     * Must run through a subclass that fills in T, as in new TypeToken<List<String>>() {}; then
     * the generic superclass is a ParameterizedType and its first argument is T. A plain new
     * TypeToken() sees a Class there and throws.
     */
    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (!(genericSuperclass instanceof Class)) {
            Type canonical = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
            this.type = canonical;
            this.rawType = (Class<? super T>) $Gson$Types.getRawType(canonical);
            this.hash = canonical.hashCode();
            return;
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public TypeToken(Type type) {
        // A null type fails here with NullPointerException, before anything is stored.
        Objects.requireNonNull(type);
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(canonical);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the stored types are compared, through $Gson$Types.equals. rawType plays no part.
        if ((obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
