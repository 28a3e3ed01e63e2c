/*
 * Binds a radio button to secret question index 4.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.RadioButton;

class QuestionChecked5 extends QuestionChecked {
    QuestionChecked5(SecretConfig activity, RadioButton button) {
        super(activity, button, 4);
    }
}
