package app.aztec;

import androidx.appcompat.widget.m_2;

import d5.p_2;

/**
 * Detection result that also records whether the symbol was mirrored, plus its data word and layer
 * counts.
 */
public final class AztecDecoderResult extends m_2 {

    public final boolean mirrored;
    public final int dataWordCount;
    public final int layerCount;

    public AztecDecoderResult(h5.b_2 rawBits, p_2[] points,
                              boolean mirrored, int dataWordCount, int layerCount) {
        super(rawBits, points);
        this.mirrored = mirrored;
        this.dataWordCount = dataWordCount;
        this.layerCount = layerCount;
    }
}
