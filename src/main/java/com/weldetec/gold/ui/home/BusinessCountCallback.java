/*
 * Handles the reply with pending-order counts for HomeFragment. It parses the receive and confirm
 * counts and, writing straight into the fragment's package-visible views, shows either the two
 * order panels with those numbers or the empty hint. Any reply code other than success, and any
 * failure, also show the empty hint.
 */
package com.weldetec.gold.ui.home;

import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessCountCallback extends HttpCallback {
    final HomeFragment fragment;

    BusinessCountCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Turns off the progress display for this request before it starts.
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        // Checked before any view access, because the view fields still point at views of a
        // destroyed layout.
        if (fragment.getView() == null) {
            // the home tab was left before the reply came: its views are gone
            return;
        }
        if ("000000".equals(code)) {
            JSONObject data;
            try {
                data = new JSONObject(this.data);
                JSONObject singleResult = data.getJSONObject("singleResult");
                String receiveCountStr = singleResult.getString("receiveCount");
                String confirmCountStr = singleResult.getString("confirmCount");
                // An empty or null count string counts as 0; a non-numeric one throws
                // NumberFormatException, which this method does not catch.
                int receiveCount = 0;
                int confirmCount = 0;
                if (!StringUtils.isEmptyOrNull(receiveCountStr))
                    receiveCount = Integer.parseInt(receiveCountStr);
                if (!StringUtils.isEmptyOrNull(confirmCountStr))
                    confirmCount = Integer.parseInt(confirmCountStr);
                // For example, 0 received and 0 to confirm shows the empty hint; 2 and 0 shows
                // both panels with "2" and "0".
                if (receiveCount + confirmCount == 0) {
                    fragment.emptyHint.setVisibility(View.VISIBLE);
                    fragment.myOrdersLayout.setVisibility(View.GONE);
                    fragment.pendingOrdersLayout.setVisibility(View.GONE);
                    // INVISIBLE hides the view but keeps its space in the layout, unlike the GONE
                    // used for the panels.
                    fragment.getView().findViewById(R.id.pending_orders_view)
                            .setVisibility(View.INVISIBLE);
                } else {
                    fragment.emptyHint.setVisibility(View.GONE);
                    fragment.myOrdersLayout.setVisibility(View.VISIBLE);
                    fragment.pendingOrdersLayout.setVisibility(View.VISIBLE);
                    fragment.receivedCountText.setText(receiveCount + "");
                    fragment.confirmCountText.setText(confirmCount + "");
                    fragment.getView().findViewById(R.id.pending_orders_view)
                            .setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // On malformed data only a log line is written and the views stay as they were.
                Logger.e(HomeFragment.class.getSimpleName(), "JSONException");
            }
        } else {
            // The pending-orders view is not changed on this path, unlike the zero-count case.
            fragment.emptyHint.setVisibility(View.VISIBLE);
            fragment.myOrdersLayout.setVisibility(View.GONE);
            fragment.pendingOrdersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Does not check getView(), so it relies on the fragment's views still existing.
        fragment.emptyHint.setVisibility(View.VISIBLE);
        fragment.myOrdersLayout.setVisibility(View.GONE);
        fragment.pendingOrdersLayout.setVisibility(View.GONE);
    }

    @Override
    public void onConnectFailure(DMException e) {

    }
}
