/*
 * Non-cancelable, centered progress dialog showing a message from the custom_progress_dialog
 * layout. The static show builds one with the default style, shows it and returns it so the caller
 * can dismiss it.
 */
package com.weldetec.gold.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.weldetec.gold.R;

public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme,
			String strMessage) {
		super(context, theme);
		this.setContentView(R.layout.custom_progress_dialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);

		// The text is set only when the layout contains the message view.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	public CustomProgressDialog(Context context, String strMessage) {
		this(context, R.style.CustomProgressDialog, strMessage);
	}

	public static Dialog show(Context context, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context,
				message);
		dialog.show();

		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Dismisses itself whenever its window loses focus, such as when another window takes
		// focus, even though back and outside touches cannot cancel it.
		if (!hasFocus) {
			this.dismiss();
		}

		return;
	}
}
