// Replacement for the budiyev CodeScanner library (not served here): only the members the app calls.
// The view the scanner's camera belongs to; the preview itself is not drawn.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
