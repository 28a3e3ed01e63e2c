/*
 * Keeps a reference to SecretConfig and nothing else.
 */
package com.valtania.applockphotovideovault.activity;

class SecretSetupHelperThree {
    final SecretConfig activity;

    SecretSetupHelperThree(SecretConfig activity) {
        this.activity = activity;
    }
}
