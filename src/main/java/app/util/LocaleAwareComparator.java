/*
 * Orders table Rows by a list of Column sort keys, comparing key by key until one differs. Numeric
 * column types compare as decimals. Other columns compare as strings, first by the kind of their
 * first differing character, then with a default-locale Collator. A Column whose mode is 2
 * reverses the order for that key.
 */
package app.util;

import java.text.Collator;
import java.util.Comparator;

import app.table.Column;
import app.table.Row;

public final class LocaleAwareComparator implements Comparator {

    public Column[] sortKeys = null;

    /**
     * Collator for the default locale at construction time.
     */
    public Collator collator = Collator.getInstance();

    public LocaleAwareComparator(Column... sortKeys) {
        this.sortKeys = sortKeys;
    }

    @Override
    public int compare(Object arg0, Object arg1) {

        Row r1 = (Row) arg0;
        Row r2 = (Row) arg1;
        int result = 0;

        // Keys are tried in order; an equal result moves on to the next key, and when all keys are
        // equal the result is 0.
        for (int i = 0; i < sortKeys.length; i++) {
            Column col = sortKeys[i];
            String key = col.name;

            // 这些列类型按数值比较
            if (col.type == 7 ||
                    col.type == 2 ||
                    col.type == 3 ||
                    col.type == 1) {
                result = (r1.getDecimal(key)).compareTo(r2.getDecimal(key));
            } else {
                String s1 = r1.getString(key);
                String s2 = r2.getString(key);

                // Finds the first index where the strings differ. If one string is a prefix of the
                // other, ca keeps the last equal pair; for an empty string it stays at the null
                // char, category 1.
                char[] ca = new char[2];
                int len = Math.min(s1.length(), s2.length());
                for (int index = 0; index < len; index++) {
                    ca[0] = s1.charAt(index);
                    ca[1] = s2.charAt(index);
                    if (ca[0] != ca[1]) {
                        break;
                    }
                }

                // 字符类别：4 汉字，3 字母，2 数字，1 其他
                int[] lgMode = {1, 1};
                for (int index = 0; index < 2; index++) {
                    char c = ca[index];
                    if (c >= '\u4e00' && c <= '\u9fbb') {
                        lgMode[index] = 4;
                    } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        lgMode[index] = 3;
                    } else if (c >= '0' && c <= '9') {
                        lgMode[index] = 2;
                    } else {
                        lgMode[index] = 1;
                    }
                }

                // A category gap decides the order directly: other characters come before digits,
                // digits before letters, and letters before CJK ideographs. For example, "9a"
                // against "b" compares '9' (2) with 'b' (3), giving delta -1, so "9a" sorts first.
                // Equal categories fall back to collating the lowercased strings.
                int delta = lgMode[0] - lgMode[1];
                if (delta == 0) {
                    result = collator.getCollationKey(s1.toLowerCase()).compareTo(
                            collator.getCollationKey(s2.toLowerCase()));
                } else {
                    result = delta;
                }

            }

            if (result != 0) {
                // Reverses only this key's result before returning it.
                if (col.mode == 2) {
                    result *= -1;
                }
                return result;
            }
        }
        return result;
    }
}
