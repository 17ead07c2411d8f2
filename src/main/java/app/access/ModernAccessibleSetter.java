/*
 * Makes a reflected field, method or constructor accessible by handing it to Gson's
 * ReflectionHelper, overriding AccessibleSetter.makeAccessible.
 */
package app.access;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

/**
 * Used on runtimes from 9 on: Gson 2.10's ReflectionHelper makes the member accessible and reports
 * a module restriction as a JsonIOException.
 */
public final class ModernAccessibleSetter extends AccessibleSetter {
    @Override
    public final void makeAccessible(AccessibleObject member) {
        ReflectionHelper.makeAccessible(member);
    }
}
