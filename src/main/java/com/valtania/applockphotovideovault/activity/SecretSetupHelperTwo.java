/*
 * Keeps a reference to SecretConfig and nothing else.
 */
package com.valtania.applockphotovideovault.activity;

class SecretSetupHelperTwo {
    final SecretConfig activity;

    SecretSetupHelperTwo(SecretConfig activity) {
        this.activity = activity;
    }
}
