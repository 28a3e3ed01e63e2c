/*
 * Runs the app's home screen. onCreate loads a banner ad, schedules background jobs through three
 * schedulers, sizes the drawer, wires the view pager and the popup menu, builds the animations and
 * starts the lock service once. Clicks arrive through onClickEvent, which switches pager pages,
 * opens the drawer, toggles the popup or starts other screens, then passes the view to the base
 * class. Back presses go through a two-step exit: the first press raises a static flag and posts a
 * delayed message to exitHandler. A later press shows a rating dialog until the rate preference is
 * true, and after that finishes the activity.
 */
package com.valtania.applockphotovideovault.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evernote.android.job.JobRequest;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.adapter.MainPagerAdapter;
import com.valtania.applockphotovideovault.service.ActivityCallback;
import com.valtania.applockphotovideovault.service.AppStartupHelper;
import com.valtania.applockphotovideovault.service.JobScheduleService;
import com.valtania.applockphotovideovault.service.LockService;
import com.valtania.applockphotovideovault.service.MyJobService;
import com.valtania.applockphotovideovault.util.DensityUtil;
import com.valtania.applockphotovideovault.util.LockServiceState;
import com.valtania.applockphotovideovault.util.Preferences;
import com.valtania.applockphotovideovault.util.ScreenUtil;
import com.valtania.applockphotovideovault.util.SlideAnimationListener;
import com.valtania.applockphotovideovault.widget.actionview.ActionView;
import com.valtania.applockphotovideovault.widget.actionview.MoreAction;

import lib.async.task.TaskRunner;

public class LockMainActivity extends BaseActivity {
    /**
     * Message code posted to exitHandler after the first Back press.
     */
    static final int EXIT_MSG_WHAT = 0;
    /**
     * Delay in milliseconds before exitHandler receives EXIT_MSG_WHAT.
     */
    private static final int EXIT_TIME_DOUBLE = 3000;
    LinearLayout intruderAdLayout;
    Preferences prefs;
    TextView earnTab;
    View thumbTab;
    Dialog popupDialog;
    private ActionView moreButton;
    private DrawerLayout drawerLayout;
    private ImageView drawerLogo;
    private ImageView menuButton;
    private LockMainActivity activity;
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    private View popupLayout;
    private View popBackground;
    private TextView lockStatusText;
    private ScaleAnimation scaleIn;
    private ScaleAnimation scaleOut;
    Animation slideIn;
    Animation slideOut;
    AlphaAnimation fadeOut;
    AlphaAnimation fadeIn;
    private TextView versionText;
    /**
     * Half the screen width in pixels, set in onCreate before initAnimations reads it; for a
     * 1080-pixel-wide screen it is 540. Any animation built while it is still 0 would not move.
     */
    private int slideOffset = 0;
    /**
     * Static, so it is shared by every instance of this activity. handleBackPress sets it on the
     * first Back press and treats any press while it is true as the second.
     */
    static boolean backPressedOnce = false;
    Handler exitHandler = new MainHandler(this);
    private String simpleName = LockMainActivity.class.getSimpleName();
    private AdView bannerAd;

    /**
     * Animates a float from 0 to 5 over three seconds and hands each frame, with the given star
     * bar, to RatingUpdateListener. showRatingDialog starts this right after its own one-second
     * ObjectAnimator on the same bar.
     */
    private void animateRating(RatingBar star) {
        ValueAnimator va = ValueAnimator.ofFloat(0, 5);
        va.setDuration(3000);

        va.addUpdateListener(new RatingUpdateListener(this, star));
        va.start();
    }

    private void initViews() {
        // The ad container and the ad view are both hidden here, although onCreate has already
        // started loading an ad into this same admob_adview.
        LinearLayout adLayout = findViewById(R.id.adss);
        adLayout.setVisibility(View.GONE);

        AdView adView = findViewById(R.id.admob_adview);
        adView.setVisibility(View.GONE);

        drawerLayout = findViewById(R.id.drawer_layout);
        RelativeLayout drawerContentView = findViewById(R.id.menu);

        intruderAdLayout = findViewById(R.id.linear_intruder_advertise);

        // The drawer is the screen width minus 48dp. At 1080 pixels and density 3, 48dp is 144
        // pixels, giving a 936-pixel drawer.
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int drawerContentSpareMargin = DensityUtil.dpToPx(activity, 48);
        int drawerContentWidth = windowWidth - drawerContentSpareMargin;
        DrawerLayout.LayoutParams drawerContentLayoutParams = (DrawerLayout.LayoutParams) drawerContentView.getLayoutParams();
        drawerContentLayoutParams.width = drawerContentWidth;
        drawerContentView.setLayoutParams(drawerContentLayoutParams);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        lockStatusText = findViewById(R.id.tv_lock_status);
        drawerLogo = findViewById(R.id.drawer_logo);
        moreButton = findViewById(R.id.btn_more);
        earnTab = findViewById(R.id.tab_earn);
        thumbTab = findViewById(R.id.tab_thumb);
        // The layout params are changed in place, so requestLayout is needed for the zero width to
        // take effect.
        RelativeLayout.LayoutParams thumbLayoutParams = (RelativeLayout.LayoutParams) thumbTab.getLayoutParams();
        thumbLayoutParams.width = 0;
        thumbTab.requestLayout();
        viewPager = findViewById(R.id.vp_main);
        pagerAdapter = new MainPagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        popupLayout = findViewById(R.id.layout_pop);
        popBackground = findViewById(R.id.pop_background);
        popBackground.setOnClickListener(new PopupBackgroundClickListener(this));
        // The dim background starts invisible and is made visible only while the popup is open
        // (see the btn_more case in onClickEvent).
        popBackground.setVisibility(View.INVISIBLE);
        menuButton = findViewById(R.id.btn_menu);
        versionText = findViewById(R.id.txt_drawer_version_num);
    }

    private void initAnimations() {
        AccelerateInterpolator interpolator = new AccelerateInterpolator();

        // The horizontal slide runs between slideOffset and 0, so this method must run after
        // onCreate has set slideOffset.
        slideIn = new TranslateAnimation(slideOffset, 0, 0, 0);
        slideOut = new TranslateAnimation(0, slideOffset, 0, 0);

        fadeOut = new AlphaAnimation(1, 0.3f);
        fadeIn = new AlphaAnimation(0.3f, 1);

        // The pivot is (1, 0) relative to the view itself, which is its top-right corner, so the
        // popup grows out of and shrinks into that corner.
        scaleIn = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        scaleOut = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

        scaleIn.setDuration(160);
        scaleIn.setInterpolator(interpolator);
        // popupLayout is read here, so initViews must have run first or the listeners would
        // receive null.
        scaleIn.setAnimationListener(new SlideAnimationListener(popupLayout, 0));

        scaleOut.setDuration(160);
        scaleOut.setInterpolator(interpolator);
        scaleOut.setAnimationListener(new SlideAnimationListener(popupLayout, 1));

        // fillAfter with fillEnabled keeps the view at its end transform after the animation stops
        // instead of snapping back.
        slideIn.setFillAfter(true);
        slideIn.setFillEnabled(true);
        slideIn.setDuration(300);
        slideIn.setInterpolator(interpolator);

        slideOut.setFillAfter(true);
        slideOut.setFillEnabled(true);
        slideOut.setDuration(300);
        slideOut.setInterpolator(interpolator);

        fadeOut.setFillAfter(true);
        fadeOut.setFillEnabled(true);
        fadeOut.setDuration(300);
        fadeOut.setInterpolator(interpolator);

        fadeIn.setFillAfter(true);
        fadeIn.setFillEnabled(true);
        fadeIn.setDuration(300);
        fadeIn.setInterpolator(interpolator);
    }

    /**
     * The version name comes from the package manager; if the lookup fails, the error is only
     * printed and versionText keeps its previous text. The status line follows the
     * application-wide lockStarted flag.
     */
    final void updateLockStatus() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (AppLockApplication.getInstance().lockStarted) {
            lockStatusText.setText(R.string.server_startlock_detail);
        } else {
            lockStatusText.setText(R.string.server_unlock_detail);
        }
    }

    /**
     * Acts only while the popup is visible. clearAnimation cancels a scaleIn that may still be
     * running before scaleOut starts. Only the background's visibility is changed directly here.
     */
    final void hidePopup() {
        if (popupLayout.getVisibility() == View.VISIBLE) {
            moreButton.setAction(new MoreAction(), 1);
            popupLayout.clearAnimation();
            popupLayout.startAnimation(scaleOut);
            popBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * First press: sets the flag, shows the toast and posts the delayed message. Any press while
     * the flag is set shows the rating dialog if pref_is_rate is false, and otherwise finishes.
     */
    private void handleBackPress() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(getApplicationContext(), getString(R.string.enter_double_exit), Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(EXIT_MSG_WHAT, EXIT_TIME_DOUBLE);
        } else if (!prefs.getBoolean(R.string.pref_is_rate, false)) {
            showRatingDialog();
        } else {
            finish();
        }
    }

    private void showRatingDialog() {
        // This local dialog shadows the popupDialog field; the field, built in onCreate, is used
        // only by showPopup.
        Dialog popupDialog = new Dialog(this);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.setContentView(R.layout.view_rating);
        RatingBar star = popupDialog.findViewById(R.id.review_rating);
        TextView btnCancel = popupDialog.findViewById(R.id.alert_btn_cancel);
        TextView btnOk = popupDialog.findViewById(R.id.alert_btn_ok);
        btnCancel.setOnClickListener(new DismissAndExitListener(this, popupDialog));
        // ObjectAnimator drives the bar through its "rating" property from its current value to 5
        // over one second, while animateRating runs its own three-second animation on the same
        // bar.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(star, "rating", star.getRating(), 5f);
        anim1.setDuration(1000);
        anim1.start();
        btnOk.setOnClickListener(new RateClickListener(this));
        popupDialog.show();
        animateRating(star);
    }

    /**
     * LockServiceState records the start, so later calls, including from a recreated activity, do
     * not start LockService again.
     */
    public void startLockService() {
        if (!LockServiceState.isServiceStarted()) {
            String packageName = getApplicationContext().getPackageName();
            startService(new Intent(getApplicationContext(), LockService.class).setPackage(packageName));
            LockServiceState.setServiceStarted(true);
        }
    }

    /**
     * Reuses the single dialog created in onCreate and resets its content view on every call.
     */
    public void showPopup() {
        popupDialog.setContentView(R.layout.custompopup);
        TextView text = popupDialog
                .findViewById(R.id.txtclose);
        text.setText("X");
        final Button btnFollow = popupDialog.findViewById(R.id.btnfollow);
        btnFollow.setOnClickListener(new FollowClickListener(this));
        text.setOnClickListener(new PopupCloseClickListener(this));
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
    }

    /**
     * Pages 0 and 1 are the lock and vault pages. The two popup entries act only while the popup
     * is visible and then hide it. Every click, handled or not, is also passed to
     * super.onClickEvent.
     */
    @Override
    public void onClickEvent(View startView) {
        switch (startView.getId()) {
            case R.id.applock_nav:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.Vault_nav:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.setting_nav: {
                Intent intent = new Intent(this,
                        SettingActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btn_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.btn_more:
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    hidePopup();
                } else {
                    popupLayout.setVisibility(View.VISIBLE);
                    popupLayout.startAnimation(scaleIn);
                    popBackground.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.slide_share: {
                Intent intent = new Intent(this,
                        SettingSectioned.class);
                startActivity(intent);
            }
            break;
            case R.id.about:
                showPopup();
                break;
            case R.id.intruder_nav: {
                Intent intent = new Intent(this,
                        LookMyPrivateActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.lr_pop_set:
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this,
                            SettingActivity.class);
                    startActivity(intent);
                    hidePopup();
                }
                break;
            case R.id.lr_pop_log:
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this,
                            LookMyPrivateActivity.class);
                    startActivity(intent);
                    hidePopup();
                }
                break;
            default:
                break;
        }
        super.onClickEvent(startView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: prefs and popupDialog must exist before any click or Back press,
        // slideOffset must be set before initAnimations, and initViews must run before
        // initAnimations because the scale listeners take popupLayout.
        super.onCreate(savedInstanceState);
        activity = this;
        prefs = new Preferences(this);
        setContentView(R.layout.activity_lock_main);
        popupDialog = new Dialog(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        bannerAd = findViewById(R.id.admob_adview);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // Schedules a job with the evernote job library under this tag to run right away.
        new JobRequest.Builder("job_demo_tag").startNow().build().schedule();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PersistableBundle bundle = new PersistableBundle();

            // JobScheduler replaces any pending job with the same id (1), so each onCreate
            // reschedules this job rather than adding another. The job repeats with a 3000 ms
            // period and is persisted.
            JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(this, JobScheduleService.class))
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPeriodic(3000)
                    .setPersisted(true)
                    .setExtras(bundle)
                    .build();

            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

            jobScheduler.schedule(jobInfo);
        }

        // Create a new dispatcher using the Google Play driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));

        Bundle bundle = new Bundle();
        bundle.putString("some_keyy", "some_valuee");
        dispatcher.schedule(dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-unique-tag-testtt")
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(false)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setExtras(bundle)
                .build());

        // On Lollipop and later, the translucent status bar is turned off so the window can paint
        // the bar with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        initRootView(findViewById(R.id.menu));
        int[] screenSize = ScreenUtil.getScreenSize(activity);
        // Width is read from index 0 of the screen size array.
        slideOffset = screenSize[0] / 2;
        initViews();
        initAnimations();

        new AppStartupHelper(getApplicationContext()).start();

        startLockService();
        TaskRunner.execute(new ActivityCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before super.onDestroy tears down the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBackPress and super.onKeyDown is not called for it; all other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        // Pager content is refreshed on every resume, including the return from screens started
        // here.
        pagerAdapter.refresh();

        // The flag is cleared right after the start, so SecretConfig opens only once for each time
        // the flag is set.
        if (AppLockApplication.getInstance().shouldShowSecretConfig()) {
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setShowSecretConfig(false);
        }

        super.onResume();
    }

}
