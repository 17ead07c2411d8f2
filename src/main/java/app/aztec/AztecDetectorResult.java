/*
 * ZXing detector result for an Aztec symbol that adds whether the symbol is the compact form, and
 * its data block and layer counts, to the sampled matrix and corner points.
 */
package app.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {
	public final boolean compact;
	public final int nbDatablocks;
	public final int nbLayers;

	public AztecDetectorResult(BitMatrix bitMatrix, ResultPoint[] resultPoints, boolean compact, int nbDatablocks, int nbLayers) {
		super(bitMatrix, resultPoints);
		this.compact = compact;
		this.nbDatablocks = nbDatablocks;
		this.nbLayers = nbLayers;
	}
}
