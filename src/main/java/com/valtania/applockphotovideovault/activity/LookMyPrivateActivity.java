/*
 * Lists the records held by PrivateFileStore in a ListView. When the store is empty it shows a
 * placeholder and hides the clear button instead. The menu button closes the screen.
 */
package com.valtania.applockphotovideovault.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.adapter.PrivateItemAdapter;
import com.valtania.applockphotovideovault.service.PrivateFileStore;
import com.valtania.applockphotovideovault.widget.actionview.ActionView;

public class LookMyPrivateActivity extends BaseActivity {

	PrivateItemAdapter adapter;
	ListView listView;
	LinearLayout emptyView;
	ActionView clearButton;
	PrivateFileStore privateFileStore;
	private LookMyPrivateActivity activity;

	@Override
	public void onClickEvent(View startView) {
		switch (startView.getId()) {
			// The menu button acts as a back button and closes this screen.
			case R.id.btn_menu:
				finish();
				break;
			default:
				break;
		}
		super.onClickEvent(startView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookmyprivate);
		initRootView(findViewById(R.id.layout_root));
		privateFileStore = new PrivateFileStore(getApplicationContext());
		activity = this;
		clearButton = findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new ClearClickListener(this));
		listView = findViewById(R.id.myprivatelistview);
		emptyView = findViewById(R.id.myprivate_noshow);

		// getAll is read once here for the visibility choice and again below for the adapter.
		// INVISIBLE keeps the clear button's space in the layout, unlike GONE.
		if (privateFileStore.getAll().size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			clearButton.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}

		adapter = new PrivateItemAdapter(privateFileStore.getAll(), getApplicationContext());
		listView.setAdapter(adapter);
	}
}
