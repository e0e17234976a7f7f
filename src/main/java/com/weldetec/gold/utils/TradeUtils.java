/*
 * Static helpers that gate trading actions on the logged-in user's account state, build the
 * withdrawal-fee text, show the experience-gold drop-down and toggle the soft keyboard. Each check
 * method reads the current user from GoldApplication. When a flag is not "Y", it shows a hint
 * dialog whose OK opens the page that fixes it, and returns false so the caller stops.
 * checkUserSafeInfo combines several flags into one message. getWithdrawFeeTip turns a packed rate
 * string into HTML lines, and showExpSpinner fills a popup list that ExperienceItemClickListener
 * handles.
 */
package com.weldetec.gold.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.ExperienceBean;
import com.weldetec.gold.ui.home.buy.ExperienceAdapter;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.ui.setting.account.BindEmailActivity;
import com.weldetec.gold.ui.setting.account.BindPhoneActivity;
import com.weldetec.gold.ui.setting.account.RealNameAuthActivity;
import com.weldetec.gold.ui.setting.account.SetTradPassActivity;

import java.util.List;

/**
 * 页面跳转Util类
 */
public class TradeUtils {

	/**
	 * 检测是否绑定邮箱
	 */
	public static boolean checkEmailBinded(Context context) {
		// Any value other than "Y", including null, counts as not bound. A current user must exist
		// here, because getCurrUser is dereferenced without a check.
		if (!"Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getEmailFlag())) {
			startActivity(context, new Intent(context, BindEmailActivity.class), context.getResources().getString(R.string.login_email_tip));
			return false;
		}
		return true;
	}

	/**
	 * 检测是否实名认证
	 */
	public static boolean checkIsRealName(Context context) {
		if (!"Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getIdcardFlag())) {
			startActivity(context, new Intent(context, RealNameAuthActivity.class), context.getResources().getString(R.string.login_real_name_tip));
			return false;
		}
		return true;
	}

	/**
	 * 检测是否绑定手机号
	 */
	public static boolean checkPhoneBinded(Context context) {
		if (!"Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getPhoneFlag())) {
			startActivity(context, new Intent(context, BindPhoneActivity.class), context.getResources().getString(R.string.login_bind_phone_tip));
			return false;
		}
		return true;
	}

	/**
	 * 检测是否设置交易密码
	 */
	public static boolean checkDealPwdSetted(Context context) {
		if (!"Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getDealFlag())) {
			startActivity(context, new Intent(context, SetTradPassActivity.class), context.getResources().getString(R.string.login_trade_pwd_tip));
			return false;
		}
		return true;
	}

	/**
	 * 检测是否登录帐户
	 */
	public static boolean checkLogined(Context context) {
		// Unlike the other checks, this one opens the login page at once and shows a toast instead
		// of a hint dialog.
		if (!GoldApplication.getInstance().isLogined()) {
			context.startActivity(new Intent(context, LoginActivity.class));
			ToastUtils.getInstant().show(context, R.string.need_login);
			return false;
		}
		return true;
	}

	/**
	 * 检查用户是否完善真实交易状态
	 */
	public static boolean checkUserSafeInfo(Context context, boolean needCheckDealPwd) {
		// The result starts false, so a null context, a logged-out user or a null current user all
		// return false; the last case shows no dialog.
		boolean checkUserInfoPass = false;
		if (context != null) {
			if (!GoldApplication.getInstance().isLogined()) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				String neededNotice = "您还没有";
				boolean canTrade = true;
				if (GoldApplication.getInstance().getUserLoginInfo().getCurrUser() != null) {
					// 没有进行实名认证则不允许购买
					if ("N".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getIdcardFlag())) {
						checkUserInfoPass = false;
						neededNotice += "实名认证";
						canTrade = false;
					}
					// 没有进行交易密码设置则不允许购买
					if (!needCheckDealPwd && "N".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getDealFlag())) {
						checkUserInfoPass = false;
						// Comparing with the starting prefix tells whether an item is already
						// listed, so the separator goes only between items. For example, missing
						// real-name and phone gives prefix + "实名认证、绑定手机".
						if (!"您还没有".equals(neededNotice)) {
							neededNotice += "、设置交易密码";
							canTrade = false;
						} else {
							neededNotice += "设置交易密码";
							canTrade = false;
						}
					}
					// 没有绑定手机则不允许购买
					if ("N".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getPhoneFlag())) {
						checkUserInfoPass = false;
						if (!"您还没有".equals(neededNotice)) {
							neededNotice += "、绑定手机";
						} else {
							neededNotice += "绑定手机";
						}
					} else {
						checkUserInfoPass = canTrade;
					}
					// 显示弹出框，提示用户根据不同的状态完善资金账户
					if (!checkUserInfoPass) {
						// The notice is shown whenever a logged-in user with a current user fails
						// the check; its OK opens the account-completion page.
						DialogUtils.confirm(context, neededNotice, context.getString(R.string.iknow), null, new OpenAccountSaveListener(context));// 确定后跳转到完善资金账户页面
					}
				}
			}
		}
		return checkUserInfoPass;
	}

	/**
	 * 弹出提示框，确定后跳转到目标页面
	 * 
	 * @param context
	 * @param intent
	 * @param hint
	 */
	private static void startActivity(Context context, Intent intent, String hint) {
		// The dialog's OK starts the target intent, and cancel does nothing.
		DialogUtils.confirm(context, hint, context.getString(R.string.iknow), null, new StartActivityListener(context, intent));
	}

	/**
	 * 取得提现规则
	 */
	public static String getWithdrawFeeTip(String feerate) {
		StringBuilder html = new StringBuilder();
		// Only the segment before the first "@" is formatted. It holds tiers separated by "|", and
		// each tier has the form limit,value,type.
		String[] tipArr = StringUtils.split(feerate, "@");
		if (tipArr[0].indexOf("|") != -1) {
			String[] firstRateArr = StringUtils.split(tipArr[0], "\\|");
			String _amount = "";
			for (int i = 0; i < firstRateArr.length; i++) {
				String[] detail = StringUtils.split(firstRateArr[i], ",");
				// Every tier except the last is wrapped in <p>…</p>; the last stays unwrapped.
				if (i != firstRateArr.length - 1) {
					html.append("<p>");
				}
				// The first tier reads "limit 以下". Later tiers read "previous limit（含）~limit 以内",
				// using _amount, which holds the previous tier's limit.
				if (i == 0) {
					int tip = Integer.parseInt(detail[0]);
					if (tip >= 10000) {
						if (tip % 10000 == 0) {
							html.append(tip / 10000 + "万元以下：");
						} else {
							// Limits of 10000 and above are shown in units of 万: 20000 becomes
							// "2", while 15000 becomes "1.5" through the double division.
							html.append(tip / 10000d + "万元以下：");
						}
					} else {
						html.append(tip + "元以下：");
					}
				} else {
					int tip = Integer.parseInt(_amount);
					if (tip >= 10000) {
						if (tip % 10000 == 0) {
							html.append(tip / 10000 + "万元（含）~");
						} else {
							html.append(tip / 10000d + "万元（含）~");
						}
					} else {
						html.append(tip + "元（含）~");
					}
					tip = Integer.parseInt(detail[0]);
					if (tip >= 10000) {
						if (tip % 10000 == 0) {
							html.append(tip / 10000 + "万元以内：");
						} else {
							html.append(tip / 10000d + "万元以内：");
						}
					} else {
						html.append(tip + "元以内：");
					}
				}
				// Type "b" marks the value as a percent per transaction; any other type shows it
				// as 元 per transaction.
				if("b".equals(detail[2])) {
					html.append("<font color='#ffc900'>" +detail[1] +"%/笔</font>");
				} else {
					html.append("<font color='#ffc900'>" +detail[1] +"元/笔</font>");
				}
				if (i != firstRateArr.length - 1) {
					html.append("</p>");
				}
				// For "10000,2,y|50000,0.1,b" the output is
				// "<p>1万元以下：…2元/笔…</p>1万元（含）~5万元以内：…0.1%/笔…". A tier with fewer than three fields,
				// or a non-integer limit, throws.
				_amount = detail[0];
			}

		} else {
			// A single tier yields just the "以下" line with its fee.
			String[] detail = StringUtils.split(tipArr[0], ",");
			int tip = Integer.parseInt(detail[0]);
			if (tip >= 10000) {
				html.append((tip % 10000 == 0 ? String.valueOf(tip / 10000) : String.valueOf(tip / 10000d)) + "万元以下：");
			} else {
				html.append(tip + "元以下：");
			}
			if("b".equals(detail[2])) {
				html.append("<font color='#ffc900'>" +detail[1] +"%/笔</font>");
			} else {
				html.append("<font color='#ffc900'>" +detail[1] +"元/笔</font>");
			}
		}
		return html.toString();
	}


	/**
	 * 开启体验金选项下拉框
	 * 
	 * @param context
	 *            上下文对象
	 * @param centView
	 *            居中对齐View对象
	 * @param experienceLeaves
	 *            体验卷列表信息
	 */
	@SuppressLint("InflateParams")
	public static void showExpSpinner(final Context context, View centView, final TextView tvSelect, List<ExperienceBean> experienceLeaves, final ExperienceSelectListener listener) {
		// 选择是否使用体验金布局
		if (experienceLeaves.get(0).getId() != -1) {
			// A placeholder with id -1 is inserted at index 0 unless one is already there, so
			// reopening with the same list adds no second copy. The caller's list is modified, and
			// it must not be empty.
			ExperienceBean defaultData = new ExperienceBean();
			defaultData.setId(-1);
			defaultData.setAmount("不使用体验金");
			experienceLeaves.add(0, defaultData);
		}
		// 下拉选项布局视图
		View pRltBackTipDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_select_tip, null);
		// 自定义Dialog自动宽度高度
		int width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 10f);
		// Each row is 42dp plus 8dp of padding, capped at five rows: 3 items give 134dp and 7
		// items give 218dp, and longer lists scroll.
		int height = experienceLeaves.size() < 5 ? DisplayUtils.dip2px(context, 42f) * experienceLeaves.size() + DisplayUtils.dip2px(context, 8f) : DisplayUtils.dip2px(context, 42f) * 5 + DisplayUtils.dip2px(context, 8f);
		// The last argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		final PopupWindow popupWindow = new PopupWindow(pRltBackTipDialogView, width, height, true);
		// 设置数据源
		ListView listView = (ListView) pRltBackTipDialogView.findViewById(R.id.lv_pay_select);
		ExperienceAdapter adapter = new ExperienceAdapter(context, experienceLeaves);
		listView.setAdapter(adapter);
		// 设置监听事件
		listView.setOnItemClickListener(new ExperienceItemClickListener(tvSelect, listener, context, popupWindow));
		// 设置可触性
		popupWindow.setTouchable(true);
		// A non-null background lets outside touches and Back dismiss the popup on older Android
		// releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The horizontal offset is half the layout-params width: a 200-pixel width shifts the
		// popup 100 pixels. Match_parent and wrap_content are negative constants and give offsets
		// of 0 or -1.
		popupWindow.showAsDropDown(centView, centView.getLayoutParams().width / 2, 0);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void collapseSoftInputMethod(Context context, View view) {
		// A null view is ignored; otherwise the keyboard attached to its window is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 显示软键盘
	 */
	public static void showSoftInputMethod(Context context, View view) {
		// A null view is ignored. The view usually needs focus for the keyboard to appear.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, 0);
		}
	}

}
