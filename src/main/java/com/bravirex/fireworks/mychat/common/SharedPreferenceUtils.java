/*
 * The singleton opens the preferences once. saveParam writes two strings, key (the JSON) and key +
 * "_class", and getObject needs both to rebuild the object.
 */
package com.bravirex.fireworks.mychat.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.google.gson.Gson;

/**
 * Keeps objects in the "Mychat2" preferences as JSON, together with their class name so that
 * getObject gives back an object of the saved class.
 */
public class SharedPreferenceUtils {
    private static SharedPreferenceUtils instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SharedPreferenceUtils() {
        sp = MyApplication.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        return instance;
    }

    /**
     * object must not be null. apply updates the in-memory values at once and writes the file in
     * the background.
     */
    public void saveParam(String key, Object object) {
        sp.edit()
                .putString(key + "_class", object.getClass().getName())
                .putString(key, gson.toJson(object))
                .apply();
    }

    /**
     * The object saved under the key, or null when there is none.
     */
    public Object getObject(String key) {
        String className = sp.getString(key + "_class", null);
        String json = sp.getString(key, null);
        if (className == null || json == null) {
            return null;
        }
        try {
            // Gson rebuilds the class named at save time; if no class of that name exists any
            // more, the read ends in IllegalStateException.
            return gson.fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
