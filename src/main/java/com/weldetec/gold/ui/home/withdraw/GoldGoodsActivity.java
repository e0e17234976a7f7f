/*
 * Lists published goods of one product size so the user can pick one to withdraw. onCreate reads
 * productSize, binds a GoodsAdapter over the goods list, and requests up to 999 items in one page,
 * with GoodsListCallback receiving the reply. Confirm returns the adapter's selected good with
 * result code 1, or just closes when the list is empty.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.GoodsBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldGoodsActivity extends BaseActivity implements android.view.View.OnClickListener {

	GoodsAdapter adapter;
	Context context;
	/**
	 * This same list instance is handed to GoodsAdapter in bindBackButton. The empty check in
	 * onClick reads this list.
	 */
	List<GoodsBean> goods = new ArrayList<GoodsBean>();
	//控件声明
	private ListView goodsList;
	Button confirmButton;
	///////////////////////////////////////////////////////////
	//初始化方法
	private void bindClickListeners() {
		confirmButton.setOnClickListener(this);
		// PauseOnScrollListener pauses Universal Image Loader while the list is scrolling or
		// flinging, so images load once it settles.
		goodsList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}
	////////////////////////////////////////////////////////////////
	//获取数据方法，调用后台方法
	private void loadGoods() {
		RequestParams requestparams = new RequestParams();
		// Page 1 with maxResults 999 fetches the whole list in one request. productSize is null if
		// the extra was missing.
		requestparams.put("productSize", productSize);
		requestparams.put("status", "PUBLISH");
		requestparams.put("reqPageNum", 1);
		requestparams.put("maxResults", 999);
		ApiClient.getInstance().getGoodsList(new GoodsListCallback(this), requestparams);
	}
	
	/////////////////////////////////////////////////////////////////////
	//基础方法
	@Override
	protected void bindBackButton(){
		super.bindBackButton();
		goodsList = (ListView)findViewById(R.id.lv_goods_info);
		confirmButton = (Button)findViewById(R.id.btn_sure);
		adapter = new GoodsAdapter(context, goods);
		goodsList.setAdapter(adapter);
	}
	
	private String productSize;
	@Override
	public void onClick(View v){
		switch (v.getId())
		{
		case R.id.btn_sure:
			// An empty list finishes without setResult, so the caller gets the default cancelled
			// result. Otherwise result code 1 carries the four SELECTED_GOOD_* extras, and
			// getSelectedGood() must return a good whenever the list is non-empty.
			if (goods.size() == 0)
			{
				ToastUtils.getInstant().show(context, "\u6682\u65E0\u5236\u54C1\u4FE1\u606F");
			} else
			{
				Intent intent = new Intent();
				intent.putExtra("SELECTED_GOOD_ID", adapter.getSelectedGood().getId());
				intent.putExtra("SELECTED_GOOD_NAME", adapter.getSelectedGood().getProductName());
				intent.putExtra("SELECTED_GOOD_SIZE", adapter.getSelectedGood().getProductSize());
				intent.putExtra("SELECTED_GOOD_PIC", adapter.getSelectedGood().getPicUrl());
				setResult(1, intent);
			}
			finish();
			break;
		}
	}
	
	//生命周期方法
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		contentView = View.inflate(this, R.layout.activity_withdraw_goods, null);
		setContentView(contentView);
		context = this;
		
		// productSize must be set before loadGoods sends it.
		productSize = getIntent().getStringExtra("productSize");
		
		bindBackButton();
		bindClickListeners();
		
		loadGoods();
	}

}
