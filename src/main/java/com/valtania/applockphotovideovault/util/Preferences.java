/*
 * Reads go straight to the default shared preferences. put only stages changes on one editor
 * created at construction, so nothing is stored until commit, which writes synchronously.
 * Resource-id keys are turned into strings through the context, and the runtime class of the value
 * chooses the typed setter.
 */
package com.valtania.applockphotovideovault.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The default SharedPreferences, keyed by pref_* string resources; commit writes what put staged.
 */
public class Preferences {
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * One editor per instance: chained puts pile up until commit, and another Preferences instance
     * has its own separate editor.
     */
    private final SharedPreferences.Editor editor;

    public Preferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.prefs.edit();
    }

    @SuppressWarnings("unchecked")
    public Preferences put(int keyRes, Object value) {
        String key = this.context.getString(keyRes);
        // Any value that is not a Boolean, Integer or Set is cast to String. A null lands there
        // too, which removes the key; any other type throws ClassCastException at the cast.
        if (value instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            this.editor.putInt(key, (Integer) value);
        } else if (value instanceof Set) {
            // The set is assumed to hold only strings, since the cast cannot check its elements.
            this.editor.putStringSet(key, (Set<String>) value);
        } else {
            this.editor.putString(key, (String) value);
        }
        return this;
    }

    public void commit() {
        this.editor.commit();
    }

    public boolean contains(int keyRes) {
        return this.prefs.contains(this.context.getString(keyRes));
    }

    public boolean getBoolean(int keyRes, boolean defValue) {
        return this.prefs.getBoolean(this.context.getString(keyRes), defValue);
    }

    public int getInt(int keyRes, int defValue) {
        return this.prefs.getInt(this.context.getString(keyRes), defValue);
    }

    public String getString(int keyRes, String defValue) {
        return this.prefs.getString(this.context.getString(keyRes), defValue);
    }

    // A copy: the set that SharedPreferences returns must not be changed.
    public Set<String> getStringSet(int keyRes) {
        // A missing key gives a new empty set, so callers can add to the result right away.
        return new HashSet<>(this.prefs.getStringSet(this.context.getString(keyRes), new HashSet<String>()));
    }
}
