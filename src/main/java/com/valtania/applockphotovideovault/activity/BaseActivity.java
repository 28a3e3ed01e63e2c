/*
 * Gives activities one click route. initRootView walks a view tree and points each clickable view
 * that has an id at onClickEvent. Subclasses handle their own ids there, then call up to this
 * class, which handles the help button.
 */
package com.valtania.applockphotovideovault.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtania.applockphotovideovault.R;

/**
 * Every layout click lands in onClickEvent; subclasses handle their ids and pass each click up.
 */
public class BaseActivity extends Activity {

    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_help) {
            startActivity(new Intent(this, NormalQAActivity.class));
        }
    }

    /**
     * Hands the clicks of the clickable views under root, but for AdapterViews, to onClickEvent.
     */
    protected void initRootView(View root) {
        // Views without an id are skipped because onClickEvent tells clicks apart only by id.
        // AdapterViews are skipped because setOnClickListener throws on them.
        if (root.isClickable() && root.getId() != View.NO_ID && !(root instanceof AdapterView)) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickEvent(view);
                }
            });
        }
        // The walk does not descend into AdapterViews, so list rows keep their own handling.
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                initRootView(group.getChildAt(i));
            }
        }
    }
}
