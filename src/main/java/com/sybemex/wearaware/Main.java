/*
 * Settings screen for the attention level, the alarm sound and test messages to the wearable.
 * onCreate restores the seek bar from default shared preferences and builds a wearable API client,
 * on which onStart calls b() and onStop calls d(). The test button stays disabled until
 * WearConnectionCallbacks.a(Bundle) runs. The ringtone picker opened with request code 5 returns
 * here, and the chosen URI is stored through WearPrefs.
 */
package com.sybemex.wearaware;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.wearable.r;
import com.google.android.gms.wearable.t;
import com.google.android.gms.wearable.x;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Main extends Activity {

    static final String TAG = Main.class.getSimpleName();

    /**
     * Shared with SendTestTask and getNodeIds. client.b() is called on it in onStart and
     * client.d() in onStop.
     */
    com.google.android.gms.common.api.i client;
    View testButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        testButton = findViewById(R.id.testButton);
        // Stays disabled until WearConnectionCallbacks enables it.
        testButton.setEnabled(false);
        testButton.setOnClickListener(new TestButtonListener(this));
        SeekBar seekBar = (SeekBar)findViewById(R.id.seekBar);
        // Reads "attentionLevel" directly, defaulting to 2 on first launch. The listener is
        // attached on the next line, so this setProgress does not reach it.
        seekBar.setProgress(PreferenceManager.getDefaultSharedPreferences(this).getInt("attentionLevel", 2));
        seekBar.setOnSeekBarChangeListener(new AttentionSeekListener(this));
        findViewById(R.id.selectSound).setOnClickListener(new RingtonePickerListener(this));
        com.google.android.gms.common.api.j builder = new com.google.android.gms.common.api.j(this);
        builder.a(new WearConnectionCallbacks(this));
        builder.a(new WearConnectionFailedListener(this));
        builder.a(x.l);
        client = builder.b();
    }

    @Override
    protected void onStart() {
        super.onStart();
        client.b();
    }

    @Override
    protected void onStop() {
        client.d();
        super.onStop();
    }

    public void sendTestMessages() {
        SendTestTask sendTask = new SendTestTask(this);
        sendTask.execute();
    }

    /**
     * Collects the id of each node into a set, so duplicate ids count once. It is called from
     * SendTestTask.doInBackground, off the main thread.
     */
    final Collection<String> getNodeIds() {
        Collection<String> nodes = new HashSet<String>();
        t nodeResult = x.d.a(client).a();
        List<r> nodesList = nodeResult.b();
        for(r node : nodesList) {
            nodes.add(node.a());
        }
        return nodes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Returns true for the settings item without doing anything else. Other items go to the
        // default handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored. Request code 5 matches the one RingtonePickerListener uses.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // the picker returns no URI when "Silent" is chosen
                    if (ringtone != null) {
                        WearPrefs.setRingtone(ringtone.toString());
                    }
                    break;
            }
        }
    }
}
