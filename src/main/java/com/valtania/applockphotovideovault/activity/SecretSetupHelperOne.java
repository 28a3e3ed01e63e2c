/*
 * Keeps a reference to SecretConfig and nothing else.
 */
package com.valtania.applockphotovideovault.activity;

class SecretSetupHelperOne {
    final SecretConfig activity;

    SecretSetupHelperOne(SecretConfig activity) {
        this.activity = activity;
    }
}
