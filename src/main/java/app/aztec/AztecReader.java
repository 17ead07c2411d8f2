/*
 * Decodes an Aztec symbol from a binarized image with ZXing's Detector and Decoder. It tries the
 * normal orientation first and tries a mirrored one only if that attempt produced no result.
 * Exceptions from the first attempt are held so that, when both attempts fail, the caller sees the
 * first failure rather than the second. On success, the result points go to an optional point
 * callback taken from the hints, and the decoder's text, raw bytes, byte segments and
 * error-correction level are packed into a ZXing Result. reset has no state to clear.
 */
package app.aztec;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.detector.Detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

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
	public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
		return decode(image, null);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
		BitMatrix bitMatrix = image.getBlackMatrix();
		Detector detector = new Detector(bitMatrix);

		DecoderResult decoderResult = null;
		ResultPoint[] points = null;
		// These are held rather than thrown so that the mirrored attempt still runs; at most one
		// of the two is set.
		NotFoundException notFoundException = null;
		FormatException formatException = null;
		try {
			AztecDetectorResult detectorResult = detector.detect(false);
			points = detectorResult.getPoints();
			Decoder decoder = new Decoder();
			decoderResult = decoder.decode(detectorResult);
		} catch (NotFoundException e) {
			notFoundException = e;
		} catch (FormatException e) {
			formatException = e;
		}

		if (decoderResult == null) {
			try {
				AztecDetectorResult detectorResult = detector.detect(true);
				points = detectorResult.getPoints();
				Decoder decoder = new Decoder();
				decoderResult = decoder.decode(detectorResult);
			} catch (NotFoundException | FormatException e) {
				// The unmirrored attempt's exception takes priority; e is rethrown only when that
				// attempt left both fields null.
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
				// points is non-null here because whichever detect call succeeded has assigned it.
				for (ResultPoint point : points) {
					rpcb.foundPossibleResultPoint(point);
				}
			}
		}

		System.currentTimeMillis();
		Result result = new Result(decoderResult.getText(),
				decoderResult.getRawBytes(),
				points,
				BarcodeFormat.AZTEC, 0);
		if (decoderResult.getByteSegments() != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.getByteSegments());
		}
		if (decoderResult.getECLevel() != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
		}
		return result;
	}

	@Override
	public void reset() {
	}
}
