/*
 * Runs a form where the user picks a product size, a goods item, a count and a delivery address,
 * which are checked before a confirmation screen opens. Loading is a chain of callbacks started in
 * onActivityCreated: account info sets liveWeight, the format list fills goodsFormats and the
 * popup, the max-take limit sets takeWeight and the count ceiling, and the address list decides
 * which address panel shows. Package-private fields such as unitPrice, goodsFormats and
 * touchStartY are shared with the listener and callback classes in this package. Picked goods and
 * addresses come back through onActivityResult under request codes 36 to 38.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.AddressInfo;
import com.weldetec.gold.beans.GoodsFormat;
import com.weldetec.gold.ui.setting.AddAddressActivity;
import com.weldetec.gold.ui.setting.AddressManagerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.NumEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment2 extends BaseFragment implements View.OnClickListener {
	// ============================================================
	// # Variables & Widgets
	// ============================================================
	private View rootView;
	/**
	 * Empty until a goods item comes back under request 36; applyUnitPrice clears it again, and
	 * checkInfo rejects the empty value.
	 */
	private String goodId = "";
	/**
	 * Decides which address panel is visible and is the last requirement checkInfo tests.
	 */
	private boolean hasAddress = false;
	/**
	 * Balance text copied from the account info by AccountInfoCallback2 and shown in balanceView
	 * by onGoodsFormatsLoaded.
	 */
	String liveWeight = "0.000";
	/**
	 * Weight ceiling as text, "0" until handleMaxTakeResult reads it; divided by unitPrice to get
	 * maxCount.
	 */
	private String takeWeight = "0";
	/**
	 * Largest allowed count, recomputed in applyUnitPrice and handleMaxTakeResult as takeWeight
	 * over unitPrice, truncated to an int.
	 */
	private int maxCount = 10;
	private double totalWeight = 0; // 制品总克重
	/**
	 * Replaced whole by GoodsFormatCallback; FormatClickListener indexes it by popup position.
	 */
	List<GoodsFormat> goodsFormats = new ArrayList<GoodsFormat>();

	private TextView goodsHintView;
	private ImageView goodsImageView;
	private TextView goodsNameView;

	private TextView formatView;
	/**
	 * Size parsed from the chosen format's productSize; 0 means none has been applied yet, which
	 * checkInfo rejects.
	 */
	double unitPrice; // 当前选择的规格

	private TextView receiverNameView;
	private TextView addressView;
	private TextView phoneView;
	private String receiverName = "";
	private String receiverAddress = "";
	private String receiverPhone = "";

	private NumEditText countInput;
	TextView totalPriceView;

	private GoodsFormatPopup formatPopup;

	private TextView balanceView;
	ScrollView scrollView;
	private Button submitButton;
	private AlertDialog alertDialog;

	private LinearLayout formatLayout;
	private LinearLayout goodsSelectLayout;
	private LinearLayout goodsInfoLayout;

	private LinearLayout addAddressLayout;
	private RelativeLayout addressManagerLayout;

	LinearLayout floatingBar;

	/**
	 * Raw Y of the last ACTION_DOWN, written and read by ScrollTouchListener3.
	 */
	int touchStartY = 0; // 手指按下时的 Y 坐标

	/**
	 * Built in onActivityResult from the picked goods' picture and passed on to the confirmation
	 * screen.
	 */
	private String goodsPicUrl; // 当选择的商品后，记录下来

	// ============================================================
	// # Methods
	// ============================================================
	void animateVisibility(int vis, int animResId, View targetView) {
		// Visibility changes at once; the loaded animation then plays on the view for 200 ms,
		// whatever duration its resource sets.
		targetView.setVisibility(vis);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), animResId);
		anim.setDuration(200);
		targetView.startAnimation(anim);
	}

	/**
	 * Method Name: showAddress<br>
	 * Description: 显示地址<br>
	 */
	void showAddress(List<AddressInfo> addressInfos) {
		// A null or empty list counts as no address; the add-address panel then shows and the
		// receiver fields keep their old values.
		if (addressInfos != null && addressInfos.size() > 0) {
			hasAddress = true;
		} else {
			hasAddress = false;
		}
		this.addAddressLayout.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
		this.addressManagerLayout.setVisibility(hasAddress ? View.VISIBLE : View.GONE);

		if (hasAddress) {
			// The last entry of the list becomes the receiver.
			AddressInfo address = addressInfos.get(addressInfos.size() - 1);
			receiverName = address.getName();
			receiverAddress = address.getProvinces() + " " + address.getCity() + " " + address.getAddress();
			receiverPhone = address.getPhone();
			receiverNameView.setText(receiverName);
			addressView.setText(String.format(getString(R.string.receiver_address), receiverAddress));
			phoneView.setText(receiverPhone);
		}
	}

	/**
	 * Applies a chosen size: with takeWeight "10.5" and price "5", maxCount becomes (int) 2.1 = 2
	 * and a count of 3 is cut to 2. A count of 0 is raised to 1 only when one unit fits within
	 * takeWeight. The goods choice is cleared, since the goods picker was opened with the size in
	 * force at that time, and formatPopup must already exist, which onGoodsFormatsLoaded ensures
	 * before the first call.
	 */
	void applyUnitPrice(String price) {
		this.unitPrice = Double.parseDouble(price);
		this.formatView.setText(price);

		// Update max count
		this.maxCount = (int) (Double.parseDouble(this.takeWeight) / this.unitPrice);

		// Before handleMaxTakeResult has run, takeWeight is "0", so maxCount is 0 here and the
		// count drops to 0 until that method sets it back to 1.
		this.countInput.setMaxNum(maxCount);

		if (this.countInput.getNumber() > this.maxCount) {
			this.countInput.setNumber(this.maxCount);
		}

		if (this.countInput.getNumber() <= 0 && unitPrice <= Double.parseDouble(this.takeWeight)) {
			this.countInput.setNumber(1);
		}

		this.totalPriceView.setText(NumberFormatUtils.formatStr3("" + this.countInput.getNumber() * this.unitPrice));

		this.goodId = "";
		this.goodsInfoLayout.setVisibility(View.GONE);
		this.goodsNameView.setText("");
		this.goodsHintView.setVisibility(View.VISIBLE);

		// Dismiss formatPopup
		this.formatPopup.dismiss();
	}

	/**
	 * Always returns false, so checkInfo can show its message and report failure in one return
	 * statement; the dialog cannot be closed by touching outside it.
	 */
	private boolean showAlert(String message) {
		alertDialog = DialogUtils.alert(getActivity(), message);
		alertDialog.setCanceledOnTouchOutside(false);
		return false;
	}

	// ============================================================
	// # Initialization
	// ============================================================
	private void findViews() {
		scrollView = (ScrollView) rootView.findViewById(R.id.content_DM_ScrollView);
		balanceView = (TextView) rootView.findViewById(R.id.content_DM_balance_weight_text);

		goodsSelectLayout = (LinearLayout) rootView.findViewById(R.id.content_DM_goods_select_layout);
		goodsInfoLayout = (LinearLayout) rootView.findViewById(R.id.content_DM_goodInfo_layout);

		formatLayout = (LinearLayout) rootView.findViewById(R.id.content_DM_goods_format_layout);

		formatView = (TextView) rootView.findViewById(R.id.content_DM_goods_format_text);
		goodsHintView = (TextView) rootView.findViewById(R.id.content_DM_goods_hint_text);
		goodsImageView = (ImageView) rootView.findViewById(R.id.content_DM_goods_image);
		goodsNameView = (TextView) rootView.findViewById(R.id.content_DM_goods_name_text);

		countInput = (NumEditText) rootView.findViewById(R.id.content_DM_goods_count_edittext);
		totalPriceView = (TextView) rootView.findViewById(R.id.content_DM_dm_price_text);

		// 收货地址相关
		addAddressLayout = (LinearLayout) rootView.findViewById(R.id.content_DM_AddAddress_Layout);
		addressManagerLayout = (RelativeLayout) rootView.findViewById(R.id.content_DM_AddressManager_Layout);
		receiverNameView = (TextView) rootView.findViewById(R.id.content_DM_receiver_name_text);
		addressView = (TextView) rootView.findViewById(R.id.content_DM_receiver_address_text);
		phoneView = (TextView) rootView.findViewById(R.id.content_DM_receiver_phone_text);

		submitButton = (Button) rootView.findViewById(R.id.content_DM_submit_button);
		floatingBar = (LinearLayout) rootView.findViewById(R.id.top_title_layout);

		// Initialize
		this.totalPriceView.setText("0.000");
		countInput.setMaxTakeWeight(takeWeight);
		countInput.setMaxNum(1);
		countInput.setNumber(1);

	}

	/**
	 * Every clickable area goes to onClick, which tells them apart by view id; count changes and
	 * scroll touches go to this package's listener classes.
	 */
	private void bindListeners() {
		formatLayout.setOnClickListener(this);
		formatView.setOnClickListener(this);
		goodsSelectLayout.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		addressManagerLayout.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		countInput.setOnNumberChangeListener(new WithdrawNumberListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener3(this));
	}

	// ============================================================
	// # Network actions
	// ============================================================
	/** 加载账户余额 */
	private void loadAccountInfo() {
		// First request of the load chain; each callback starts the next, so the later requests
		// depend on this one succeeding.
		ApiClient.getInstance().getUserAccountInfo(new AccountInfoCallback2(this));
	}

	/** 加载黄金规格 */
	final void loadGoodsFormats() {
		RequestParams params = new RequestParams();
		params.put("status", "PUBLISH");
		ApiClient.getInstance().getGoodsFormat(new GoodsFormatCallback(this), params);
	}

	/** 加载收货地址 */
	final void loadAddresses() {
		ApiClient.getInstance().getAdressList(new AddressListCallback(this));
	}

	/** 黄金规格加载完毕 */
	final void onGoodsFormatsLoaded() {
		// The popup is built before applyUnitPrice, which dismisses it; on a null or empty list no
		// size is applied and unitPrice stays as it was.
		setupFormatPopup();

		// 显示第一个规格
		if (goodsFormats != null && goodsFormats.size() != 0) {
			applyUnitPrice(goodsFormats.get(0).getProductSize());
		}
		this.balanceView.setText(liveWeight);

	}

	/** 规格选择对话框 */
	private void setupFormatPopup() {
		formatPopup = new GoodsFormatPopup(getActivity(), goodsFormats);
		formatPopup.setOnItemClickListener(new FormatClickListener(this));
	}

	// Action: 获取可提黄金克数限制
	protected void handleMaxTakeResult(String resultCode, String resultData) {
		// With "000000", takeWeight is read from singleResult.takeWeight, and an empty or "null"
		// value falls back to "0" with a toast. A JSONException keeps the previous takeWeight, and
		// any other code only shows a toast.
		if ("000000".equals(resultCode)) {
			try {
				JSONObject object = new JSONObject(resultData);
				JSONObject takeWeightOBJECT = new JSONObject(object.getString("singleResult"));
				this.takeWeight = takeWeightOBJECT.getString("takeWeight");
				if (null == this.takeWeight || "".equals(this.takeWeight) || "null".equals(this.takeWeight)) {
					this.takeWeight = "0";
					ToastUtils.getInstant().show(getActivity(), "获取可提黄金克数限制失败");
				}
			} catch (JSONException e) {
				Logger.e(this.getClass().getSimpleName(), "JSONException");
			}
		} else {
			ToastUtils.getInstant().show(getActivity(), "获取可提黄金克数限制失败");
		}

		// With no size applied maxCount is 1, which avoids dividing by zero; otherwise takeWeight
		// 10 and unitPrice 3 give 3.
		if (this.unitPrice == 0) {
			this.maxCount = 1;
		} else {
			this.maxCount = (int) (Double.parseDouble(this.takeWeight) / this.unitPrice);
		}

		this.countInput.setMaxNum(maxCount);
		this.countInput.setNumber(1);
		this.countInput.setMaxTakeWeight(takeWeight);

		minWeight = Double.parseDouble(takeWeight);

		/** 提金最小克数 */
		ApiClient.getInstance().findSystemConstant("SYS_PERSONAL_MIN_TAKE_GOLD", new GoldLimitResponseHandler(this));
	}

	/**
	 * Lower bound that checkInfo holds totalWeight to; it is assigned in handleMaxTakeResult.
	 */
	double minWeight = 0.00;

	/**
	 * Method Name: checkInfo<br>
	 * Description: 检查是否填写了必要信息<br>
	 */
	public boolean checkInfo() {
		// Checks run in a fixed order and only the first failure is shown: count 2 at size 5 gives
		// totalWeight 10, which with minWeight 20 fails the minimum check even though size, goods
		// and count are set.
		totalWeight = this.countInput.getNumber() * this.unitPrice;
		if (unitPrice <= 0) {
			return showAlert("请选择制品规格");
		} else if ("".equals(goodId)) {
			return showAlert("请选择制品图片");
		} else if (totalWeight <= 0) {
			return showAlert("请输入制品数量");
		} else if (totalWeight < minWeight) {
			return showAlert("提金克数最小值为:" + minWeight + "克");
		} else if (!hasAddress) {
			return showAlert("请选择收货地址");
		}
		return true;
	}

	// ============================================================
	// # Overriding
	// ============================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dm_layout, container, false);// 返回view
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findViews must run before bindListeners and before any load callback writes to the
		// widgets, which is why the load starts last.
		rootView = getView();

		findViews();
		bindListeners();
		loadAccountInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 36 comes from the goods picker and is accepted with any result code as long as
		// data is present.
		if (requestCode == 36 && null != data) { // 选择制品
			goodId = data.getStringExtra("SELECTED_GOOD_ID");
			goodsInfoLayout.setVisibility(View.VISIBLE);
			goodsNameView.setText(data.getStringExtra("SELECTED_GOOD_NAME"));
			goodsPicUrl = "https://www.shop.example/platform/ReadPic/pic/url?url=" + data.getStringExtra("SELECTED_GOOD_PIC");
			goodsHintView.setVisibility(View.INVISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_empty2)// 设置图片在下载期间显示的图片
					.showImageOnFail(R.drawable.image_empty2)// 设置图片加载/解码过程中错误时候显示的图片
					.showImageForEmptyUri(R.drawable.image_empty2)// 设置图片Uri为空的时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
					.build();// 构建完成
			ImageLoader.getInstance().displayImage(goodsPicUrl, goodsImageView, options);
		} else if (requestCode == 37 && resultCode == 1 && null != data) { // 选择收货地址
			receiverName = data.getStringExtra("name");
			receiverAddress = data.getStringExtra("address");
			receiverPhone = data.getStringExtra("phone");
			receiverNameView.setText(receiverName);
			addressView.setText(String.format(getString(R.string.receiver_address), receiverAddress));
			phoneView.setText(receiverPhone);
		} else if (requestCode == 38 && resultCode == 1 && null != data) { // 添加收货地址
			hasAddress = true;
			addAddressLayout.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
			addressManagerLayout.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
			receiverName = data.getStringExtra("name");
			receiverAddress = data.getStringExtra("address");
			receiverPhone = data.getStringExtra("phone");
			receiverNameView.setText(receiverName);
			addressView.setText(String.format(getString(R.string.receiver_address), receiverAddress));
			phoneView.setText(receiverPhone);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_DM_goods_format_layout: // 选择制品规格
		case R.id.content_DM_goods_format_text:
			// A null list shows a confirm dialog, an empty one a toast, and only a non-empty list
			// opens the popup at formatLayout.
			if (goodsFormats == null) {
				DialogUtils.confirm(getActivity(), getString(R.string.network_error), getString(R.string.ok), null, new ConfirmDialogListener(this));
			} else if (goodsFormats.size() == 0) {
				ToastUtils.getInstant().show(getActivity(), "暂无制品规格");
			} else {
				formatPopup.showPopupWindow(formatLayout);
			}
			break;
		case R.id.content_DM_goods_select_layout: // 选择制品
			// A size must be chosen first; formatView only gets text from applyUnitPrice, and the
			// size is passed to the goods picker as a string.
			if ("".equals(formatView.getText().toString())) {
				ToastUtils.getInstant().show(getActivity(), R.string.alert_goods_format);
			} else {
				Intent intentSelectGood = new Intent(getActivity(), GoldGoodsActivity.class);
				intentSelectGood.putExtra("productSize", "" + unitPrice);
				startActivityForResult(intentSelectGood, 36);
			}
			break;
		case R.id.content_DM_AddAddress_Layout: // 添加收货地址
			Intent addAddressIntent = new Intent(getActivity(), AddAddressActivity.class);
			addAddressIntent.putExtra("isNeedSelected", true);
			startActivityForResult(addAddressIntent, 38);
			break;
		case R.id.content_DM_AddressManager_Layout: // 选择收货地址
			Intent addressIntent = new Intent(getActivity(), AddressManagerActivity.class);
			addressIntent.putExtra("isNeedSelected", true);
			startActivityForResult(addressIntent, 37);
			break;
		case R.id.content_DM_submit_button: // 提交提货申请
			// Values go to the confirmation screen only after checkInfo passes; unitPrice is sent
			// as a double under goodFormat and the count as an int.
			if (checkInfo()) {
				Intent confirmIntent = new Intent(getActivity(), ConfirmWithdrawActivity.class);
				confirmIntent.putExtra("name", receiverName);
				confirmIntent.putExtra("address", receiverAddress);
				confirmIntent.putExtra("phone", receiverPhone);
				confirmIntent.putExtra("goodId", goodId);
				confirmIntent.putExtra("goodName", goodsNameView.getText());
				confirmIntent.putExtra("goodCount", countInput.getNumber());
				confirmIntent.putExtra("goodFormat", unitPrice);
				confirmIntent.putExtra("goodPicUrl", goodsPicUrl);
				startActivity(confirmIntent);
			}
			break;
		default:
			break;
		}
	}

}
