/*
 * Decodes a MaxiCode symbol that fills the image. With the PURE_BARCODE hint present, the box
 * around the black pixels is taken as the symbol, and one pixel per module is read into a 30 by 33
 * grid for ZXing's Decoder. The output becomes a MAXICODE Result with no result points.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
   public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
   public final Decoder decoder = new Decoder();

   @Override
   public final Result decode(BinaryBitmap image) {
      return decode(image, null);
   }

   @Override
   public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
      try {
         // Only the key is checked, so the hint passes with any value, even Boolean.FALSE.
         if(hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
         }
         BitMatrix matrix = image.getBlackMatrix();
         // The array holds left, top, width and height, and is null when the image has no black
         // pixel.
         int[] rect = matrix.getEnclosingRectangle();
         if(rect == null) {
            throw NotFoundException.getNotFoundInstance();
         }
         int rectLeft = rect[0];
         int rectTop = rect[1];
         int width = rect[2];
         int height = rect[3];
         // sample the 30x33 module grid; odd rows are shifted by half a module
         BitMatrix grid = new BitMatrix(30, 33);
         for(int row = 0; row < 33; row++) {
            // Samples fall at module centres: for a box at left 10, top 20, 300 wide and 330 high,
            // row 0 reads y 25 and row 1 reads y 35, and column 0 reads x 15 on even rows and x 20
            // on odd rows.
            int sampleY = (height / 2 + row * height) / 33 + rectTop;
            for(int col = 0; col < 30; col++) {
               int offset = width / 2 + col * width;
               if(matrix.get(((row & 1) * width / 2 + offset) / 30 + rectLeft, sampleY)) {
                  grid.set(col, row);
               }
            }
         }
         DecoderResult decoderResult = this.decoder.decode(grid, hints);
         Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), MaxiCodeReader.EMPTY_POINTS, BarcodeFormat.MAXICODE);
         String ecLevel = decoderResult.getECLevel();
         if(ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
         }
         return result;
      } catch (Throwable thrown) {
         // Checked exceptions such as NotFoundException reach the caller unchanged even though
         // this method declares none.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void reset() {
   }

   // rethrows any exception unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
