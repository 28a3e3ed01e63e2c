/*
 * Checks a typed PIN by hashing it with AnswerHasher and comparing the result with the hash saved
 * under pref_number_password. A match calls onPassed, which opens LockMainActivity here and is
 * overridden by subclasses. A miss clears the field and reports the attempt to IntruderRecorder.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.service.IntruderRecorder;
import com.valtania.applockphotovideovault.util.AnswerHasher;
import com.valtania.applockphotovideovault.util.Preferences;

public class NumberCheckActivity extends BaseActivity {
    private EditText passwordField;

    protected void onPassed() {
        startActivity(new Intent(this, LockMainActivity.class));
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_ok) {
            // This is null when no PIN was ever saved; equals then returns false, so every entry
            // fails.
            String saved = new Preferences(this).getString(R.string.pref_number_password, null);
            if (AnswerHasher.hash(this.passwordField.getText().toString()).equals(saved)) {
                onPassed();
            } else {
                this.passwordField.setText("");
                IntruderRecorder.onWrongPassword(this);
            }
        }
        // Passing the click up keeps BaseActivity's handling of the help button.
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_check);
        this.passwordField = findViewById(R.id.et_password);
    }
}
