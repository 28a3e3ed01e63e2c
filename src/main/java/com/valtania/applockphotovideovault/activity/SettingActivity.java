/*
 * Shows the settings list and, when a network is connected, banner and interstitial ads. onCreate
 * creates the interstitial and starts its first load, builds the SettingItem rows, and then calls
 * setupContent. setupContent either loads the ads or hides their containers, and in both cases
 * binds the rows to the ListView through SettingAdapter. The interstitial field is shared by the
 * two ad methods and must exist before setupContent runs.
 */
package com.valtania.applockphotovideovault.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.consent.helper.ConsentHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.adapter.SettingAdapter;
import com.valtania.applockphotovideovault.model.SettingItem;
import com.valtania.applockphotovideovault.service.ActivityCallback;

import java.util.ArrayList;
import java.util.List;

import lib.async.task.TaskRunner;

public class SettingActivity extends BaseActivity {
    private InterstitialAd interstitialAd;

    /**
     * Set to this in onCreate and passed to the adapter. It must be assigned before setupContent
     * runs, or the adapter would receive null.
     */
    private SettingActivity activity;

    private List<SettingItem> settingItems;

    private ListView listView;
    private SettingAdapter adapter;

    private void setupContent() {
        // Only an active, connected network counts. With no network, getActiveNetworkInfo returns
        // null and the else branch hides the ad views.
        ConnectivityManager connManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            AdView adView = findViewById(R.id.admob_adview);
            adView.loadAd(ConsentHelper.getAdRequest(this));
            // Shows the interstitial if the load started in onCreate has finished, and otherwise
            // requests one. The next call then requests a further load in either case.
            showInterstitialAd();
            loadInterstitialAd();
        } else {
            LinearLayout adLayout = findViewById(R.id.adss);
            adLayout.setVisibility(View.GONE);
            AdView adView = findViewById(R.id.admob_adview);
            adView.setVisibility(View.GONE);
        }
        // The list is bound in both branches, so the settings remain usable offline.
        listView = findViewById(R.id.appsettinglistview);
        adapter = new SettingAdapter(activity, settingItems);
        listView.setAdapter(adapter);

    }

    /**
     * Each row starts with a numeric id. The two section headers (ids 0 and 20) pass -1 for the
     * icon and both details, and 4 as the last argument. For the other rows, the last argument is
     * 0 where the two detail strings differ, 1 where they are the same, and 2 for the single row
     * with id 25.
     */
    private void buildSettingItems() {
        this.settingItems = new ArrayList<>();

        this.settingItems.add(new SettingItem(0, -1, R.string.title_set_normal, -1, -1, 4));
        this.settingItems.add(new SettingItem(1, R.drawable.setting_item_01, R.string.server_startlock_title, R.string.server_startlock_detail, R.string.server_unlock_detail, 0));
        this.settingItems.add(new SettingItem(3, R.drawable.setting_item_03, R.string.pwdsetting_modify_title, R.string.pwdsetting_modify_detail, R.string.pwdsetting_modify_detail, 1));
        this.settingItems.add(new SettingItem(4, R.drawable.setting_item_04, R.string.pwdsetting_secret_title, R.string.pwdsetting_secret_detail, R.string.pwdsetting_secret_detail, 1));

        this.settingItems.add(new SettingItem(20, -1, R.string.title_set_advanced, -1, -1, 4));
        this.settingItems.add(new SettingItem(21, R.drawable.setting_item_21, R.string.pwdsetting_advance_aoturecordpic__title, R.string.pwdsetting_advance_aoturecordpic__detail, R.string.pwdsetting_advance_noaoturecordpic__detail, 0));
        this.settingItems.add(new SettingItem(22, R.drawable.setting_item_22, R.string.pwdsetting_advance_playwarringsound__title, R.string.pwdsetting_advance_playwarringsound__detail, R.string.pwdsetting_advance_noplaywarringsound__detail, 0));
        this.settingItems.add(new SettingItem(24, R.drawable.setting_item_24, R.string.pwdsetting_advance_allowleave_title, R.string.pwdsetting_advance_allowleave_detail, R.string.pwdsetting_advance_noallowleave_detail, 0));
        this.settingItems.add(new SettingItem(25, -1, R.string.pwdsetting_advance_allowleavetime_title, R.string.pwdsetting_advance_allowleavetime_detail_30second, R.string.pwdsetting_advance_allowleavetime_detail_30second, 2));
    }

    /**
     * Requests a new interstitial, using the ad request that ConsentHelper builds for this
     * context.
     */
    public void loadInterstitialAd(){
        interstitialAd.loadAd(ConsentHelper.getAdRequest(this));
    }
    /**
     * Never waits for a load: an ad that isn't loaded yet is requested again and can only be shown
     * on a later call.
     */
    public void showInterstitialAd(){

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else{

            interstitialAd.loadAd(ConsentHelper.getAdRequest(this));
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Only the menu button is handled here; every click still reaches the base class.
        switch (view.getId()){
            case R.id.btn_menu:
                finish();
                break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appsetting);
        // The ads SDK is initialized before the interstitial is created and its first load is
        // requested.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        interstitialAd.loadAd(ConsentHelper.getAdRequest(this));
        // On Lollipop and later, the translucent status bar is replaced by one drawn in the
        // primary dark color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        initRootView(findViewById(R.id.layout_setting));
        // Order matters below: activity and settingItems must be set before setupContent builds
        // the adapter, and the interstitial must already exist because setupContent may show or
        // load it.
        activity = this;
        buildSettingItems();
        TaskRunner.execute(new ActivityCallback(this));
        setupContent();
    }

    @Override
    protected void onDestroy() {
        ((AdView) findViewById(R.id.admob_adview)).destroy();
        super.onDestroy();
    }
}
