/*
 * Shows three fixed help strings in a ListView through QaAdapter; the back button closes the
 * screen.
 */
package com.valtania.applockphotovideovault.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valtania.applockphotovideovault.R;

import java.util.ArrayList;
import java.util.List;

public class NormalQAActivity extends BaseActivity {

	private ListView qaListView;
	LayoutInflater inflater;
	List<String> questions = new ArrayList<String>();
	/**
	 * The adapter is built during field initialization, before onCreate. It is attached only after
	 * the questions list has been filled.
	 */
	private BaseAdapter adapter = new QaAdapter(this);

	@Override
	public void onClickEvent(View startView) {
		switch (startView.getId()) {
			case R.id.btn_back:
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
		setContentView(R.layout.activity_normalqa);
		inflater = LayoutInflater.from(this);
		// All three strings are added before the adapter is set on the list.
		questions.add(getString(R.string.noamalqa_content1));
		questions.add(getString(R.string.noamalqa_content2));
		questions.add(getString(R.string.noamalqa_content3));
		qaListView = findViewById(R.id.qalistview);
		qaListView.setAdapter(adapter);
	}
}
