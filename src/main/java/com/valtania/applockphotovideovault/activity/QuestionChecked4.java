/*
 * Binds a radio button to secret question index 3.
 */
package com.valtania.applockphotovideovault.activity;

import android.widget.RadioButton;

class QuestionChecked4 extends QuestionChecked {
    QuestionChecked4(SecretConfig activity, RadioButton button) {
        super(activity, button, 3);
    }
}
