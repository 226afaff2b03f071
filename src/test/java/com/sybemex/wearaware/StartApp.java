/*
 * Prepares the shared state every test class here begins from and, as its own test, starts
 * MainActivity once. connectWatchAndStore must run before any activity or service is built,
 * because the app reads the Watch records, the WearPrefs fields and the bound store while
 * starting; each test class calls it in its setup. start then reports the screen and the watch
 * traffic that resulted from that one start-up.
 */
package com.sybemex.wearaware;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.StoreStandIn;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Watch;
import com.google.android.gms.wearable.q;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as a phone would, with one watch connected and the store stand-in bound: run it
 * with {@code mvn -q test -Dtest=StartApp}. It prints what the main screen shows and what reached
 * the watch, and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /** The host's part: one watch node and the store, with the three donations in its catalogue. */
    static StoreStandIn connectWatchAndStore() {
        // All the Watch collections are static, so they are cleared here; otherwise a test would
        // see the previous test's nodes, items, changes, messages and clients.
        Watch.nodes.clear();
        Watch.items.clear();
        Watch.changes.clear();
        Watch.messages.clear();
        Watch.clients.clear();
        // The one node is named watch-1, the id the tests expect messages to be addressed to.
        Watch.nodes.add("watch-1");
        // The static WearPrefs fields keep their values between tests in the same JVM, so they are
        // set back here together with the watch records.
        WearPrefs.snoozeTo = -1;
        WearPrefs.attentionLevel = -1;
        WearPrefs.ringtone = null;
        // Runnable::run makes AsyncTask work run on the calling thread at once, so tests see its
        // effects without draining an executor; PhoneFinderTest swaps in a paused executor where
        // it needs the delay.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StoreStandIn store = new StoreStandIn();
        // MainActivityTest expects the donation1 row to show "$0.99" and "Lollipop" from this
        // entry.
        store.add("donation_1", "$0.99", "Lollipop (Wear Aware)", "A lollipop for the developer");
        store.add("donation_2", "$2.99", "Cupcake (Wear Aware)", "A cupcake for the developer");
        store.add("donation_3", "$4.99", "Doughnuts (Wear Aware)", "Doughnuts for the developer");
        // An intent with this action and package resolves to the given component, and binding to
        // it hands the app this in-process store, so its billing calls reach the catalogue above.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    @Test
    public void start() throws Exception {
        connectWatchAndStore();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Texts that show:");
        printTexts(screen);
        System.out.println("Reached the watch:");
        for (PutDataRequest item : Watch.changes) {
            System.out.println("  item " + item.a().getPath() + ": " + new String(item.b()).trim().replace('\n', ' '));
        }
        for (q message : Watch.messages) {
            System.out.println("  message " + message.a() + " to " + message.nodeId);
        }
        // The bitmap takes the decor view's size, which the qualifiers w360dp-h640dp fix. NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; Maven runs tests from the module root,
        // where target already exists.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + file);
    }

    private static void printTexts(View view) {
        // Only text views that are shown and non-empty are printed, so texts on hidden pages and
        // empty labels stay out of the listing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first in child order, so nested groups print their texts before the
            // next sibling's.
            for (int index = 0; index < group.getChildCount(); index++) {
                printTexts(group.getChildAt(index));
            }
        }
    }
}
