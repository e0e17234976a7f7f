/*
 * Handles the reply to the gold turnout request sent by GoldTurnoutClickListener, reaching
 * GoldTurnoutActivity through that listener. Code "000000" shows a non-cancellable alert. Code
 * "200006" passes an error count to the password input. Any other code posts the server
 * description to the activity's turnoutHandler as a toast. Every reply that reaches onSuccess
 * dismisses the activity's progress afterwards.
 */
package com.weldetec.gold.ui.mine.assets;

import android.os.Message;

import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GoldTurnoutCallback extends HttpCallback {
    final GoldTurnoutClickListener parent;

    GoldTurnoutCallback(GoldTurnoutClickListener listener) {
        parent = listener;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        parent.activity.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {
            DialogUtils.alert(parent.activity.context, parent.activity.context.getString(R.string.title_gold_turnout_success),
                    parent.activity.context.getString(R.string.title_gold_turnout_success_1), new TurnoutSuccessDialogListener(this)).setCancelable(false);
        } else if ("200006".equals(code)) {
            try {
                JSONObject resJson = new JSONObject(data);
                // errorTimes arrives as a string and is parsed with Integer.parseInt before it
                // reaches changeViewByCode.
                TPwdErrorBean bean = BeanParser.getInstance().analyTPwdError(resJson.getString("singleResult"));
                parent.activity.passwordInput.changeViewByCode(Integer.parseInt(bean.getErrorTimes()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // what 0 is the only case GoldTurnoutHandler handles; it takes the description in obj
            // as the toast text.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = description;
            parent.activity.turnoutHandler.sendMessage(msg);
        }
        // Runs after all three branches, including when JSON parsing in the "200006" branch fails.
        parent.activity.dismiss();
    }
}
