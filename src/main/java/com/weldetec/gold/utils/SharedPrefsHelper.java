/*
 * Stores and reads single values in SharedPreferences, by default the private "share_data" file,
 * otherwise a named file. The runtime type of the default picks the getter and the type of the
 * value picks the putter, and every write goes through EditorApplyHelper.apply.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public class SharedPrefsHelper
{

  private static Object readPreference(String key, Object defaultObject,
                                       SharedPreferences preferences) {
    // String, Integer, Boolean, Float and Long defaults are supported; a null or any other type,
    // such as Double, returns null without reading. Reading a key stored under a different type
    // throws ClassCastException from SharedPreferences.
    if (defaultObject instanceof String)
      return preferences.getString(key, (String) defaultObject);
    else if (defaultObject instanceof Integer)
      return preferences.getInt(key, (Integer) defaultObject);
    else if (defaultObject instanceof Boolean)
      return preferences.getBoolean(key, (Boolean) defaultObject);
    else if (defaultObject instanceof Float)
      return preferences.getFloat(key, (Float) defaultObject);
    else if (defaultObject instanceof Long)
      return preferences.getLong(key, (Long) defaultObject);
    return null;

  }

  private static void writePreference(String key, Object object,  SharedPreferences.Editor editor){
    if (object instanceof String){
      editor.putString(key, (String) object);
    }else if (object instanceof Integer){
      editor.putInt(key, (Integer) object);
    } else if (object instanceof Boolean){
      editor.putBoolean(key, (Boolean) object);
    } else if (object instanceof Float){
      editor.putFloat(key, (Float) object);
    } else if (object instanceof Long){
      editor.putLong(key, (Long) object);
    } else{
      // Any other type is stored as its toString text, so a Double 1.5 is saved as "1.5" and must
      // be read back with a String default; a null value throws here.
      editor.putString(key, object.toString());
    }
  }

  public static void clear(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    Editor editor = preferences.edit();
    // Removes every key from "share_data" only; files named through the preferFile overloads are
    // untouched.
    editor.clear();
    EditorApplyHelper.apply(editor);
  }

  public static boolean contains(Context context, String key) {
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    return preferences.contains(key);
  }

  public static Object get(Context context, String key, Object defaultObject) {
    // Only this overload tolerates a null context, returning null.
    if(context == null)
      return  null;
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    return readPreference(key, defaultObject, preferences);
  }

  public static Object get(Context context, String preferFile, String key, Object defaultObject) {
    SharedPreferences preferences = context.getSharedPreferences(preferFile,
            Context.MODE_PRIVATE);
    return readPreference(key, defaultObject, preferences);
  }

  public static Map<String, ?> getAll(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    return preferences.getAll();
  }

  public static void put(Context context, String key, Object object) {
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    Editor editor = preferences.edit();
    // For example put(ctx, "count", 3) stores an int, so get(ctx, "count", 0) returns 3 while a
    // String default would fail.
    writePreference(key, object, editor);
    EditorApplyHelper.apply(editor);
  }

  public static void put(Context context, String preferFile, String key, Object object) {
    SharedPreferences preferences = context.getSharedPreferences(preferFile,
            Context.MODE_PRIVATE);
    Editor editor = preferences.edit();
    writePreference(key, object, editor);
    EditorApplyHelper.apply(editor);
  }

  public static void remove(Context context, String key)
  {
    SharedPreferences preferences = context.getSharedPreferences("share_data",
        Context.MODE_PRIVATE);
    Editor editor = preferences.edit();
    editor.remove(key);
    EditorApplyHelper.apply(editor);
  }

}
