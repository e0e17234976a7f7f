/*
 * Shows the rules screen for the experience money feature. It inflates the rule layout, installs
 * it, and then sets the title bar text; the title must come after setContentView, or findViewById
 * cannot locate it.
 */
package com.weldetec.gold.ui.mine.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;

/** 体验金规则-Activity */
public class ExpRuleActivity extends BaseActivity {

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.title_bar_text)).setText(R.string.mine_exp_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.exp_rule_root, null);
		setContentView(contentView);
		bindBackButton();
	}

}
