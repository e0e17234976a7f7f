/*
 * Shows the bank-card list as a drop-down under an anchor view, ending with an add-card entry.
 * showPopupWindow toggles: when hidden, it appends that entry to the caller's list, rebinds the
 * adapter, sizes the window and shows it; when showing, it dismisses. Row clicks go to whatever
 * listener setOnItemClickListener installed on the list view, which initView creates in the
 * constructor.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.Bankcard;
import com.weldetec.gold.ui.setting.adapter.BankCardAdapter;
import com.weldetec.gold.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardPopup extends PopupWindow {
	
	private View contentView;
	private Context context;
	private Activity activity;
	private ListView listView;
	private List<Bankcard> cards = new ArrayList<Bankcard>();
	private BankCardAdapter adapter;
	/**
	 * There is one instance per popup, so contains finds it by identity and repeated shows of the
	 * same list add it only once.
	 */
	private Bankcard addCardItem = new Bankcard();
	public BankCardPopup(Activity activity) {
		super(activity);
		this.context = activity;
		this.activity = activity;
		this.addCardItem.setName("添加银行卡");
		this.addCardItem.setCardNo("");
		
		initView();
	}
	
	@SuppressLint("InflateParams")
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.bankcard_layout, null);
		listView = (ListView)contentView.findViewById(R.id.lv_bankcards);
	}
	
	/**
	 * 计算pop视图宽度
	 */
	private int calcPopupWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Nearly full screen width: the display width minus 10 dp.
		return (int)(metrics.widthPixels -  DisplayUtils.dip2px(context, 10.0F));
	}
	
	/**
	 * 计算pop视图高度
	 */
	private void updateHeight() {
		// Fewer than five rows, add-card entry included, wrap their content; more rows cap the
		// height at screen height / 2.5, e.g. 1920 px gives 768.
		if (cards.size() < 5) {
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			int height = (int)(activity.getWindowManager().getDefaultDisplay().getHeight() / 2.5);
			setHeight(height);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	public void showPopupWindow(View anchor, List<Bankcard> datas) {
		if (!this.isShowing()) {
			// cards refers to the caller's own list, so the add-card entry appended below lands in
			// it too; CardItemClickListener relies on this to treat the last index as add-card.
			cards = datas;
			if (!cards.contains(addCardItem)) {
				cards.add(addCardItem);
			}
			adapter = new BankCardAdapter(context, cards);
			listView.setAdapter(adapter);
			
			setWidth(calcPopupWidth());
			updateHeight();
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setContentView(contentView);
			showAsDropDown(anchor, anchor.getLayoutParams().width / 2, 0);
		} else {
			dismiss();
		}
	}
}
