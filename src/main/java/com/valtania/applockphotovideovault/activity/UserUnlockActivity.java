/*
 * Prompt shown for a locked package: the user can go on to an unlock screen or leave to the home
 * screen. The package name arrives in the lock_package_name extra in onCreate. It is passed on to
 * the number or the gesture unlock activity, whichever LockServiceState selects.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.util.LockServiceState;

public class UserUnlockActivity extends BaseActivity {  private String lockedPackage;

    /**
     * This screen finishes after starting the unlock screen, so it is not kept behind it.
     */
    private void openUnlockScreen() {
        Intent intent;
        if (LockServiceState.isNumberLock())
            intent = new Intent(this, NumberUnlockActivity.class);
        else
            intent = new Intent(this, GestureUnlockActivity.class);
        intent.putExtra("lock_package_name", this.lockedPackage);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        // Unlock opens the unlock screen and cancel goes home; every click still reaches the base
        // class.
        switch (view.getId()){
            case R.id.btn_unlock:
                openUnlockScreen();
                break;
            case R.id.btn_cancel:
                    AppLockApplication.getInstance().goHome(this);
                 break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_unlock);
        this.lockedPackage = getIntent().getStringExtra("lock_package_name");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user home before the default key handling runs.
        if (keyCode ==  KeyEvent.KEYCODE_BACK)
            AppLockApplication.getInstance().goHome(this);
        return super.onKeyDown(keyCode, event);
    }
}
