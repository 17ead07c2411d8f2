/*
 * Makes a reflected member accessible by calling setAccessible(true) on it directly.
 */
package app.access;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends AccessibleSetter {
    @Override
    public final void makeAccessible(AccessibleObject member) {
        member.setAccessible(true);
    }
}
