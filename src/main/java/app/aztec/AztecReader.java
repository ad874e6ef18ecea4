package app.aztec;

import d5.c_2;
import d5.e_2;
import d5.f_2;
import d5.j_2;
import d5.l_2;
import d5.n_2;
import d5.o_2;
import d5.p_2;
import d5.q_2;

import java.util.List;
import java.util.Map;

public final class AztecReader implements l_2 {

    @Override
    public n_2 a(c_2 image, Map<e_2, ?> hints) throws j_2, f_2 {
        g5.a_2 detector = new g5.a_2(image.a());
        p_2[] points = null;
        h5.e_2 decoderResult = null;
        j_2 formatException = null;
        f_2 notFoundException = null;
        try {
            AztecDecoderResult r = detector.a(false);
            // A successful second pass replaces these points, so the callback and the result
            // always get the points of the pass that decoded.
            points = (p_2[]) r.c;
            decoderResult = new f5.a_2().a(r);
        } catch (j_2 e) {
            formatException = e;
        } catch (f_2 e) {
            notFoundException = e;
        }
        // Fall back to a second detection pass; the first pass's error wins if both fail
        if (decoderResult == null) {
            try {
                AztecDecoderResult r = detector.a(true);
                points = (p_2[]) r.c;
                decoderResult = new f5.a_2().a(r);
            } catch (j_2 | f_2 e) {
                if (formatException != null) {
                    throw formatException;
                }
                if (notFoundException != null) {
                    throw notFoundException;
                }
                throw e;
            }
        }

        // When a callback hint is present, every point of the successful pass is reported to it.
        if (hints != null) {
            q_2 rpcb = (q_2) hints.get(e_2.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (p_2 point : points) {
                    rpcb.a(point);
                }
            }
        }

        n_2 result = new n_2(decoderResult.c, decoderResult.a, decoderResult.b, points,
                d5.a_2.AZTEC, System.currentTimeMillis());

        List<byte[]> byteSegments = decoderResult.d;
        // Each piece of metadata is attached only when the decoder produced it.
        if (byteSegments != null) {
            result.b(o_2.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = decoderResult.e;
        if (ecLevel != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * No state is kept between calls, so this has nothing to clear.
     */
    @Override
    public void b() {

    }
}
