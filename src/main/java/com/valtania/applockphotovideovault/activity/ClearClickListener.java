package com.valtania.applockphotovideovault.activity;

import android.view.View;

/**
 * Empties LookMyPrivateActivity's privateFileStore, then shows the empty view and hides the list.
 * The clear button becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
 */
class ClearClickListener
        implements View.OnClickListener {
    final LookMyPrivateActivity activity;

    ClearClickListener(LookMyPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.privateFileStore.clear();
        this.activity.emptyView.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
        this.activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
