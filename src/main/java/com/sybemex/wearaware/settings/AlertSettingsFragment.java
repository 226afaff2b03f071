/*
 * Settings page for choosing the alert level: it inflates the page layout and fills its
 * RecyclerView with an AlertLevelAdapter in a vertical LinearLayoutManager list, reading the
 * stored level each time the view is created.
 */
package com.sybemex.wearaware.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.wearaware.R;

public class AlertSettingsFragment extends BaseSettingsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_settings, container, false);
        final RecyclerView alertList = (RecyclerView)view.findViewById(R.id.alertList);
        alertList.setAdapter(new AlertLevelAdapter(this, getActivity()));
        alertList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

}
