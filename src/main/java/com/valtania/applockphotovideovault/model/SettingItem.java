/*
 * Fixed row data for SettingAdapter. id selects the behaviour and the preference key, type selects
 * the layout, an icon of -1 means none, and detailOn or detailOff is the detail text shown for the
 * switch state.
 */
package com.valtania.applockphotovideovault.model;

public class SettingItem {
    public final int id;
    public final int icon;
    public final int title;
    public final int detailOn;
    public final int detailOff;
    public final int type;

    public SettingItem(int id, int icon, int title, int detailOn, int detailOff, int type) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.detailOn = detailOn;
        this.detailOff = detailOff;
        this.type = type;
    }
}
