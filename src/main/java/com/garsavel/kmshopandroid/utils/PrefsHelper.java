package com.garsavel.kmshopandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Local key-value store of the app: strings are kept as they are, other values are stored
 * serialized (Java serialization, Base64 text) in a second preferences file. A key holds either
 * a string or an object; writing one form removes the other.
 */
public class PrefsHelper {
    private static final String STRING_FILE = "km_prefs";
    private static final String OBJECT_FILE = "km_prefs_objects";
    private static PrefsHelper instance;
    private final SharedPreferences strings;
    private final SharedPreferences objects;

    private PrefsHelper(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        strings = app.getSharedPreferences(STRING_FILE, Context.MODE_PRIVATE);
        objects = app.getSharedPreferences(OBJECT_FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper of(Context context) {
        return getInstance(context);
    }

    public void putString(String key, String value) {
        objects.edit().remove(key).apply();
        strings.edit().putString(key, value).apply();
    }

    /**
     * The stored string, or null when the key holds none.
     */
    public String getString(String key) {
        return strings.getString(key, null);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, Serializable value) {
        putObject(key, value);
    }

    public void putObject(String key, Serializable value) {
        strings.edit().remove(key).apply();
        if (value == null) {
            objects.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            objects.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored object, or null when the key holds none or it cannot be read back.
     */
    public Object getObject(String key) {
        String text = objects.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getAsObject(String key) {
        return getObject(key);
    }

    /**
     * Whatever the key holds: the object, else the string, else null.
     */
    public Object get(String key) {
        Object value = getObject(key);
        return value != null ? value : getString(key);
    }

    public void saveObject(String key, Serializable value) {
        putObject(key, value);
    }

    public Object loadObject(String key) {
        return getObject(key);
    }

    public void putList(String key, List<?> list) {
        putObject(key, list == null ? null : new ArrayList<>(list));
    }

    public List<?> getList(String key) {
        return (List<?>) getObject(key);
    }

    public boolean contains(String key) {
        return strings.contains(key) || objects.contains(key);
    }

    public void remove(String key) {
        strings.edit().remove(key).apply();
        objects.edit().remove(key).apply();
    }
}
