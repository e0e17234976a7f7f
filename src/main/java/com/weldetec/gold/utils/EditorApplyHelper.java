/*
 * Writes SharedPreferences edits through Editor.apply when the platform has it, found once by
 * reflection, and falls back to the synchronous commit otherwise.
 */
package com.weldetec.gold.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorApplyHelper
{
  private static final Method applyMethod = findApplyMethod();

  private static Method findApplyMethod()
  {
    Method method = null;
    try {
      method = SharedPreferences.Editor.class.getMethod("apply");
    } catch (NoSuchMethodException ignored) {
    }
    return method;
  }

  public static void apply(SharedPreferences.Editor editor) {
    try {
      if (applyMethod != null) {
        applyMethod.invoke(editor);
        return;
      }
    } catch (IllegalArgumentException ignored) {
    } catch (IllegalAccessException ignored) {
    }catch (InvocationTargetException e) {
    }
    // Reached when apply is missing or its reflective call throws, so the edit is still written.
    editor.commit();
  }
}
