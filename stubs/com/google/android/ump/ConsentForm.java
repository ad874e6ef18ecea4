// Stand-in for the UMP consent SDK (not served here): only the members the app calls. The info update
// succeeds, consent is not required, no form is available and a form load fails.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
