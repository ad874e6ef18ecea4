// Replacement for the budiyev CodeScanner library (not served here): only the members the app calls.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE
}
