/*
 * Integer helpers: an argument check, a clamp, an exact binomial coefficient, and a routine that
 * counts ordered splits of a width total using stars-and-bars binomials.
 */
package app.util;

        public class MathUtils {

        public static void checkState(boolean condition, String message) {
    if (!condition) {
      // A false condition throws IllegalArgumentException, not IllegalStateException.
      throw new IllegalArgumentException(message);
    }
  }

        public static int clamp(final int value, final int min, final int max) {
    // When min exceeds max, values below min return min and all other values return max.
    if (value < min) {
      return min;
    }

    if (value > max) {
      return max;
    }

    return value;
  }


        @SuppressWarnings("WeakerAccess")
    public static int binomialCoefficient(int n, int k) {
    // Takes the larger of k and n - k as k, multiplies n down to k + 1, and divides by 1 up to n -
    // k along the way. This stays exact because a product of j consecutive integers is divisible
    // by j factorial. For n = 5, k = 2: k becomes 3, and result runs 5 / 1 = 5, then 20 / 2 = 10.
    int nMinusK = n - k;
    if (nMinusK > k) {
      k = nMinusK;
      nMinusK = n - k;
    }
    int result = 1;
    int divisor = 1;
    while (n > k) {
      result *= n;
      if (divisor <= nMinusK) {
        result /= divisor;
        divisor++;
      }
      n--;
    }

    while (divisor <= nMinusK) {
      result /= divisor;
      divisor++;
    }

    return result;
  }

        /**
         * Returns 0 for fewer than two widths. narrowMask holds only the current index until the
         * first value is processed, so the noNarrow correction applies from v = 2 on. sum drops by
         * max(1, widths[n]).
         */
        public static int countWays(int[] widths, int maxWidth, boolean noNarrow) {

    int sum = 0;

    for (int width : widths) {
      sum += width;
    }

    final int m = widths.length;


    int ways = 0;
    int narrowMask = 0;

    for (int n = 0; n < (m - 1); ++n) {

      narrowMask |= (1 << n);

      int v;
      for (v = 1; v < widths[n]; v++) {

        final int remaining = (sum - v);


        // Stars and bars: counts the ways to split remaining into m - n - 1 positive parts, before
        // splits with a part wider than maxWidth are removed.
        int k = binomialCoefficient(remaining - 1, m - n - 2);

        if (noNarrow && (narrowMask == 0)) {

          if ((remaining - (m - n - 1)) >= (m - n - 1)) {


            final int elementsLeft = (m - n);
            k -= binomialCoefficient(remaining - elementsLeft, m - n - 2);
          }
        }

        if ((m - n - 1) > 1) {

          int wideWays = 0;
          for (int wideWidth = remaining - (m - n - 2); wideWidth > maxWidth; wideWidth--) {
            wideWays += binomialCoefficient(remaining - wideWidth - 1, m - n - 3);
          }
          k = k - (m - n - 1) * wideWays;

        } else if (remaining > maxWidth) {
          --k;
        }

        ways += k;

        narrowMask &= ~(1 << n);
      }

      sum -= v;
    }

    return ways;
  }

}
