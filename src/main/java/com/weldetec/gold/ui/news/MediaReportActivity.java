/*
 * Shows a paged, pull-to-refresh list of reports. onCreate sets up the list in bindBackButton,
 * attaches the refresh and item listeners, then requests page 1. handleResponse stops the refresh
 * indicators, reads recordCount and the list, and showReports merges each page into reports.
 * needRefresh and isLoadingMore decide whether a page replaces or extends the list, and pageNumber
 * tracks the last page merged.
 */
package com.weldetec.gold.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.MediaReport;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体报道界面
 */
public class MediaReportActivity extends BaseActivity {
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private MediaReportAdapter adapter;
	
	/**
	 * Backing list for the adapter. It is created in bindBackButton and cleared only on a refresh.
	 */
	List<MediaReport> reports;
	
	/**
	 * 当前页，默认从1开始
	 */
	int pageNumber = 1;
	
	/**
	 * 每页大小，默认20
	 */
	private int pageSize = 20;
	
	
	/**
	 * 总数
	 */
	private int totalCount = -1;
	
	/**
	 * 是否需要刷新列表
	 */
	boolean needRefresh = false;
	
	boolean isLoadingMore = false;
	
	/**
	 * 请求媒体报道数据
	 */
	void requestReports(int pageNum) {
		RequestParams params = new RequestParams();
		params.put("typeId", "22");
		//页数为1、2、3...
		params.put("reqPageNum", pageNum);
		//每页多少个记录
		params.put("maxResults", pageSize);
		HttpRequestUtil.getInstance().post(
				"https://www.gold.example/platform/operation/dynamicReport/v1/getDynamicReportList",
				params,
				new MediaReportCallback(this));
	}
	
	/**
	 * 显示媒体报道列表信息
	 * @param datas
	 */
	private void showReports(List<MediaReport> datas)
	{
		// A null or empty page returns at once, leaving the list, pageNumber and both flags
		// untouched.
		if (datas==null || datas.size() == 0)
		{
			return;
		}
		
		// A refresh resets to page 1 and clears both flags before adding rows. If both flags were
		// set, the counter ends at 1 and the new rows replace the list.
		if (needRefresh)
		{
			pageNumber = 1;
			needRefresh = false;
			isLoadingMore = false;
			reports.clear();
		}
		if (isLoadingMore)
		{
			isLoadingMore = false;
			pageNumber++;
		}
		reports.addAll(datas);
		
		// The adapter is built on the first non-empty page, and later pages only notify it.
		if (adapter == null)
		{
			adapter = new MediaReportAdapter(this);
			listView.setAdapter(adapter);
		}
		else
		{
			adapter.notifyDataSetChanged();
		}

		//再次判断是否显示上滑
		if (reports.size() != 0 && reports.size() % pageSize == 0)
		{
			//如果列表中的个数和后台返回的不相等
			if (reports.size() != totalCount)
			{
				refreshListView.setHasMoreData(true);
			}
			else
			{
				//如果和后台数据一致, 则隐藏显示更多 
				refreshListView.setHasMoreData(false);
			}
		}
		else
		{
			//如果列表中的个数不是每页大小的倍数, 则隐藏显示更多
			refreshListView.setHasMoreData(false);
		}
	}
	
	/**
	 * 更新刷新时间
	 */
	private void updateRefreshTime()
	{
		String currentTime = DateTimeUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(currentTime);
	}
	
	/**
	 * 刷新完毕, 停止更新
	 */
	final void finishRefresh()
	{
		updateRefreshTime();
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
	}
	
	/**
	 * 上拉和下拉监听
	 * 
	 * 列表项点击监听
	 * 
	 */
	private void bindListeners() {
		refreshListView.setOnRefreshListener(new MediaReportRefreshListener(this));
		
		listView.setOnItemClickListener(new MediaReportItemClickListener(this));
	}

	/**
	 * 请求回调方法
	 * @param ret
	 * @param result
	 */
	protected void handleResponse(String ret, String result) {
		// Called before parsing, so the indicators stop for every answer, even when the JSON fails.
		finishRefresh();
		// A failure code or an empty body clears both flags, so the next pull starts fresh. With
		// success and an empty body, the method then returns without parsing.
		if (!"000000".equals(ret) || TextUtils.isEmpty(result))
		{
			needRefresh = false;
			isLoadingMore = false;
		}
		if ("000000".equals(ret))
		{
			if (TextUtils.isEmpty(result))
			{
				return;
			}
			try
			{
				JSONObject contents = new JSONObject(result);
				if(contents != null && contents.has("pageResult"))
				{
					JSONObject pageResult = contents.getJSONObject("pageResult");
					if (pageResult != null && pageResult.has("recordCount"))
					{
						// When recordCount is absent, totalCount keeps its previous value, which
						// is -1 at start.
						totalCount = pageResult.getInt("recordCount");
						
					}
					if(pageResult != null && pageResult.has("list"))
					{
						String list = pageResult.getString("list");
						List<MediaReport> reports = BeanParser.getInstance().analyMediaReport(list);
						showReports(reports);
					}
				}
			}
			catch (JSONException e)
			{
				Logger.e(this.getClass().getSimpleName(), "JSONException");
			}
		}
	}
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		TextView ticketView = (TextView) findViewById(R.id.tv_ticket);
		ticketView.setText(getString(R.string.media_report));
		
		// Created here because showReports adds to it; onCreate calls this before requestReports.
		reports = new ArrayList<MediaReport>(10);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_news_list);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setHasMoreData(true);// 是否可以显示更多
		refreshListView.showOrHintLoadMore(false);
		
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		
		//更新刷新时间
		updateRefreshTime();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.media_report, null);
		setContentView(contentView);
		bindBackButton();
		bindListeners();
		requestReports(1);
	}

}
