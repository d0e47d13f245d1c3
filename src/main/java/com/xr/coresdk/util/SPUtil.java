/*
 * Wraps the private preference file "xr_sdk" and stores every value as its String.valueOf text. As
 * a result, get returns a String, or null, whatever type the value was written with.
 */
package com.xr.coresdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，值按字符串保存
 */
public class SPUtil {
    private final SharedPreferences sp;

    public SPUtil(Context context){
        sp = context.getSharedPreferences("xr_sdk", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value){
        // apply writes asynchronously; a null value is passed to putString as null, which removes
        // the key.
        sp.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    public Object get(String key, Object defaultValue){
        // Example: put("n", 5) followed by get("n", 0) returns the String "5", not an Integer.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
