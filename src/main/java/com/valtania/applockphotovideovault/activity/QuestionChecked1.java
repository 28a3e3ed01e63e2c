/*
 * Binds a radio button to secret question index 0.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.RadioButton;

class QuestionChecked1 extends QuestionChecked {
    QuestionChecked1(SecretConfig activity, RadioButton button) {
        super(activity, button, 0);
    }
}
