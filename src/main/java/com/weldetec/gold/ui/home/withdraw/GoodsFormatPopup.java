/*
 * Drop-down popup that lists GoodsFormat entries through a GoodsFormatAdapter. The constructor
 * inflates the list, sizes the window from the screen width and the entry count, and makes the
 * window focusable. Callers attach an item listener and call showPopupWindow, which toggles
 * between showing under the anchor and dismissing.
 */
package com.weldetec.gold.ui.home.withdraw;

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
import com.weldetec.gold.beans.GoodsFormat;
import com.weldetec.gold.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsFormatPopup extends PopupWindow {

    private Context context;
    private Activity activity;
    private View contentView;
    private ListView listView;
    private List<GoodsFormat> formats = new ArrayList<>();
    private GoodsFormatAdapter adapter;

    public GoodsFormatPopup(Activity context, List<GoodsFormat> formats) {
        super(context);
        this.context = context;
        this.activity = context;
        this.formats = formats;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        // 设置PopupWindow的View
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        listView = (ListView) contentView.findViewById(R.id.lv_popup_list);
        adapter = new GoodsFormatAdapter(context, formats);
        listView.setAdapter(adapter);

        // The width is the screen width minus 40 dp, which leaves a margin beside the popup.
        setWidth(getContentWidth());
        adjustHeight();
        // A non-null background together with focusable lets the popup close on outside touches
        // and on the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setContentView(contentView);
    }

    private int getContentWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels - DisplayUtils.dip2px(context, 40);
    }

    private void adjustHeight() {
        // With up to four formats the list wraps its content; from five on, the height is fixed at
        // five 42 dp rows plus 8 dp, so nine formats, for example, scroll inside that height.
        if (formats.size() <= 4) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setHeight(DisplayUtils.dip2px(context, 42) * 5 + DisplayUtils
                    .dip2px(context, 8));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // The popup is shown directly below the anchor, shifted 15 dp right of its left edge.
            this.showAsDropDown(parent, DisplayUtils.dip2px(context, 15), 0);
        } else {
            this.dismiss();
        }
    }

}
