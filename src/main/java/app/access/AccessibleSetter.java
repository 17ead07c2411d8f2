/*
 * Picks one reflection-access strategy when the class loads: runtimes before Java 9 get
 * AccessibleEnabler, which calls setAccessible directly, and later ones get
 * ModernAccessibleSetter, shared through impl.
 */
package app.access;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class AccessibleSetter {
    public static final AccessibleSetter impl;

    public abstract void makeAccessible(AccessibleObject member);

    static {
        AccessibleSetter setter;
        // Implementation is picked by the runtime's major version
        if (JavaVersion.getMajorJavaVersion() < 9) {
            setter = new AccessibleEnabler();
        } else {
            setter = new ModernAccessibleSetter();
        }
        impl = setter;
    }
}
