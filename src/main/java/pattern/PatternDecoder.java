package pattern;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

/**
 * Scratch arrays are reused across calls, so one instance must not decode on two threads at once.
 */
public abstract class PatternDecoder extends OneDReader {

    public final int[] counts = new int[4];
    public final int[] patternCounts = new int[8];

    public final float[] diffs = new float[4];
    public final float[] floats = new float[4];
    /**
     * Half of patternCounts each, so 8 counts split into 4 left and 4 right.
     */
    public final int[] leftCounts = new int[patternCounts.length >> 1];
    public final int[] rightCounts = new int[patternCounts.length >> 1];

    /**
     * Returns the index of the first pattern whose variance from the given counts
     * is below 0.2.
     *
     * @param counts   the array of decoded counts to be compared to the patterns
     * @param patterns the array of patterns
     * @return the index of the first fitting pattern
     * @throws NotFoundException if no pattern fits
     */
    public static int findBestPattern(final int[] counts, final int[][] patterns)
            throws NotFoundException {
        // The first pattern under the threshold wins, not the lowest variance, so the order of
        // patterns sets the priority.
        for (int i = 0; i < patterns.length; i++) {
            if (patternMatchVariance(counts, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }
        // A shared exception instance is thrown when no pattern fits.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Decrements the count at the index of the smallest diff. If there are two (or more)
     * minimum indexes this method chooses the first one.
     *
     * @param diffs  the factors to check for the minimum
     * @param counts the counts, whose entry at the minimum index is decremented
     */
    public static void decrementMin(final float[] diffs, final int[] counts) {
        // Only the first counts.length entries of diffs are scanned, and on a tie the lowest index
        // is kept because the comparison is strict.
        int index = 0;
        float minDiff = diffs[0];
        int len = counts.length;
        for (int i = 1; i < len; i++) {
            if (diffs[i] < minDiff) {
                minDiff = diffs[i];
                index = i;
            }
        }
        counts[index]--;
    }

    /**
     * Increments the count at the index of the largest diff. If there are two (or more)
     * maximum indexes this method chooses the first one.
     *
     * @param diffs  the factors to check for the maximum
     * @param counts the counts, whose entry at the maximum index is incremented
     */
    public static void incrementMax(final float[] diffs, final int[] counts) {
        // Strict greater-than keeps the earliest index when several diffs are equal.
        int index = 0;
        float maxDiff = diffs[0];
        int len = counts.length;
        for (int i = 1; i < len; i++) {
            if (diffs[i] > maxDiff) {
                maxDiff = diffs[i];
                index = i;
            }
        }
        counts[index]++;
    }

    /**
     * Needs at least four counts; only the first four feed the ratio, but every count enters the
     * min/max spread test.
     */
    public static boolean isFinderPattern(final int[] counts) {
        final int firstTwoSum = counts[0] + counts[1];
        // The first two counts as a share of all four; for example 10,9,2,2 gives 19/23, about
        // 0.826, which is inside the range.
        final float ratio = (float) firstTwoSum / (firstTwoSum + counts[2] + counts[3]);
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int minCount = Integer.MAX_VALUE;
            int maxCount = Integer.MIN_VALUE;
            for (final int count : counts) {
                if (count > maxCount) {
                    maxCount = count;
                }
                if (count < minCount) {
                    minCount = count;
                }
            }
            // Rejects runs too uneven, where the widest is ten or more times the narrowest; a zero
            // count always fails here.
            return maxCount < 10 * minCount;
        }
        return false;
    }
}
