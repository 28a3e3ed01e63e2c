/*
 * Holds two resource ids that the setters fill in. The constructor takes its arguments but keeps
 * neither, so both ids are zero until they are set.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Context;

/**
 * The row layout and text view of SecretConfig's question list.
 */
class QuestionWheel {
    int itemResource;
    int itemTextResource;

    QuestionWheel(SecretConfig activity, Context context) {
    }

    void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }
}
