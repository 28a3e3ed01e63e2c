/*
 * When its radio button becomes checked, stores index as the secret question through the
 * application, shows that question from passwordQuestionIds and closes the dialog. Unchecking does
 * nothing, so each change of choice acts only once.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class QuestionChecked
        implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig activity;
    final RadioButton button;
    final int index;

    QuestionChecked(SecretConfig activity, RadioButton button, int index) {
        this.activity = activity;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.app.setSecretQuestionIndex(this.index);
            this.activity.questionView.setText(SecretConfig.passwordQuestionIds[this.index]);
            this.activity.dialog.dismiss();
        }
    }
}
