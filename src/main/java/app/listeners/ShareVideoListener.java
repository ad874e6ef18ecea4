/*
 * Click handler that sends one video URI through an ACTION_SEND intent with read permission
 * granted, either to a chooser of every app that can take it or to the WhatsApp package only.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.VideoPlaysaved;

import kotlin.jvm.internal.Intrinsics;

public final class ShareVideoListener
  implements View.OnClickListener {
  /**
   * 0 picks the open chooser; every other value goes to the WhatsApp-only branch.
   */
  public final int kind;
  public final Uri videoUri;
  public final VideoPlaysaved activity;

  @Override
  public final void onClick(View view) {
    switch (kind) {
    case 0: {
      // Share through any app the user picks
      Activity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("video/*");
      intent.putExtra("android.intent.extra.STREAM", videoUri);
      // Without this grant the receiving app could not read a content URI that this app owns.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      activity.startActivity(Intent.createChooser(intent, "Share with: "));
      return;
    }
    default: {
      // Share straight to WhatsApp
      Activity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("video/*");
      intent.setPackage("com.whatsapp");
      intent.putExtra("android.intent.extra.STREAM", videoUri);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      activity.startActivity(Intent.createChooser(intent, ""));
      return;
    }
    }
  }

  public ShareVideoListener(Uri videoUri, VideoPlaysaved activity, int kind) {
    this.kind = kind;
    this.videoUri = videoUri;
    this.activity = activity;
  }
}
