package app.aztec;

import androidx.appcompat.widget.m_2;

import app.barcode.ResultPoint;

import app.barcode.common.BitMatrix;

public final class AztecDetectorResult extends m_2 {
	public final boolean compact;
	public final int nbDatablocks;
	public final int nbLayers;

	public AztecDetectorResult(BitMatrix bitMatrix, ResultPoint[] resultPoints, boolean compact, int nbDatablocks, int nbLayers) {
		super(2, bitMatrix, resultPoints);
		this.compact = compact;
		this.nbDatablocks = nbDatablocks;
		this.nbLayers = nbLayers;
	}
}
