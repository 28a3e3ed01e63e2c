/*
 * Draws the settings list from SettingItem rows and handles their taps. Switch rows keep their
 * state in Preferences under a key chosen by prefKey; a tap flips the value, commits it and
 * redraws the list. Rows with id 3 or 4 open StepActivity or SecretConfig, and other non-title
 * rows do nothing on a tap.
 */
package com.valtania.applockphotovideovault.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.activity.SecretConfig;
import com.valtania.applockphotovideovault.activity.SettingActivity;
import com.valtania.applockphotovideovault.activity.StepActivity;
import com.valtania.applockphotovideovault.model.SettingItem;
import com.valtania.applockphotovideovault.service.LockService;
import com.valtania.applockphotovideovault.util.Preferences;

import java.util.List;

/**
 * Rows by type: 4 a section title, 0 a switch (row 1 also starts or stops LockService), 1 a link,
 * 2 a value.
 */
public class SettingAdapter extends ArrayAdapter<SettingItem> {
    private final SettingActivity activity;
    private final Preferences prefs;

    public SettingAdapter(SettingActivity activity, List<SettingItem> items) {
        super(activity, R.layout.item_setting, items);
        this.activity = activity;
        this.prefs = new Preferences(activity);
    }

    /**
     * Ids 1, 21 and 22 have their own keys. Every other id, such as a switch with id 23, falls to
     * pref_allow_leave, so two such switches would share one stored value.
     */
    private static int prefKey(int id) {
        return id == 1 ? R.string.pref_service_enabled : id == 21 ? R.string.pref_record_picture
                : id == 22 ? R.string.pref_warning_sound : R.string.pref_allow_leave;
    }

    // Only the service (row 1) is on by default.
    private boolean isOn(SettingItem item) {
        return this.prefs.getBoolean(prefKey(item.id), item.id == 1);
    }

    private void onRowClick(SettingItem item) {
        if (item.type == 0) {
            // Flips the stored value, not the checkbox state, so the row always follows what is
            // saved.
            boolean on = !isOn(item);
            this.prefs.put(prefKey(item.id), on).commit();
            // Only row 1 does more than save its preference; turning it off stops LockService at
            // once.
            if (item.id == 1) {
                Intent service = new Intent(this.activity, LockService.class);
                if (on) {
                    this.activity.startService(service);
                } else {
                    this.activity.stopService(service);
                }
            }
            // Redraws so the checkbox and the detail text show the new value.
            notifyDataSetChanged();
        } else if (item.id == 3) {
            this.activity.startActivity(new Intent(this.activity, StepActivity.class));
        } else if (item.id == 4) {
            this.activity.startActivity(new Intent(this.activity, SecretConfig.class));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_setting, parent, false);
        }
        final SettingItem item = getItem(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        TextView detail = convertView.findViewById(R.id.tv_detail);
        CheckBox checkBox = convertView.findViewById(R.id.cb_switch);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        // An icon of -1 means no icon; the view is hidden so the title takes its space.
        icon.setVisibility(item.icon == -1 ? View.GONE : View.VISIBLE);
        if (item.icon != -1) {
            icon.setImageResource(item.icon);
        }
        detail.setVisibility(item.type == 4 ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(item.type == 0 ? View.VISIBLE : View.GONE);
        // Views are reused, so each branch sets visibility and text every time rather than relying
        // on an earlier row's state.
        if (item.type == 0) {
            checkBox.setChecked(isOn(item));
            detail.setText(isOn(item) ? item.detailOn : item.detailOff);
        } else if (item.type != 4) {
            detail.setText(item.detailOn);
        }
        // Title rows get a null listener, which clears any listener left over when a clickable
        // row's view is reused.
        convertView.setOnClickListener(item.type == 4 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRowClick(item);
            }
        });
        return convertView;
    }
}
