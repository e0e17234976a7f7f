/*
 * Run from a Timer, it makes the EditText focusable in touch mode, requests focus for it, and then
 * asks the InputMethodManager to show the soft keyboard for that field.
 */
package com.weldetec.gold.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final EditText editText;
    final InputMethodManager inputMethodManager;

    ShowKeyboardTask(EditText editText, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void run() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.inputMethodManager.showSoftInput(this.editText, 1);
    }
}
