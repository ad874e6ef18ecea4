/*
 * Decodes an Aztec barcode from a binarized image using ZXing's detector and decoder. decode first
 * tries detect(false); if that pass produces no decoded result, it tries detect(true). The points
 * and decoded data from whichever pass succeeded build a Result tagged AZTEC. Points are reported
 * to a callback supplied in the hints, and byte segments and error-correction level are added as
 * metadata when present. No state survives between calls, so reset has nothing to clear.
 */
package app.aztec;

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
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Passing no hints means no point callback is looked up.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws FormatException, NotFoundException {
        // getBlackMatrix can throw NotFoundException itself, which leaves before either pass runs.
        Detector detector = new Detector(image.getBlackMatrix());
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        FormatException formatException = null;
        NotFoundException notFoundException = null;
        try {
            // A throw from detect or from decode leaves decoderResult null and records the
            // exception for the fallback.
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (FormatException e) {
            formatException = e;
        } catch (NotFoundException e) {
            notFoundException = e;
        }
        // Fall back to a second detection pass; the first pass's error wins if both fail
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (FormatException | NotFoundException e) {
                // Example: if the first pass throws NotFoundException and the second throws
                // FormatException, the NotFoundException is rethrown.
                if (formatException != null) {
                    throw formatException;
                }
                if (notFoundException != null) {
                    throw notFoundException;
                }
                throw e;
            }
        }

        if (hints != null) {
            ResultPointCallback pointCallback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (pointCallback != null) {
                // points was assigned by the same pass that produced decoderResult.
                for (ResultPoint point : points) {
                    pointCallback.foundPossibleResultPoint(point);
                }
            }
        }

        // The timestamp is the wall-clock time at which decoding finished.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
                BarcodeFormat.AZTEC, System.currentTimeMillis());

        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {

    }
}
