/*
 * Carries one ZXing Aztec detection: the bit matrix and corner points go to DetectorResult, and
 * this subclass adds a mirrored flag, a data word count and a layer count, all fixed at
 * construction.
 */
package app.aztec;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.ResultPoint;

public final class AztecDecoderResult extends DetectorResult {

    public final boolean mirrored;
    public final int dataWordCount;
    public final int layerCount;

    public AztecDecoderResult(BitMatrix rawBits, ResultPoint[] points,
                              boolean mirrored, int dataWordCount, int layerCount) {
        super(rawBits, points);
        this.mirrored = mirrored;
        this.dataWordCount = dataWordCount;
        this.layerCount = layerCount;
    }
}
