package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common base of the app's AppCompat screens: support fragment manager, AlertDialogs and the
 * app theme come from AppCompatActivity.
 */
public class ChatActivityBase extends AppCompatActivity {
}
