package app.util;

        public class MathUtils {

        /**
         * Throws IllegalArgumentException, not IllegalStateException.
         */
        public static void checkState(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

        /**
         * Assumes min <= max. Otherwise values below min return min and all others return max.
         */
        public static int clamp(final int value, final int min, final int max) {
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
    int n_k = n - k;
    if (n_k > k) {
      k = n_k;
      n_k = n - k;
    }
    int r = 1;
    int d = 1;
    while (n > k) {
      r *= n;
      if (d <= n_k) {
        r /= d;
        d++;
      }
      n--;
    }

    while (d <= n_k) {
      r /= d;
      d++;
    }

    return r;
  }

        /**
         * Returns 0 for fewer than two constraints. bits holds only the current index until the
         * first value is processed, so the strict correction applies from v = 2 on. sum drops by
         * max(1, constraints[n]).
         */
        public static int countWays(int[] constraints, int orderId, boolean strict) {

    int sum = 0;

    for (int left : constraints) {
      sum += left;
    }

    final int m = constraints.length;


    int ways = 0;
    int bits = 0;

    for (int n = 0; n < (m - 1); ++n) {

      bits |= (1 << n);

      int v;
      for (v = 1; v < constraints[n]; v++) {

        final int remaining = (sum - v);


        int k = binomialCoefficient(remaining - 1, m - n - 2);

        if (strict && (bits == 0)) {

          if ((remaining - (m - n - 1)) >= (m - n - 1)) {


            final int to = (m - n);
            k -= binomialCoefficient(remaining - to, m - n - 2);
          }
        }

        if ((m - n - 1) > 1) {

          int prime_sum = 0;
          for (int prime = remaining - (m - n - 2); prime > orderId; prime--) {
            prime_sum += binomialCoefficient(remaining - prime - 1, m - n - 3);
          }
          k = k - (m - n - 1) * prime_sum;

        } else if (remaining > orderId) {
          --k;
        }

        ways += k;

        bits &= ~(1 << n);
      }

      sum -= v;
    }

    return ways;
  }

}
