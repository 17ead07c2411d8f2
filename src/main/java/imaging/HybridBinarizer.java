/*
 * Turns a grey-scale luminance source into black and white bits for barcode decoding. For the full
 * image, getBlackMatrix finds a black point for each 8x8 block and uses the average over each
 * block's 5x5 neighbourhood as its threshold. It caches the result, and images under 40 pixels on
 * a side use one histogram-based black point instead. getBlackRow binarises a single row with its
 * own histogram and a sharpening filter. Both paths share rowBuffer and histogram, which
 * initArrays resizes and clears, so calls on one instance must not overlap.
 */
package imaging;

import java.lang.reflect.Array;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Binarizer that thresholds large images block by block against a local black point and
 * falls back to a single histogram-based black point for small images and for single rows.
 */
public final class HybridBinarizer extends Binarizer {

    /**
     * Zero-length start value, so the first initArrays call always allocates a real buffer.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * initArrays grows it but never shrinks it, and it is reused for each row read.
     */
    public byte[] rowBuffer;
    /**
     * Filled by the first successful getBlackMatrix call; later calls return it without rereading
     * the source.
     */
    public BitMatrix cachedBlackMatrix;

    /**
     * Holds 32 buckets of 8 luminance levels each; for example, a pixel of 200 lands in bucket 25.
     */
    public final int[] histogram;

    @Override
    public HybridBinarizer createBinarizer(LuminanceSource source) {
        return new HybridBinarizer(source);
    }

    /**
     * Computes the black matrix on first use and caches it.
     */
    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        if (cachedBlackMatrix != null) {
            return cachedBlackMatrix;
        }
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // 40 pixels give at least 5 blocks per side, the minimum the 5x5 neighbourhood in
        // calculateThresholdForBlock needs; with fewer blocks, cap would produce indexes outside
        // the grid.
        if (width >= 40 && height >= 40) {
            byte[] luminances = source.getMatrix();
            // Block counts round up: width 45 gives 5 + 1 = 6 columns, and the extra block is
            // shifted left to start at 37, overlapping its neighbour.
            int subWidth = width >> 3;
            if ((width & 7) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 7) != 0) {
                subHeight++;
            }
            int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

            BitMatrix newMatrix = new BitMatrix(width, height);
            calculateThresholdForBlock(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            cachedBlackMatrix = newMatrix;
        } else {

            // If the image is too small, fall back to the global histogram approach.
            BitMatrix blackMatrix = new BitMatrix(width, height);
            globalHistogramBinarizer(blackMatrix);
            cachedBlackMatrix = blackMatrix;
        }
        return cachedBlackMatrix;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        // A passed row is reused only if it is wide enough; otherwise a new one is allocated and
        // returned.
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }

        // Clearing the histogram here matters because the loop below only adds to it.
        initArrays(width);
        byte[] localLuminances = source.getRow(y, rowBuffer);
        int[] localBuckets = histogram;
        for (int x = 0; x < width; x++) {
            localBuckets[(localLuminances[x] & 0xff) >> 3]++;
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        // With fewer than 3 pixels the filter has no left and right neighbours, so raw luminance
        // is compared.
        if (width < 3) {
            // Special case for very small images
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            // Only x from 1 to width - 2 is tested, so the two end pixels stay white; for example,
            // left 120, center 100 and right 120 give (400 - 240) / 2 = 80.
            for (int x = 1; x < width - 1; x++) {
                int right = localLuminances[x + 1] & 0xff;
                // A simple -1 4 -1 box filter with a weight of 2.
                if (((center << 2) - left - right) / 2 < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    public HybridBinarizer(LuminanceSource source) {
        super(source);
        rowBuffer = EMPTY_BYTES;
        histogram = new int[32];
    }

    /**
     * Picks a black point in the valley between the two highest peaks of a 32-bucket
     * luminance histogram; throws NotFoundException when the peaks lie too close together.
     */
    public static int estimateBlackPoint(int[] buckets) {
        try {
            int numBuckets = buckets.length;
            int maxBucketCount = 0;
            int firstPeak = 0;
            int firstPeakSize = 0;
            for (int x = 0; x < numBuckets; x++) {
                // The strict comparison keeps the lowest index among equally high buckets.
                if (buckets[x] > firstPeakSize) {
                    firstPeak = x;
                    firstPeakSize = buckets[x];
                }
                if (buckets[x] > maxBucketCount) {
                    maxBucketCount = buckets[x];
                }
            }

            // The second peak is scored by height and by squared distance from the first one.
            int secondPeak = 0;
            int secondPeakScore = 0;
            for (int x = 0; x < numBuckets; x++) {
                int distanceToFirst = x - firstPeak;
                // A small bucket far from the first peak can outrank a tall one nearby: 10 pixels
                // at distance 5 score 250, while 50 pixels at distance 2 score 200.
                int score = buckets[x] * distanceToFirst * distanceToFirst;
                if (score > secondPeakScore) {
                    secondPeak = x;
                    secondPeakScore = score;
                }
            }

            // Afterwards firstPeak holds the higher bucket index.
            if (firstPeak <= secondPeak) {
                int temp = firstPeak;
                firstPeak = secondPeak;
                secondPeak = temp;
            }

            // With 32 buckets the limit is 2, so the peaks must be at least 3 buckets apart.
            if (firstPeak - secondPeak <= numBuckets / 16) {
                throw NotFoundException.getNotFoundInstance();
            }

            int bestValley = firstPeak - 1;
            int bestValleyScore = -1;
            for (int x = firstPeak - 1; x > secondPeak; x--) {
                int fromSecond = x - secondPeak;
                // Emptier buckets score higher, and the distance factors peak two thirds of the
                // way from the lower-index peak to the higher one, so for equal counts the valley
                // leans toward the higher-index peak.
                int score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromSecond * fromSecond));
                if (score > bestValleyScore) {
                    bestValley = x;
                    bestValleyScore = score;
                }
            }
            // Shifting by 3 turns the bucket back into a luminance; for example, bucket 12 gives
            // 96.
            return bestValley << 3;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Computes one black point per 8x8 block of the image.
     */
    private static int[][] calculateBlackPoints(byte[] luminances,
                                                int subWidth,
                                                int subHeight,
                                                int width,
                                                int height) {
        // Clamping the offsets keeps every 8x8 read inside the image, so the last row and column
        // of blocks overlap earlier ones.
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        int[][] blackPoints = (int[][]) Array.newInstance(int.class, new int[]{subHeight, subWidth});
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << 3;
            if (yoffset > maxYOffset) {
                yoffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xoffset = x << 3;
                if (xoffset > maxXOffset) {
                    xoffset = maxXOffset;
                }
                int sum = 0;
                int min = 0xFF;
                int max = 0;
                for (int yy = 0, offset = yoffset * width + xoffset; yy < 8; yy++, offset += width) {
                    for (int xx = 0; xx < 8; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // Once the block has enough contrast, only the sum of the remaining rows is needed.
                    if (max - min > 24) {
                        for (yy++, offset += width; yy < 8; yy++, offset += width) {
                            for (int xx = 0; xx < 8; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }

                // A block has 64 pixels, so shifting by 6 gives the mean.
                int average = sum >> 6;
                if (max - min <= 24) {
                    // Low-contrast block: half the minimum, or the neighbours' black point if that is higher.
                    average = min / 2;
                    // The neighbour average weights the left block twice: above 80, left 90 and
                    // above-left 70 give (80 + 180 + 70) / 4 = 82. It replaces min / 2 only when
                    // min itself is below it, so min 60 yields 82 while min 90 keeps 45, and
                    // blocks in the first row or column always keep min / 2.
                    if (y > 0 && x > 0) {
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    private static void calculateThresholdForBlock(byte[] luminances,
                                                   int subWidth,
                                                   int subHeight,
                                                   int width,
                                                   int height,
                                                   int[][] blackPoints,
                                                   BitMatrix matrix) {
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << 3;
            if (yoffset > maxYOffset) {
                yoffset = maxYOffset;
            }
            // cap keeps the 5x5 window inside the grid: with 6 block rows, top is 2 for rows 0 to
            // 2 and 3 for rows 3 to 5.
            int top = cap(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xoffset = x << 3;
                if (xoffset > maxXOffset) {
                    xoffset = maxXOffset;
                }
                int left = cap(x, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                // The mean of the 25 black points in the window becomes this block's threshold.
                int average = sum / 25;
                thresholdBlock(luminances, xoffset, yoffset, average, width, matrix);
            }
        }
    }

    private static void thresholdBlock(byte[] luminances,
                                       int xoffset,
                                       int yoffset,
                                       int threshold,
                                       int stride,
                                       BitMatrix matrix) {
        for (int y = 0, offset = yoffset * stride + xoffset; y < 8; y++, offset += stride) {
            for (int x = 0; x < 8; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((luminances[offset + x] & 0xFF) <= threshold) {
                    matrix.set(xoffset + x, yoffset + y);
                }
            }
        }
    }

    private static int cap(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    private void globalHistogramBinarizer(BitMatrix matrix) {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        initArrays(width);

        int[] localBuckets = histogram;
        // Samples only the rows at 1/5 to 4/5 of the height, and within each the middle three
        // fifths of the width; for example, height 30 gives rows 6, 12, 18 and 24.
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localLuminances = source.getRow(row, rowBuffer);
            int right = (width << 2) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = localLuminances[x] & 0xff;
                localBuckets[pixel >> 3]++;
            }
        }
        // A NotFoundException here leaves cachedBlackMatrix unset, so getBlackMatrix passes it on
        // and computes afresh on the next call.
        int blackPoint = estimateBlackPoint(localBuckets);

        byte[] luminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = luminances[offset + x] & 0xff;
                // The comparison is strict here, unlike the <= in thresholdBlock, so a pixel equal
                // to the black point stays white.
                if (pixel < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }
    }

    private void initArrays(int luminanceSize) {
        if (rowBuffer.length < luminanceSize) {
            rowBuffer = new byte[luminanceSize];
        }
        for (int x = 0; x < 32; x++) {
            histogram[x] = 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
