package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.VideoPlaysaved;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for sharing a video. Kind 0 offers every app that accepts the intent, and any
 * other value limits the share to WhatsApp.
 */
public final class ShareVideoListener
  implements View.OnClickListener {
  public final int kind;
  public final Uri videoUri;
  public final VideoPlaysaved activity;

  @Override
  public final void onClick(View view) {
    switch (kind) {
    case 0: {
      // Share through any app the user picks
      Uri localUri = this.videoUri;
      Activity localActivity = this.activity;
      Intrinsics.checkNotNullParameter(localActivity, "this$0");
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.setType("video/*");
      localIntent.putExtra("android.intent.extra.STREAM", localUri);
      localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      localActivity.startActivity(Intent.createChooser(localIntent, "Share with: "));
      return;
    }
    default: {
      // Share straight to WhatsApp
      Uri localUri = this.videoUri;
      Activity localActivity = this.activity;
      Intrinsics.checkNotNullParameter(localActivity, "this$0");
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.setType("video/*");
      // Restricting the intent to this package means the chooser lists only that app.
      localIntent.setPackage("com.whatsapp");
      localIntent.putExtra("android.intent.extra.STREAM", localUri);
      localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      localActivity.startActivity(Intent.createChooser(localIntent, ""));
      return;
    }
    }
  }

  /**
   * kind selects the branch in onClick: 0 for the open chooser, and any other value for WhatsApp
   * only.
   */
  public ShareVideoListener(Uri videoUri, VideoPlaysaved activity, int kind) {
    this.kind = kind;
    this.videoUri = videoUri;
    this.activity = activity;
  }
}
