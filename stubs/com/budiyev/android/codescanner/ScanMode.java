// Replacement for the budiyev CodeScanner library (not served here): only the members the app calls.
// SINGLE: decoding stops after the first hit until startPreview() is called again.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE
}
