/*
 * Shared zero-length arrays, reusable wherever an empty Object or Integer array is needed.
 */
package app.util;

public final class EmptyArrays {

    public static final Object[] EMPTY_OBJECTS = {};

    public static final Integer[] EMPTY_INTEGERS = {};

}
