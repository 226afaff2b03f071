/* Stand-in for the support library's notification manager, over android.app.NotificationManager. */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class ci {
    private final NotificationManager manager;

    private ci(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ci a(Context context) {
        return new ci(context);
    }

    public void a(int id) {
        manager.cancel(id);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
