/*
 * Dialog callbacks in which the confirm handler receives the EditText so it can read the entered
 * text.
 */
package com.weldetec.gold.utils;

import android.widget.EditText;

public interface EditTextDialogListener {

    public void onOkClick(EditText editText);

    public void onCancelClick();
}
