/*
 * Shows NormalQAActivity's questions list as one string per row, using the platform
 * simple_list_item_1 layout. That layout's root is a TextView, which is why getView casts the row
 * directly. Rows are reused when convertView is given. The list is read live, so changes to it
 * need notifyDataSetChanged.
 */
package com.valtania.applockphotovideovault.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class QaAdapter extends BaseAdapter {
    final NormalQAActivity activity;

    QaAdapter(NormalQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(this.activity.questions.get(position));
        return convertView;
    }
}
