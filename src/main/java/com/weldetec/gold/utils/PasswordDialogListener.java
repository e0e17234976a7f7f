/*
 * Dialog callbacks in which the confirm handler gets the password input widget and the
 * AlertDialog, so it can read the input and close the dialog itself.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;

import com.weldetec.gold.widgets.TraderPWDEditText;

public interface PasswordDialogListener {

	public void onOkClick(TraderPWDEditText passwordDialogAdapter,
						  AlertDialog dialog);

	public void onCancelClick();
}
