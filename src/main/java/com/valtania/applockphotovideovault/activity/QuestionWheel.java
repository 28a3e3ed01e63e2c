package com.valtania.applockphotovideovault.activity;

import android.content.Context;

class QuestionWheel {
    final SecretConfig activity;
    final Context context;
    int itemResource;
    int itemTextResource;

    QuestionWheel(SecretConfig activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }
}
