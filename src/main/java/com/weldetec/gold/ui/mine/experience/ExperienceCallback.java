/*
 * Handles the reply to an experience-list request made by one ExperienceListFragment. It writes
 * the parsed page and the more-data flag into the fragment's fields, then calls either
 * onDataLoaded or onDataLoadFailed. Every outcome, including a connection failure, therefore ends
 * the fragment's running refresh.
 */
package com.weldetec.gold.ui.mine.experience;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ExperienceCallback extends HttpCallback {

	final ExperienceListFragment fragment;

	ExperienceCallback(ExperienceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConnectFailure(DMException e) {
		fragment.onDataLoadFailed();
	}

	@Override
	public void onStart() {
		// Turns off the inherited progress display for these requests.
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String response) {
		initData(response);
		// Only this one code value leads to parsing; any other code goes to onDataLoadFailed.
		if ("000000".equals(code)) {
			try {
				// data holds a pageResult string that is itself JSON, so it is parsed a second
				// time to read hasNextPage and list.
				String pageStr = new JSONObject(data).getString("pageResult");
				JSONObject page = new JSONObject(pageStr);
				// Set before list is read, so if list is missing, the failure path still reports
				// this new flag.
				fragment.hasMoreData = page.getBoolean("hasNextPage");

				String listStr = page.getString("list");
				fragment.experienceList = BeanParser.getInstance().analyExperience(listStr);
				fragment.onDataLoaded();
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.onDataLoadFailed();
			}
		} else {
			fragment.onDataLoadFailed();
		}
	}

}
