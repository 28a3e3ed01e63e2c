/*
 * Supplies LockMainActivity's ViewPager with two fixed ListView pages built once in the
 * constructor. Page 0 lists launchable apps, each with a lock switch, and page 1 lists the vault's
 * stored pictures. refresh must be called to fill them, because the constructor leaves the app
 * list empty and gives page 1 no adapter. Switch changes go to AppLockListener through
 * ServiceCallback, and each switch's state is read from LockManager.
 */
package com.valtania.applockphotovideovault.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.activity.AppLockListener;
import com.valtania.applockphotovideovault.activity.LockMainActivity;
import com.valtania.applockphotovideovault.service.LockManager;
import com.valtania.applockphotovideovault.service.PrivateFileStore;

public class MainPagerAdapter extends PagerAdapter {
    private final LockMainActivity activity;
    private final LockManager lockManager;
    private final ServiceCallback callback;
    /**
     * The pages live as long as the adapter, so instantiateItem hands back the same view each time
     * instead of building a new one.
     */
    private final ListView[] pages = new ListView[2];
    private final AppAdapter appAdapter;

    public MainPagerAdapter(LockMainActivity activity) {
        this.activity = activity;
        this.lockManager = new LockManager(activity);
        this.callback = new AppLockListener(activity, this.lockManager);
        this.appAdapter = new AppAdapter();
        for (int i = 0; i < this.pages.length; i++) {
            this.pages[i] = new ListView(activity);
        }
        this.pages[0].setAdapter(this.appAdapter);
    }

    /**
     * Reloads the app list and the vault from their stores.
     */
    public void refresh() {
        // Matches apps with a launcher entry; an app with several launcher activities appears once
        // per activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        this.appAdapter.clear();
        for (ResolveInfo info : this.activity.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Leaves this app itself out of the list, so it cannot be locked from here.
            if (!info.activityInfo.packageName.equals(this.activity.getPackageName())) {
                this.appAdapter.add(info);
            }
        }
        // A new adapter each time makes the vault page show the current files.
        this.pages[1].setAdapter(new PrivateItemAdapter(new PrivateFileStore(this.activity).getAll(), this.activity));
    }

    @Override
    public int getCount() {
        return this.pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page views act as their own keys, because instantiateItem returns the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pages[position]);
        return this.pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private class AppAdapter extends ArrayAdapter<ResolveInfo> {
        AppAdapter() {
            super(activity, R.layout.item_app);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_app, parent, false);
            }
            ResolveInfo info = getItem(position);
            final String pkgName = info.activityInfo.packageName;
            PackageManager pm = activity.getPackageManager();
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.loadLabel(pm));
            Switch lockSwitch = convertView.findViewById(R.id.sw_lock);
            // The listener is removed before setChecked so that rebinding a reused row does not
            // fire its old listener and send onLock or onUnlock for a package.
            lockSwitch.setOnCheckedChangeListener(null);
            lockSwitch.setChecked(lockManager.isLocked(pkgName));
            lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        callback.onLock(pkgName);
                    } else {
                        callback.onUnlock(pkgName);
                    }
                }
            });
            return convertView;
        }
    }
}
