/*
 * Hosts a settings screen with rate, feedback, privacy, about, more-apps and ad-consent entries.
 * Most entries send their clicks to onClick, which either starts an outside activity or shows a
 * popup in the single Dialog created in onCreate. onCreate also builds a ConsentHelper, runs its
 * consent check and shows whether the user is treated as inside the EEA. Only inside the EEA does
 * the consent entry get a listener of its own.
 */
package com.valtania.applockphotovideovault.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.consent.helper.ConsentBuilder;
import com.consent.helper.ConsentHelper;
import com.valtania.applockphotovideovault.R;

import java.util.ArrayList;
import java.util.List;

public class SettingSectioned extends AppCompatActivity implements
View.OnClickListener
{
    Dialog dialog;
    /**
     * Filled by initConsent with a helper built the same way as the one in onCreate.
     */
    private ConsentHelper consentForm = null;
    TextView messageView;
    private List<String> items = new ArrayList<>();

    private void initConsent (Context context) {
        consentForm = new ConsentBuilder(context).logTag("ID_LOG").privacyPolicy("https://privacy.example/policy")
                .publisherId("YOUR_PUBLISHER_ID").build();
    }
    /**
     * Reuses the single dialog created in onCreate, so this only works after onCreate. The window
     * background is made transparent, so only the popup layout's own background shows.
     */
    public void showFollowDialog() {
        dialog.setContentView(R.layout.custompopup);
        TextView textView = dialog.findViewById(R.id.txtclose);
        textView.setText("X");
        Button button = dialog.findViewById(R.id.btnfollow);
        button.setOnClickListener(new AboutFollowClickListener(this));
        textView.setOnClickListener(new PopupCloseListener(this));
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rate:
                // Tries the store app first. If no activity handles the market URI, the same
                // listing opens in a browser.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store listing in a separate task that is not kept in history
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            // This case has its own braces, so its intent variable is scoped to it and the privacy
            // case can declare another variable with the same name.
            case R.id.feedback: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The chooser lets the user pick the sending app, with recipient, subject and
                // opening text already filled in.
                intent.setType("text/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, "Dear ...,"); startActivity
                        (Intent.createChooser(intent, "Send Feedback:"));
                break;
            }
            case R.id.privacy:
                Intent intent = new Intent(this, PrivacyWebview.class);
                startActivity(intent);
                break;
            case R.id.about:
                // Reuses the dialog field, so onCreate must already have run.
                showFollowDialog();
                break;
            case R.id.moreapps:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.play_more_apps))));
                break;
        }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_profile_light);
        // One Dialog is created here and reused by every showFollowDialog call.
        dialog = new Dialog(this);
        final TextView rateus = findViewById(R.id.rate);
        final TextView feedback = findViewById(R.id.feedback);
        final TextView consent = findViewById(R.id.consent_setting_btn);
        final TextView privacy = findViewById(R.id.privacy);
        final TextView about = findViewById(R.id.about);
        final TextView moreApps = findViewById(R.id.moreapps);
        rateus.setOnClickListener(this);
        feedback.setOnClickListener(this);
        // The consent entry also gets this listener, but onClick has no case for it, so outside
        // the EEA a tap does nothing.
        consent.setOnClickListener(this);
        privacy.setOnClickListener(this);
        about.setOnClickListener(this);
        moreApps.setOnClickListener(this);
        ConsentHelper consentHelper = new ConsentBuilder(this).logTag("ID_LOG").privacyPolicy(
                "https://privacy.example/policy")
                .publisherId("YOUR_PUBLISHER_ID").build();
        consentHelper.checkConsent(new ConsentCallback(this));
        messageView = findViewById(R.id.message);
        initConsent(this);
        // Inside the EEA, the message gets the suffix "Personalize" or "Non-Personalize" depending
        // on isPersonalized. The consent entry's listener is also replaced with one that uses the
        // helper built above.
        if (ConsentHelper.isWithinEea(this)) {
            String npa = ConsentHelper.isPersonalized(this) ?
                    "Personalize" : "Non-Personalize";
            messageView.setText(getString(R.string.user_within_eea_msg) + npa);
            findViewById(R.id.consent_setting_btn).setOnClickListener(
                    new ConsentPersonalizeListener(this, consentHelper));
        } else {
            messageView.setText(getString(R.string.user_not_within_eea_msg));
        }
    }

    /**
     * Adds nothing beyond the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
