package com.valtania.applockphotovideovault.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtania.applockphotovideovault.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * A row per stored picture, named "package_time.jpg": the picture, the app and the time.
 */
public class PrivateItemAdapter extends BaseAdapter {
    private final List<File> files;
    private final Context context;

    public PrivateItemAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_private, parent, false);
        }
        File file = this.files.get(position);
        String name = file.getName();
        int split = name.lastIndexOf('_');
        ((ImageView) convertView.findViewById(R.id.iv_picture)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        ((TextView) convertView.findViewById(R.id.tv_app)).setText(name.substring(0, split));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateFormat.getDateTimeInstance()
                .format(new Date(Long.parseLong(name.substring(split + 1, name.lastIndexOf('.'))))));
        return convertView;
    }
}
