/*
 * Binds a radio button to secret question index 1.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.RadioButton;

class QuestionChecked2 extends QuestionChecked {
    QuestionChecked2(SecretConfig activity, RadioButton button) {
        super(activity, button, 1);
    }
}
