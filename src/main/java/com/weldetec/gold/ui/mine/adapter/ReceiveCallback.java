/*
 * Handles the reply to the receive request sent by ReceiveDialogListener. A connection failure and
 * any reply both re-enable the view that opened the dialog. Code "000000" refreshes account info,
 * dismisses the dialog and calls the owner's refreshListener. Code "200006" keeps the dialog open
 * and passes the returned error count to the password field. Any other code dismisses the dialog
 * and shows the server's description as a toast.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.app.AlertDialog;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveCallback extends HttpCallback {

	final AlertDialog dialog;

	final TraderPWDEditText text;

	final ReceiveDialogListener parent;

	ReceiveCallback(ReceiveDialogListener parent, AlertDialog dialog, TraderPWDEditText text) {
		this.parent = parent;
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public void onConnectFailure(DMException dme) {
		parent.view.setEnabled(true);
	}

	@Override
	public void onSuccess(String content) {
		parent.view.setEnabled(true);
		// initData runs before code, data and description are read, because those fields are
		// checked next.
		initData(content);
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			dialog.dismiss();
			parent.owner.refreshListener.refresh();

		} else if ("200006".equals(code)) {
			// 交易密码错误
			try {

				JSONObject object = new JSONObject(data);
				TPwdErrorBean bean = BeanParser.getInstance().analyTPwdError(
						object.getString("singleResult"));
				// A non-numeric error count makes Integer.parseInt throw NumberFormatException,
				// which the JSONException catch does not handle.
				text.changeViewByCode(Integer.parseInt(bean.getErrorTimes()));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			dialog.dismiss();
			ToastUtils.getInstant().show(parent.owner.context, description);
		}
	}

}
