/*
 * Finds Throwable's public addSuppressed(Throwable) method by scanning Throwable.getMethods() and
 * stores it in addSuppressedMethod, or null when nothing matches. The scan runs in the nested
 * holder's static initializer, so it happens once, when AddSuppressedHolder is first used.
 */
package app.suppressed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class SuppressedExceptions {
    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method method = null;
            int index = 0;
            int length = throwableMethods.length;
            // Linear scan that stops at the first method named addSuppressed that takes exactly
            // one parameter of type Throwable. If the scan reaches the end of the array, method
            // stays null.
            while (true) {
                boolean condition;
                if (index < length) {
                    Method element = throwableMethods[index];
                    if (Intrinsics.areEqual(element.getName(), "addSuppressed")) {
                        Class<?>[] parameterTypes = element.getParameterTypes();
                        Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                        // Both the name and the exact single-parameter signature must match, so
                        // any other overload is skipped.
                        condition
                                = parameterTypes.length == 1
                                && Intrinsics.areEqual(parameterTypes[0], Throwable.class);
                    } else {
                        condition = false;
                    }
                    if (condition) {
                        method = element;
                        break;
                    }
                    ++index;
                } else {
                    break;
                }
            }
            addSuppressedMethod = method;
            // Scans for getSuppressed; the result is not kept
            for (int i = 0; i < length && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {
            }
        }
    }
}
