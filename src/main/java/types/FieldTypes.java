/*
 * Holds the column type constants and one static mapping from type to normalising kind. Nothing
 * here keeps state, and the class cannot be instantiated.
 */
package types;

/**
 * Column type codes of app.table.Column: 1 integer, 2 decimal, 4 uuid, 5 string, 6 boolean,
 * 7 double, 8 date. {@link #code} maps a column type to the kind Row and Column normalise a value
 * by: 5 for a boolean column (stored as "1"/"0"), 7 for a date column (stored as a date string),
 * 0 for every other type (stored as its string form).
 */
public final class FieldTypes {

    public static final int INTEGER = 1;
    public static final int DECIMAL = 2;
    public static final int UUID = 4;
    public static final int STRING = 5;
    public static final int BOOLEAN = 6;
    public static final int DOUBLE = 7;
    public static final int DATE = 8;

    /**
     * Private, since only static members are used.
     */
    private FieldTypes() {
    }

    /**
     * Only BOOLEAN and DATE map to nonzero kinds. For example, code(DECIMAL) and an unlisted type
     * such as 3 both give 0.
     */
    public static int code(int type) {
        switch(type) {
            case BOOLEAN:
                return 5;
            case DATE:
                return 7;
            default:
                return 0;
        }
    }
}
