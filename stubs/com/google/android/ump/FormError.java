// Stand-in for the UMP consent SDK (not served here): only the members the app calls. The info update
// succeeds, consent is not required, no form is available and a form load fails.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
