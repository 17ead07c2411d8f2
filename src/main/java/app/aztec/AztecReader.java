package app.aztec;

import java.util.Map;

import app.barcode.BarcodeFormat;
import app.barcode.BinaryBitmap;
import app.barcode.DecodeHintType;
import app.barcode.FormatException;
import app.barcode.NotFoundException;
import app.barcode.Reader;
import app.barcode.Result;
import app.barcode.ResultMetadataType;
import app.barcode.ResultPoint;
import app.barcode.ResultPointCallback;

import app.decoder.AztecDecoder;

import app.detector.AztecDetector;

import app.barcode.common.BitMatrix;
import app.barcode.common.DecoderResult;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

	/**
	 * Locates and decodes an Aztec code in an image, first unmirrored, then mirrored.
	 *
	 * @return the decoded result
	 */
	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
		BitMatrix bitMatrix = image.getBlackMatrix();
		AztecDetector detector = new AztecDetector(bitMatrix);

		DecoderResult decoderResult = null;
		ResultPoint[] points = null;
		NotFoundException notFoundException = null;
		FormatException formatException = null;
		try {
			AztecDetectorResult detectorResult = detector.detect(false);
			points = (ResultPoint[]) detectorResult.c;
			AztecDecoder decoder = new AztecDecoder();
			decoderResult = decoder.decode(detectorResult);
		} catch (NotFoundException e) {
			notFoundException = e;
		} catch (FormatException e) {
			formatException = e;
		}

		if (decoderResult == null) {
			try {
				AztecDetectorResult detectorResult = detector.detect(true);
				points = (ResultPoint[]) detectorResult.c;
				AztecDecoder decoder = new AztecDecoder();
				decoderResult = decoder.decode(detectorResult);
			} catch (NotFoundException | FormatException e) {
				if (notFoundException != null) {
					throw notFoundException;
				}
				if (formatException != null) {
					throw formatException;
				}
				throw e;
			}
		}

		if (hints != null) {
			ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
			if (rpcb != null) {
				for (ResultPoint point : points) {
					rpcb.foundPossibleResultPoint(point);
				}
			}
		}

		System.currentTimeMillis();
		Result result = new Result(decoderResult.text,
				decoderResult.rawBytes,
				points,
				BarcodeFormat.AZTEC, 0);
		if (decoderResult.byteSegments != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.byteSegments);
		}
		if (decoderResult.ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.ecLevel);
		}
		return result;
	}

	@Override
	public void reset() {
	}
}
