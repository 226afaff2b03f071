/* Stand-in for the support library's notification builder, over android.app.Notification.Builder. */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bg {
    private final Notification.Builder builder;

    public bg(Context context) {
        builder = new Notification.Builder(context);
    }

    public bg a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bg a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bg b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bg b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /**
     * Sets visibility on the platform builder directly, which needs API 21; the support builder
     * skips it on older platforms.
     */
    public bg c(int visibility) {
        builder.setVisibility(visibility);
        return this;
    }

    public bg a(String category) {
        builder.setCategory(category);
        return this;
    }

    public bg a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
