/*
 * Builds each row by decoding the whole image file into the ImageView and splitting the file name
 * into the app label and the time.
 */
package com.valtania.applockphotovideovault.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
public class PrivateItemAdapter extends ArrayAdapter<File> {
    public PrivateItemAdapter(List<File> files, Context context) {
        super(context, R.layout.item_private, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_private, parent, false);
        }
        File file = getItem(position);
        String name = file.getName();
        // For "a_b_123.jpg", split falls on the last underscore, giving app "a_b" and time 123 ms
        // from the text between it and the last dot. A name with no underscore, or with a
        // non-number in that place, throws.
        int split = name.lastIndexOf('_');
        ((ImageView) convertView.findViewById(R.id.iv_picture)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        ((TextView) convertView.findViewById(R.id.tv_app)).setText(name.substring(0, split));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateFormat.getDateTimeInstance()
                .format(new Date(Long.parseLong(name.substring(split + 1, name.lastIndexOf('.'))))));
        return convertView;
    }
}
