/*
 * Opens SecretConfig's question dialog through showQuestionDialog on every tap of the view this
 * listener is set on.
 */
package com.valtania.applockphotovideovault.activity;

import android.view.View;

class QuestionClickListener
        implements View.OnClickListener {
    final SecretConfig activity;

    QuestionClickListener(SecretConfig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showQuestionDialog();
    }
}
