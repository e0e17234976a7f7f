/*
 * Opens MessageDetailActivity for a tapped message, passing its id, title, creation time, content
 * and status as Intent extras. The tap position goes straight to adapter.getItem, and a null item
 * means the tap is ignored.
 */
package com.weldetec.gold.ui.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.Message;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;

	MessageItemClickListener(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Message msg = activity.adapter.getItem(position);
		if (msg != null) {
			Intent intent = new Intent(activity.context,
					MessageDetailActivity.class);
			intent.putExtra("message_id", msg.getId());
			intent.putExtra("message_title", msg.getTitle());
			intent.putExtra("message_time", msg.getCreateTime());
			intent.putExtra("message_content", msg.getContent());
			intent.putExtra("message_type", msg.getStatus());
			activity.startActivity(intent);
		}
	}

}
