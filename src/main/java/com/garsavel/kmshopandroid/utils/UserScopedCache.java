/*
 * Wraps PrefsHelper so that each key is stored under the logged-in operator's id and branch,
 * keeping different operators' and branches' values apart. getInstance creates the singleton and
 * takes the store from the first context it is given. Every accessor passes its key through
 * buildKey before delegating to the store.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Context;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.config.MyApp;

import java.io.Serializable;

public class UserScopedCache {

    private UserScopedCache(){
    }

    private static PrefsHelper store;
    private static UserScopedCache instance;
    public static UserScopedCache getInstance(Context context){
        if(instance == null){
            instance= new UserScopedCache();
            store = PrefsHelper.getInstance(context);
        }
        return instance;
    }

    /**
     * Example: operator id "u1", posBranchId "b2" and key "cart" give "u1b2cart". An empty key, no
     * logged-in operator, or an empty operator id leaves the key unchanged, so those values are
     * shared.
     */
    private String buildKey(String key) {
        if (StringUtils.isEmpty(key)) {
            return key;
        }
        if (MyApp.getInstance().getLoginOperator() != null) {
            String userId = MyApp.getInstance().getLoginOperator().getId();
            if (!StringUtils.isEmpty(userId)) {
                key = userId + MyApp.getInstance().getLoginOperator().posBranchId + key;
            }
        }
        return key;
    }


    public String getString(String key) {
        return store.getString(buildKey(key));
    }

    public void putObject(String key, Serializable value) {
        store.putObject(buildKey(key), value);
    }

    public void putString(String key, String value) {
        store.putString(buildKey(key), value);
    }

    public Object getObject(String key){
        return store.getObject(buildKey(key));
    }

    public boolean contains(String key){
        return store.contains(buildKey(key));
    }

    public void remove(String key) {
        store.remove(buildKey(key));
    }

    /**
     * delete does exactly what remove does.
     */
    public void delete(String key) {
        remove(key);
    }
}
