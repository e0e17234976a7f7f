/*
 * Shows the invite reward rules by filling four text views from app constants fetched over HTTP.
 * onCreate binds the views, then loadConstants shows progress and posts the request with an
 * InviteRuleConstantsCallback for this activity. It also schedules a delayed message on an
 * InviteRuleHandler. parseAppConstants turns the constant list into the rule sentences.
 */
package com.weldetec.gold.ui.mine.invite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteRuleActivity extends BaseActivity {
	private TextView firstRechargeText, firstRewardText, buyGoldText, saveGoldText;

	@SuppressLint("HandlerLeak")
	private void loadConstants() {
		show();
		getAPPConstants();

		// The empty message goes out after a 1000 ms delay, whenever the request happens to
		// return.
		new InviteRuleHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	/** 解析APP常量配置信息 */
	protected void parseAppConstants(String response) {

		// Each rule line is set only when every constant it needs is present. Missing keys leave
		// that text as the layout had it, and a repeated key keeps its last occurrence.
		try {
			JSONObject data = new JSONObject(response);
			List<APPConstant> constants = BeanParser.getInstance().analyAppConstant(data.getString("singResult"));
			APPConstant pro_first_recharge_amount = null, pro_first_reward_amount = null, exp_register_give = null, pro_buy_gold_weight = null, pro_buy_gold_reward_amount = null, pro_save_gold_weight = null, pro_save_gold_reward_amount = null;

			for (APPConstant c : constants) {
				if (c.getKey().equals("PRO_FIRST_RECHARGE_AMOUNT")) {
					pro_first_recharge_amount = c;
				}
				if (c.getKey().equals("PRO_FIRST_REWARD_AMOUNT")) {
					pro_first_reward_amount = c;
				}
				if (c.getKey().equals("EXP_REGISTER_GIVE")) {
					exp_register_give = c;
				}
				if (c.getKey().equals("PRO_BUY_GOLD_WEIGHT")) {
					pro_buy_gold_weight = c;
				}
				if (c.getKey().equals("PRO_BUY_GOLD_REWARD_AMOUNT")) {
					pro_buy_gold_reward_amount = c;
				}
				if (c.getKey().equals("PRO_SAVE_GOLD_WEIGHT")) {
					pro_save_gold_weight = c;
				}
				if (c.getKey().equals("PRO_SAVE_GOLD_REWARD_AMOUNT")) {
					pro_save_gold_reward_amount = c;
				}

			}

			if (pro_first_recharge_amount != null) {
				firstRechargeText.setText(getString(R.string.invite_reward_rule_first_rocharge, pro_first_recharge_amount.getValue()));
			}

			if (pro_first_reward_amount != null && exp_register_give != null) {
				// Only the part of EXP_REGISTER_GIVE before the first comma is shown.
				String[] splits = exp_register_give.getValue().split(",");
				firstRewardText.setText(getString(R.string.invite_reward_rule_first_reward, pro_first_reward_amount.getValue(), splits[0]));
			}

			if (pro_buy_gold_weight != null && pro_buy_gold_reward_amount != null) {
				// Reads the reward value as amount and flag separated by a comma. Flag y shows the
				// amount with 元 appended. Any other flag multiplies the amount, the weight and the
				// stored gold price (default 235.00), then truncates to int. Example: "0.5,n" with
				// weight 10 and price 235.00 gives 0.5 × 10 × 235 = 1175. A value without a comma
				// shows 1元.
				String[] splits = pro_buy_gold_reward_amount.getValue().split(",");
				String buyRewardAmount = (String) SharedPrefsHelper.get(this, "goldPrice", "235.00");
				if (splits != null && splits.length >= 2) {
					if (splits[1].equals("y")) {
						buyRewardAmount = splits[0] + "元";
					} else {
						buyRewardAmount = (int)(Double.parseDouble(splits[0]) * Double.parseDouble(pro_buy_gold_weight.getValue()) * Double.parseDouble(buyRewardAmount)) + "";
					}
				} else {
					buyRewardAmount = "1元";
				}
				buyGoldText.setText(getString(R.string.invite_reward_rule_buy_reward, pro_buy_gold_weight.getValue(), buyRewardAmount));
			}

			if (pro_save_gold_weight != null && pro_save_gold_reward_amount != null) {
				// Weight and reward amount are shown as stored, with no splitting.
				saveGoldText.setText(getString(R.string.invite_reward_rule_save_reward, pro_save_gold_weight.getValue(), pro_save_gold_reward_amount.getValue()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.invite_rule_name);
		firstRechargeText = (TextView) findViewById(R.id.tw_first_recharge);
		firstRewardText = (TextView) findViewById(R.id.tw_first_reward);
		buyGoldText = (TextView) findViewById(R.id.tw_buy_gold);
		saveGoldText = (TextView) findViewById(R.id.tw_save_gold);

	}

	/**
	 * 获取APP常量配置信息
	 */
	public void getAPPConstants() {
		HttpRequestUtil.getInstance().post("https://www.app-server.example/platform/system/constant/v1/findAppContantByKeys", new InviteRuleConstantsCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.invite_rule_root, null);
		setContentView(contentView);
		bindBackButton();
		loadConstants();
	}

}
