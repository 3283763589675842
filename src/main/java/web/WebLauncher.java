package web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the system browser (or the app that handles them).
 */
public final class WebLauncher {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Callers may pass an application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 下载链接也交给浏览器处理
     */
    public static void openDownloadUrl(Context context, String url) {
        openUrl(context, url);
    }
}
