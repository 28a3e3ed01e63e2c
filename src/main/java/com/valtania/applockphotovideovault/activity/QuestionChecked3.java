/*
 * Binds a radio button to secret question index 2.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.RadioButton;

class QuestionChecked3 extends QuestionChecked {
    QuestionChecked3(SecretConfig activity, RadioButton button) {
        super(activity, button, 2);
    }
}
