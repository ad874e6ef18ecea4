/*
 * View and color helpers: theme attribute lookups through MaterialAttributes, a luminance test
 * that converts sRGB to CIE XYZ in a per-thread scratch array, alpha compositing, a toolbar title
 * lookup, a short object description and a clamping round. The methods are static and share only
 * that scratch array.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ViewUtils {

    /**
     * One three-element array per thread, created on first use, so isColorLight can run on several
     * threads without allocating on each call.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static int getThemeColor(View view, int attr) {
        // Resolves attr in the view's context, passing the view's canonical class name along with
        // it.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static boolean isColorLight(int backgroundColor) {
        // Only the exact value 0 counts as transparent; any other alpha is ignored and the RGB
        // channels alone decide. White gives Y = 100 and counts as light, while 0x808080 gives
        // about 21.6 and does not.
        if (backgroundColor != Color.TRANSPARENT) {
            double[] xyz = TEMP_ARRAY.get();
            if (xyz == null) {
                xyz = new double[3];
                TEMP_ARRAY.set(xyz);
            }
            int red = Color.red(backgroundColor);
            int green = Color.green(backgroundColor);
            int blue = Color.blue(backgroundColor);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // sRGB channels to linear values
            double r = red / 255.0;
            r = r < 0.04045 ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
            double g = green / 255.0;
            g = g < 0.04045 ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
            double b = blue / 255.0;
            b = b < 0.04045 ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);
            xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0;
            xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0;
            xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0;
            // Light when the luminance (Y) is above one half
            return xyz[1] / 100.0 > 0.5;
        }
        return false;
    }

    public static int setColorAlpha(int backgroundColor, int overlayColor, float overlayAlpha) {
        // overlayColor is read as an ARGB color whose alpha byte is scaled by overlayAlpha and rounded, e.g.
        // 0x80 with 0.5 gives 0x40. The result is then passed with backgroundColor to compositeColors.
        final int alphaColor = ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha));
        return ColorUtils.compositeColors(alphaColor, backgroundColor);
    }

    public static void appendObjectInfo(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }

        String typeName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the binary name is cut after its last
        // dot; for example, app.Foo$1 becomes Foo$1.
        if (typeName.length() <= 0) {
            typeName = obj.getClass().getName();
            final int lastDot = typeName.lastIndexOf('.');
            if (lastDot > 0) {
                typeName = typeName.substring(lastDot + 1);
            }
        }
        // Appends the type name, an opening brace and the identity hash in hex, so the text does
        // not depend on any overridden toString or hashCode.
        sb.append(typeName).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static int resolveThemeAttr(final @NonNull Context context, final int attr, final int defaultValue) {
        final TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        // typedValue.data is returned as-is, for example a color int for a color attribute; an
        // attribute that does not resolve yields defaultValue.
        return typedValue == null ? defaultValue : typedValue.data;
    }

    public static TextView findToolbarTextView(final Toolbar toolbar, final CharSequence title) {
        for (int n = 0, count = toolbar.getChildCount(); n < count; ++n) {
            final View child = toolbar.getChildAt(n);
            // Only direct children are searched, and TextUtils.equals compares the text contents,
            // so the first TextView whose text equals title is returned, or null if there is none.
            if ((child instanceof TextView) && TextUtils.equals(((TextView) child).getText(), title)) {
                return (TextView) child;
            }
        }
        return null;
    }

    public static final int roundToIntSafe(final double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else {
            // Within range, Math.round rounds halves toward positive infinity: 2.5 gives 3 and
            // -2.5 gives -2.
            return (int) Math.round(value);
        }
    }

}
