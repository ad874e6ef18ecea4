/*
 * Builds 3x3 projective mappings between quadrilaterals and stores their nine entries in the float
 * fields. fromQuadrilateral solves the mapping from the unit square onto four corners. blend
 * combines two such mappings, one of them inverted, so the source corners land on the target
 * corners. Both methods pass entries row by row with transpose 1, so the fields keep one fixed
 * layout.
 */
package color;

import android.graphics.Color;

public class AppearanceColor {

  /**
   * In the static methods the fields form matrix rows (hue, brightness, lightnessUcs), (chroma,
   * colorfulness, aStar) and (lightness, saturation, bStar); a point (s, t, 1) times these rows
   * gives x, y and the divisor.
   */
  public final float lightness; //J
  public final float aStar; //a*
  public final float bStar; //b*
  public final float colorfulness; //M
  public final float chroma; //C
  public final float saturation; //s
  public final float hue; //h
  public final float brightness; //Q
  public final float lightnessUcs; //J*


  // With transpose == 1 the nine values are stored as the transpose of a 3x3 matrix given row by row
  public AppearanceColor(float hue, float chroma, float j, float q, float m, float s, float jStar, float aStar, float bStar, int transpose) {
    // Any transpose other than 1 stores the arguments field for field, in parameter order.
    if (transpose != 1) {
      this.hue = hue;
      this.chroma = chroma;
      this.lightness = j;
      this.brightness = q;
      this.colorfulness = m;
      this.saturation = s;
      this.lightnessUcs = jStar;
      this.aStar = aStar;
      this.bStar = bStar;
      return;
    }
    this.hue = hue;
    this.chroma = q;
    this.lightness = jStar;
    this.brightness = chroma;
    this.colorfulness = m;
    this.saturation = aStar;
    this.lightnessUcs = j;
    this.aStar = s;
    this.bStar = bStar;
  }

  public static AppearanceColor blend(float anchor0x, float anchor0y, float anchor1x, float anchor1y, float anchor2x, float anchor2y, float anchor3x, float anchor3y, float anchor0u, float anchor0v, float anchor1u, float anchor1v, float anchor2u, float anchor2v, float anchor3u, float anchor3v) {
    // The adjugate of the first quadrilateral's mapping acts as its inverse and is combined with the second mapping
    AppearanceColor source = AppearanceColor.fromQuadrilateral(anchor0x, anchor0y, anchor1x, anchor1y, anchor2x, anchor2y, anchor3x, anchor3y);
    // The arguments are the cofactors of source, given row by row. This equals the inverse times
    // det(source), and that factor cancels when the homogeneous result is divided by its third
    // coordinate.
    AppearanceColor sourceInverse = new AppearanceColor(source.colorfulness * source.bStar - source.saturation * source.aStar,
            source.saturation * source.lightnessUcs - source.brightness * source.bStar,
            source.brightness * source.aStar - source.colorfulness * source.lightnessUcs,
            source.lightness * source.aStar - source.chroma * source.bStar,
            source.bStar * source.hue - source.lightness * source.lightnessUcs,
            source.lightnessUcs * source.chroma - source.aStar * source.hue,
            source.chroma * source.saturation - source.lightness * source.colorfulness,
            source.lightness * source.brightness - source.saturation * source.hue,
            source.hue * source.colorfulness - source.chroma * source.brightness, 1);
    AppearanceColor target = AppearanceColor.fromQuadrilateral(anchor0u, anchor0v, anchor1u, anchor1v, anchor2u, anchor2v, anchor3u, anchor3v);
    // The product target times the adjugate maps each (anchorNx, anchorNy) to (anchorNu, anchorNv).
    return new AppearanceColor(target.brightness * sourceInverse.chroma + target.hue * sourceInverse.hue + target.lightnessUcs * sourceInverse.lightness,
            target.brightness * sourceInverse.colorfulness + target.hue * sourceInverse.brightness + target.lightnessUcs * sourceInverse.saturation,
            target.brightness * sourceInverse.aStar + target.hue * sourceInverse.lightnessUcs + target.lightnessUcs * sourceInverse.bStar,
            target.colorfulness * sourceInverse.chroma + target.chroma * sourceInverse.hue + target.aStar * sourceInverse.lightness,
            target.colorfulness * sourceInverse.colorfulness + target.chroma * sourceInverse.brightness + target.aStar * sourceInverse.saturation,
            target.colorfulness * sourceInverse.aStar + target.chroma * sourceInverse.lightnessUcs + target.aStar * sourceInverse.bStar,
            target.saturation * sourceInverse.chroma + target.lightness * sourceInverse.hue + target.bStar * sourceInverse.lightness,
            target.saturation * sourceInverse.colorfulness + target.lightness * sourceInverse.brightness + target.bStar * sourceInverse.saturation,
            target.saturation * sourceInverse.aStar + target.lightness * sourceInverse.lightnessUcs + target.bStar * sourceInverse.bStar, 1);
  }

  // Projective mapping of the unit square onto the quadrilateral (u0,v0)..(u3,v3)
  public static AppearanceColor fromQuadrilateral(float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3) {
    // Both sums are zero exactly when point0 + point2 equals point1 + point3, which makes a
    // parallelogram. For example, corners (0,0), (2,0), (2,1), (0,1) give sumU = 0 - 2 + 2 - 0 = 0
    // and sumV = 0, so the rows are (2,0,0), (0,1,0), (0,0,1) and s is doubled.
    float sumU = u0 - u1 + u2 - u3;
    float sumV = v0 - v1 + v2 - v3;
    if (sumU == 0.0f && sumV == 0.0f) {
      // affine case
      return new AppearanceColor(u1 - u0, u2 - u1, u0, v1 - v0, v2 - v1, v0, 0.0f, 0.0f, 1.0f, 1);
    }
    // a and b, the bottom-row coefficients, solve du1*a + du2*b = sumU and dv1*a + dv2*b = sumV by
    // Cramer's rule.
    float du1 = u1 - u2;
    float du2 = u3 - u2;
    float dv1 = v1 - v2;
    float dv2 = v3 - v2;
    // det is zero when points 1, 2 and 3 lie on one line; the divisions below then yield infinite
    // or NaN coefficients.
    float det = du1 * dv2 - du2 * dv1;
    float a = (dv2 * sumU - du2 * sumV) / det;
    float b = (du1 * sumV - sumU * dv1) / det;

    // To check corner (1,0): x = (a*u1 + u1 - u0 + u0) / (a + 1) = u1. Corner (0,1) reaches point3
    // the same way through b.
    return new AppearanceColor(a * u1 + (u1 - u0), b * u3 + (u3 - u0), u0,
            a * v1 + (v1 - v0), b * v3 + (v3 - v0), v0,
            a, b, 1.0f, 1);
  }

}
