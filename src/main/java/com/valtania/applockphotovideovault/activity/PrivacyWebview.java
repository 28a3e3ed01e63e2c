/*
 * Fills the screen with a WebView built in code, with no layout file, and loads the address stored
 * in R.string.privacy_policy_url.
 */
package com.valtania.applockphotovideovault.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.valtania.applockphotovideovault.R;

public class PrivacyWebview extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
