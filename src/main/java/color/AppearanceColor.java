package color;

import android.graphics.Color;

import colorspace.ColorScratch;

/**
 * Holds CAM16 appearance values. blend and fromQuadrilateral also use the nine fields as a 3x3
 * matrix.
 */
public class AppearanceColor {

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
    // Passing row-major m00..m22 stores them so that hue, chroma, lightness / brightness,
    // colorfulness, saturation / lightnessUcs, aStar, bStar read as the transpose. For example,
    // the fourth argument (m10) lands in chroma.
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

  public static AppearanceColor fromArgb(int argb) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

    int redInt = Color.red(argb);
    // Each 0-255 channel is converted to linear light before the XYZ matrix is applied.
    float redL = CamMath.linearize(redInt);
    int greenInt = Color.green(argb);
    float greenL = CamMath.linearize(greenInt);
    int blueInt = Color.blue(argb);
    float blueL = CamMath.linearize(blueInt);
    float x = CamMath.srgbToXyz[0][0] * redL + CamMath.srgbToXyz[0][1] * greenL + CamMath.srgbToXyz[0][2] * blueL;
    float y = CamMath.srgbToXyz[1][0] * redL + CamMath.srgbToXyz[1][1] * greenL + CamMath.srgbToXyz[1][2] * blueL;
    float z = CamMath.srgbToXyz[2][0] * redL + CamMath.srgbToXyz[2][1] * greenL + CamMath.srgbToXyz[2][2] * blueL;

    //Find CAM coordinates using the setup in viewingConditions and given XYZ coordinates
    float rC = CamMath.cat16[0][0] * x + CamMath.cat16[0][1] * y + CamMath.cat16[0][2] * z;
    float gC = CamMath.cat16[1][0] * x + CamMath.cat16[1][1] * y + CamMath.cat16[1][2] * z;
    float bC = CamMath.cat16[2][0] * x + CamMath.cat16[2][1] * y + CamMath.cat16[2][2] * z;

    float rD = viewingConditions.rgbD[0] * rC;
    float gD = viewingConditions.rgbD[1] * gC;
    float bD = viewingConditions.rgbD[2] * bC;

    // The absolute value is taken first because a negative base with exponent 0.42 gives NaN.
    // signum on the next lines restores the sign.
    float rAf = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
    float gAf = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
    float bAf = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
    // The response saturates toward 400. For example, rAf = 27.13 gives 400 * 27.13 / 54.26 = 200.
    float rA = Math.signum(rD) * 400.0f * rAf / (rAf + 27.13f);
    float gA = Math.signum(gD) * 400.0f * gAf / (gAf + 27.13f);
    float bA = Math.signum(bD) * 400.0f * bAf / (bAf + 27.13f);

    float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
    float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
    float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
    float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
    float atan2 = (float) Math.atan2(b, a);
    float atanDegrees = atan2 * 180.0f / (float) Math.PI;
    float hue;
    // atan2 yields -180..180 degrees, so negative angles are moved into 0..360. For example, -90
    // becomes 270.
    if (atanDegrees < 0.0f)
      hue = atanDegrees + 360.0f;
    else if (atanDegrees >= 360.0f)
      hue = atanDegrees - 360.0f;
    else
      hue = atanDegrees;
    float hueRadians = hue * (float) Math.PI / 180.0f;

    float ac = p2 * viewingConditions.nbb; //achromatic response to color
    // j is 100 when ac equals aw, the white point's achromatic response.
    float j = (float) Math.pow(ac / viewingConditions.aw, viewingConditions.c * viewingConditions.z) * 100.0f; //Lightness
    float q = (4.0f / viewingConditions.c) * (float) Math.sqrt(j / 100.0f) * (viewingConditions.aw + 4.0f) * viewingConditions.flRoot; //brightness

    float htInf = (hue < 20.14) ? hue + 360 : hue;

    float eHue = 0.25f * (float) (Math.cos(htInf * Math.PI / 180.0 + 2.0) + 3.8);
    float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
    float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
    float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
    float chroma = alpha * (float) Math.sqrt(j / 100.0); //chroma
    float m = chroma * viewingConditions.flRoot; //colorfulness
    float s = 50.0f * (float) Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f)); //saturation

    //UCS (Uniform Color Space)
    float jStar = (1.7f * j) / (1.0f + 0.007f * j);
    float mStar = 43.85965f * (float) Math.log(1.0f + 0.0228f * m);
    float aStar = mStar * (float) Math.cos(hueRadians);
    float bStar = mStar * (float) Math.sin(hueRadians);

    // Passing 0 stores each value in its like-named field.
    return new AppearanceColor(hue, chroma, j, q, m, s, jStar, aStar, bStar, 0);
  }

  /**
   * h is in degrees. A j of 0 makes the divisor in s zero, so s becomes Infinity or NaN under
   * float rules.
   */
  public static AppearanceColor fromJch(float j, float chroma, float h) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    float hueRadians = h * (float) Math.PI / 180.0f;

    float q = (4.0f / viewingConditions.c) * (float) Math.sqrt(j / 100.0) * (viewingConditions.aw + 4.0f) * viewingConditions.flRoot; //brightness

    float m = chroma * viewingConditions.flRoot; //colorfulness
    float s = 50.0f * (float) Math.sqrt((chroma / (float) Math.sqrt(j / 100.0) * viewingConditions.c) / (viewingConditions.aw + 4.0f)); //saturation

    //UCS (Uniform Color Space)
    float jStar = (1.7f * j) / (1.0f + 0.007f * j);
    float mStar = 43.85965f * (float) Math.log(1.0 + 0.0228 * m);
    float aStar = mStar * (float) Math.cos(hueRadians);
    float bStar = mStar * (float) Math.sin(hueRadians);

    return new AppearanceColor(h, chroma, j, q, m, s, jStar, aStar, bStar, 0);
  }

  public static AppearanceColor blend(float anchor0x, float anchor0y, float anchor1x, float anchor1y, float anchor2x, float anchor2y, float anchor3x, float anchor3y, float anchor0u, float anchor0v, float anchor1u, float anchor1v, float anchor2u, float anchor2v, float anchor3u, float anchor3v) {
    // The adjugate of the first quadrilateral's mapping acts as its inverse and is combined with the second mapping
    AppearanceColor p1 = AppearanceColor.fromQuadrilateral(anchor0x, anchor0y, anchor1x, anchor1y, anchor2x, anchor2y, anchor3x, anchor3y);
    // Using the adjugate instead of the inverse leaves an extra scale factor. This does not change
    // a projective mapping, which is defined only up to scale.
    AppearanceColor p1Inverse = new AppearanceColor(p1.colorfulness * p1.bStar - p1.saturation * p1.aStar,
            p1.saturation * p1.lightnessUcs - p1.brightness * p1.bStar,
            p1.brightness * p1.aStar - p1.colorfulness * p1.lightnessUcs,
            p1.lightness * p1.aStar - p1.chroma * p1.bStar,
            p1.bStar * p1.hue - p1.lightness * p1.lightnessUcs,
            p1.lightnessUcs * p1.chroma - p1.aStar * p1.hue,
            p1.chroma * p1.saturation - p1.lightness * p1.colorfulness,
            p1.lightness * p1.brightness - p1.saturation * p1.hue,
            p1.hue * p1.colorfulness - p1.chroma * p1.brightness, 1);
    AppearanceColor p2 = AppearanceColor.fromQuadrilateral(anchor0u, anchor0v, anchor1u, anchor1v, anchor2u, anchor2v, anchor3u, anchor3v);
    // The product p2 times the adjugate maps each (anchorNx, anchorNy) to (anchorNu, anchorNv).
    return new AppearanceColor(p2.brightness * p1Inverse.chroma + p2.hue * p1Inverse.hue + p2.lightnessUcs * p1Inverse.lightness,
            p2.brightness * p1Inverse.colorfulness + p2.hue * p1Inverse.brightness + p2.lightnessUcs * p1Inverse.saturation,
            p2.brightness * p1Inverse.aStar + p2.hue * p1Inverse.lightnessUcs + p2.lightnessUcs * p1Inverse.bStar,
            p2.colorfulness * p1Inverse.chroma + p2.chroma * p1Inverse.hue + p2.aStar * p1Inverse.lightness,
            p2.colorfulness * p1Inverse.colorfulness + p2.chroma * p1Inverse.brightness + p2.aStar * p1Inverse.saturation,
            p2.colorfulness * p1Inverse.aStar + p2.chroma * p1Inverse.lightnessUcs + p2.aStar * p1Inverse.bStar,
            p2.saturation * p1Inverse.chroma + p2.lightness * p1Inverse.hue + p2.bStar * p1Inverse.lightness,
            p2.saturation * p1Inverse.colorfulness + p2.lightness * p1Inverse.brightness + p2.bStar * p1Inverse.saturation,
            p2.saturation * p1Inverse.aStar + p2.lightness * p1Inverse.lightnessUcs + p2.bStar * p1Inverse.bStar, 1);
  }

  // Projective mapping of the unit square onto the quadrilateral (u0,v0)..(u3,v3)
  public static AppearanceColor fromQuadrilateral(float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3) {
    float sumU = u0 - u1 + u2 - u3;
    float sumV = v0 - v1 + v2 - v3;
    // Both sums are zero only for a parallelogram, where the perspective terms vanish. For
    // example, the unit square gives 0-1+1-0 = 0 and 0-0+1-1 = 0.
    if (sumU == 0.0f && sumV == 0.0f) {
      // affine case
      return new AppearanceColor(u1 - u0, u2 - u1, u0, v1 - v0, v2 - v1, v0, 0.0f, 0.0f, 1.0f, 1);
    }
    float du1 = u1 - u2;
    float du2 = u3 - u2;
    float dv1 = v1 - v2;
    float dv2 = v3 - v2;
    // det is zero when corners 1, 2 and 3 are collinear. The divisions below then produce Infinity
    // or NaN.
    float det = du1 * dv2 - du2 * dv1;
    float a = (dv2 * sumU - du2 * sumV) / det;
    float b = (du1 * sumV - sumU * dv1) / det;

    return new AppearanceColor(a * u1 + (u1 - u0), b * u3 + (u3 - u0), u0,
            a * v1 + (v1 - v0), b * v3 + (v3 - v0), v0,
            a, b, 1.0f, 1);
  }

  /**
   * Reverses fromArgb under the given viewing conditions and returns a packed ARGB int built from
   * the resulting XYZ.
   */
  public int toXyz(ViewingConditions viewingConditions) {
    // Zero chroma or zero lightness yields alpha 0, which avoids dividing by sqrt(0).
    float alpha = chroma == 0.0 || lightness == 0.0 ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
    // 1.111... is 1/0.9 and undoes the pow(t, 0.9) used in fromArgb.
    float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
    float hRad = hue * (float) Math.PI / 180.0f;
    float p1 = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8) * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
    float p2 = (viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z));
    float pInner = p2 / viewingConditions.nbb;

    float hSin = (float) Math.sin(hRad);
    float hCos = (float) Math.cos(hRad);

    float gamma = 23.0f * (pInner + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
    float a = gamma * hCos;
    float b = gamma * hSin;
    float rInner = (460.0f * pInner + 451.0f * a + 288.0f * b) / 1403.0f;
    float gInner = (460.0f * pInner - 891.0f * a - 261.0f * b) / 1403.0f;
    float bInner = (460.0f * pInner - 220.0f * a - 6300.0f * b) / 1403.0f;

    // This inverts 400x/(x+27.13) from fromArgb, and 2.38095 is 1/0.42. A magnitude above 400
    // makes the quotient negative, and max clamps it to 0.
    float rCBase = (float) Math.max(0.0, 27.13 * Math.abs(rInner) / (400.0 - Math.abs(rInner)));
    float rA = Math.signum(rInner) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 2.380952380952381);
    float gCBase = (float) Math.max(0.0, 27.13 * Math.abs(gInner) / (400.0 - Math.abs(gInner)));
    float gA = Math.signum(gInner) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 2.380952380952381);
    float bCBase = (float) Math.max(0.0, 27.13 * Math.abs(bInner) / (400.0 - Math.abs(bInner)));
    float bA = Math.signum(bInner) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 2.380952380952381);
    float rC = rA / viewingConditions.rgbD[0];
    float gC = gA / viewingConditions.rgbD[1];
    float bC = bA / viewingConditions.rgbD[2];

    float x = CamMath.cat16Inverse[0][0] * rC + CamMath.cat16Inverse[0][1] * gC + CamMath.cat16Inverse[0][2] * bC;
    float y = CamMath.cat16Inverse[1][0] * rC + CamMath.cat16Inverse[1][1] * gC + CamMath.cat16Inverse[1][2] * bC;
    float z = CamMath.cat16Inverse[2][0] * rC + CamMath.cat16Inverse[2][1] * gC + CamMath.cat16Inverse[2][2] * bC;

    return ColorScratch.xyzToArgb(x, y, z);
  }

}
