/*
 * Describes a found pattern by its value, its edge array and a horizontal segment on the scan row.
 * Equality and hashing use only the value, so two infos with the same value but different
 * positions count as the same key.
 */
package pattern;

import com.google.zxing.ResultPoint;

public final class PatternInfo {

    public final int value;

    public final int[] edges;
    public final ResultPoint[] segments;

    /**
     * Both x and y serve as x coordinates, giving two points at (x, scanYOffset) and (y,
     * scanYOffset).
     */
    public PatternInfo(int value, int x, int y, int scanYOffset, int[] edges) {
        this.value = value;
        // The array is stored as given, so later changes by the caller show through.
        this.edges = edges;
        float yOffset = (float) scanYOffset;
        ResultPoint p0 = new ResultPoint(x, yOffset);
        ResultPoint p1 = new ResultPoint(y, yOffset);
        this.segments = new ResultPoint[]{p0, p1};
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PatternInfo)) {
            return false;
        }
        final PatternInfo patternInfo = (PatternInfo) other;
        return value == patternInfo.value;
    }

    @Override
    public final int hashCode() {
        return value;
    }
}
