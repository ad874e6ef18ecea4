/*
 * Android compatibility helpers: a permission check that also consults the app-op tied to a
 * permission, a cursor column lookup that retries with a backtick-quoted name, a floor-style
 * modulo, and an AnimatorSet helper that pads the set to its longest child. The methods are static
 * and share no state.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class CompatUtils {

  public static int checkAppOpPermission(final @NonNull Context context, final @NonNull String permission) {

  final int pid = android.os.Process.myPid();
     final int uid = android.os.Process.myUid();
     String packageName = context.getPackageName();
    // The runtime permission is checked first for this process; a denial here skips the app-op
    // lookup entirely.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
       return PackageManager.PERMISSION_DENIED;
     }

       String op = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      op = AppOpsManager.permissionToOp(permission);
     }
       // Before API 23, or when the permission has no app-op, the runtime grant alone decides.
       if (op == null) {
       return PackageManager.PERMISSION_GRANTED;
     }
    if (packageName == null) {
      final String[] packages = context.getPackageManager().getPackagesForUid(uid);
      if (packages == null || packages.length <= 0) {
        return PackageManager.PERMISSION_DENIED;
      }
      packageName = packages[0];
    }
    int mode;
    // uid always equals myUid here, so the branch depends only on whether packageName is still
    // this context's own package.
    if ((android.os.Process.myUid() == uid) && Objects.equals(context.getPackageName(), packageName)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        final AppOpsManager manager = context.getSystemService(AppOpsManager.class);
        // On API 29 and up the op is checked for the binder calling uid and then for this uid with
        // the op package name; both must be allowed.
        mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
        if (mode == AppOpsManager.MODE_ALLOWED) {
          mode = manager.checkOpNoThrow(op, uid, context.getOpPackageName());
        }
      } else {
        mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
      }
    } else {
      mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
    }

           // Any mode other than MODE_ALLOWED, such as ignored or errored, maps to
           // PERMISSION_DENIED_APP_OP.
           return (mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED : PermissionChecker.PERMISSION_DENIED_APP_OP;
  }



  @SuppressWarnings("deprecation")
  public static int getColumnIndexCompat(final Cursor cursor, final String columnName) {
    final int index = cursor.getColumnIndex(columnName);

    // If the plain name is not found, the name is retried wrapped in backticks, and
    // getColumnIndexOrThrow throws IllegalArgumentException if that also fails.
    return (index >= 0) ? index : cursor.getColumnIndexOrThrow('`' + columnName + '`');
  }

  /**
   * floorMod(-7, 3) gives -1 + 3 = 2. This matches Math.floorMod only for positive divisor, and divisor
   * 0 throws ArithmeticException.
   */
  public static final int floorMod(int dividend, int divisor) {
    final int mod = (dividend % divisor);
    return (mod < 0) ? (mod + divisor) : mod;
  }



  public static void playTogetherWithMaxDuration(final @NonNull AnimatorSet set, final List<Animator> animators) {
    // A no-op animator as long as the longest child keeps the set's total duration.
    long duration = 0;
    final int size = animators.size();
    for (int n = 0; n < size; ++n) {
      final Animator animator = animators.get(n);
      duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
    }
    final Animator placeholder = ValueAnimator.ofInt(0, 0);
    placeholder.setDuration(duration);
    // The caller's list is changed in place, so it must accept additions. With children of delay
    // 100 plus duration 300 and delay 0 plus duration 350, the placeholder lasts 400.
    animators.add(0, placeholder);
    set.playTogether(animators);
  }

}
