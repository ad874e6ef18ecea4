/*
 * Validates a phone number typed into the input field against the country picker, checks that
 * WhatsApp is installed, then opens a WhatsApp send link carrying the typed message. Each failure
 * stops with a short toast: empty field, missing app or invalid number.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.torlera.whatswebforwa.whatsweb.DirectChat;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppSendListener
        implements View.OnClickListener {
        public final EditText phoneInput;
        public final DirectChat activity;
        public final CountryCodePicker ccp;
        public final EditText messageInput;

@Override 
public final void onClick(View v) {
        EditText phoneInput = this.phoneInput;
        DirectChat activity = this.activity;
        CountryCodePicker codePicker = this.ccp;
        EditText messageInput = this.messageInput;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(codePicker, "$ccp");

        // Only an exactly empty field is rejected here; a field of spaces passes and is left to
        // the picker's validation.
        boolean isEmptyNumber = phoneInput.getText().toString().length() == 0;
        if (isEmptyNumber) {
        Toast.makeText(activity, "Enter Mobile Number Please!!!", Toast.LENGTH_SHORT).show();
        return;
        }

        // Linking the field must come before any isValidFullNumber or getFullNumber call, since
        // the picker checks the number held in its registered field.
        codePicker.registerCarrierNumberEditText(phoneInput);
        codePicker.isValidFullNumber();
        String message = messageInput.getText().toString();
        PackageManager packageManager = activity.getPackageManager();

        boolean isAppInstalled = true;
        try {
        // NameNotFoundException from getPackageInfo signals that no package named com.whatsapp is
        // installed.
        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
        isAppInstalled = false;
        }

        if (codePicker.isValidFullNumber()) {
        codePicker.getFullNumber();
        if (isAppInstalled) {
        // For full number 15550100 and message "hi there", phone gets 15550100 and text gets
        // hi%20there; Uri.encode keeps & or = in the message from ending the text parameter.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://api.whatsapp.com/send?phone=").append((Object) codePicker.getFullNumber()).append("&text=").append(Uri.encode(message)).toString())));
        return;
        } else {
        Toast.makeText(activity, "WhatsApp Not Installed on Your Device ", Toast.LENGTH_SHORT).show();
        return;
        }
        }
        // This is reached only when isValidFullNumber() returns false, whether or not WhatsApp is installed.
        Toast.makeText(activity, "Enter Valid Number Please ", Toast.LENGTH_SHORT).show();
        }

public WhatsAppSendListener(EditText phoneInput, DirectChat activity, CountryCodePicker ccp, EditText messageInput) {
        this.phoneInput = phoneInput;
        this.activity = activity;
        this.ccp = ccp;
        this.messageInput = messageInput;
        }
        }
