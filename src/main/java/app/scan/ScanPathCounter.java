/*
 * Works on a ZXing bit matrix. countTransitions walks a straight pixel line between two points and
 * counts how often the colour flips, returning both endpoints and the count as a TransitionResult.
 * TransitionComparator orders such results from fewest flips to most. isInImage bounds-checks a
 * point against the matrix size, and incrementCount tallies how often each point is seen in a map.
 */
package app.scan;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Counts black/white transitions along lines of a bit matrix.
 */
public final class ScanPathCounter {

    public final BitMatrix matrix;
    public final WhiteRectangleDetector detector;

    public final boolean isInImage(ResultPoint p) {
        return p.getX() >= 0 && p.getX() < matrix.getWidth() && p.getY() > 0
                && p.getY() < matrix.getHeight();
    }

    public static final class TransitionComparator implements Serializable, Comparator {

        @Override
        public final int compare(Object objLeft, Object objRight) {
            TransitionResult left = (TransitionResult) objLeft;
            TransitionResult right = (TransitionResult) objRight;
            // Counts from countTransitions are never negative, so this subtraction cannot
            // overflow. For example, 3 against 5 gives -2, which puts the result with 3 flips
            // first.
            return left.transitions - right.transitions;
        }

    }

    public final static class TransitionResult {

        public final ResultPoint from;
        public final ResultPoint to;
        public final int transitions;

        public TransitionResult(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }


    /**
     * Count the number of black/white transitions between two points, using something like Bresenham's algorithm.
     */
    public final TransitionResult countTransitions(ResultPoint from, ResultPoint to) {
        int endA = (int) from.getX();
        int endB = (int) from.getY();
        int beginA = (int) to.getX();
        int beginB = (int) to.getY();

        // Mimic Bresenham's line algorithm in a single loop
        boolean steep = Math.abs(beginB - endB) > Math.abs(beginA - endA);
        // When the line is steeper than 45 degrees, x and y swap so the loop always steps one
        // pixel along the longer axis. Matrix reads swap them back.
        if (steep) {
            int temp = endA;
            endA = endB;
            endB = temp;
            temp = beginA;
            beginA = beginB;
            beginB = temp;
        }

        int dx = Math.abs(beginA - endA);
        int dy = Math.abs(beginB - endB);

        int yStep = endB < beginB ? 1 : -1;
        int xStep = endA < beginA ? 1 : -1;

        // Starting the error at -dx/2 makes b move halfway through each run. Tracing (0,0) to
        // (4,2) samples (0,0), (1,0), (2,1) and (3,1), and never samples the end point.
        int error = -dx / 2;

        // The start pixel's colour is the baseline, so the first sample can never count as a flip.
        boolean fromBlack = matrix.get(steep ? endB : endA, steep ? endA : endB);

        int transitions = 0;
        for (int a = endA, b = endB; a != beginA; a += xStep) {

            boolean matrixPoint = matrix.get(steep ? b : a, steep ? a : b);
            if (matrixPoint != fromBlack) {
                transitions++;
                fromBlack = matrixPoint;
            }

            error += dy;

            if (error > 0) {
                // Stops once the minor axis already sits at its target and would otherwise step
                // past it.
                if (b == beginB) {
                    break;
                }
                b += yStep;
                error -= dx;
            }

        }
        return new TransitionResult(from, to, transitions);
    }

    public ScanPathCounter(BitMatrix matrix) throws NotFoundException {
        this.matrix = matrix;
        // The WhiteRectangleDetector constructor throws NotFoundException when the matrix is too
        // small, and that exception passes on to the caller.
        this.detector = new WhiteRectangleDetector(matrix);
    }

    public static void incrementCount(HashMap map, ResultPoint point) {
        // A point not yet in the map is stored with count 1; a point already present gets its
        // count raised by 1.
        Integer key = (Integer) map.get(point);
        map.put(point, key == null ? 1 : 1 + key);
    }


}
