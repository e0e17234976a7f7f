/*
 * Feeds a list view with message rows in two modes. Normal rows show a read or unread flag, and
 * edit rows show a checkbox for picking messages. The selection lives in checkedMap, keyed by list
 * position. The constructor, refreshAdapter and updateAdapter keep one entry there for each
 * message. getView puts each row's position in its checkbox tag, MessageCheckListener writes
 * toggles into checkedMap under that tag, and the two getSelected methods read them back.
 */
package com.weldetec.gold.ui.mine.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

    private List<Message> messages;
    private LayoutInflater inflater = null;

    private boolean editMode = false;

    /**
     * false : unchecked true : checked
     */
    Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

    private Context context;

    public MessageAdapter(Context context, List<Message> messages) {
        this.inflater = LayoutInflater.from(context);
        // The caller's messages go into a list owned by this adapter, so the later clear and
        // addAll calls never touch the caller's list.
        this.messages = new ArrayList<Message>(10);
        this.messages.addAll(messages);
        this.context = context;
        for (int i = 0; i < this.messages.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    private void bindItem(final int position, MessageViewHolder holder) {

        Message message = getItem(position);

        if (editMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.GONE);
            // A listener left from this row's earlier use may fire here; getView has already set
            // the tag to this position and the value comes from checkedMap, so it writes back the
            // same value.
            holder.checkBox.setChecked(checkedMap.get(position));
            holder.statusIcon.setVisibility(View.GONE);
            holder.checkBox.setOnCheckedChangeListener(new MessageCheckListener(this));
            holder.checkLayout.setTag(holder.checkBox);
            holder.checkLayout.setOnClickListener(new MessageRowClickListener(this, holder));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_dark));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.text_dark));
        } else {
            // delete button gone
            holder.checkLayout.setVisibility(View.GONE);
            // message status icon visible
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            // Only the exact status "READ" gives the read look; any other status, including null,
            // is drawn as unread.
            holder.statusIcon.setBackgroundResource("READ".equals(message.getStatusCode()) ? R.mipmap.msg_read_flg : R.mipmap.msg_red_flg);
            holder.titleView.setTextColor(context.getResources().getColor("READ".equals(message.getStatusCode()) ? R.color.msg_read_color : R.color.text_dark));
            holder.contentView.setTextColor(context.getResources().getColor("READ".equals(message.getStatusCode()) ? R.color.msg_read_color : R.color.text_dark));
        }

        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getContent());
        holder.timeView.setText(message.getCreateTime());
    }

    private void initHolder(View itemLayout, MessageViewHolder holder, int position) {
        holder.statusIcon = (ImageView) itemLayout.findViewById(R.id.iv_status);
        holder.checkBox = (CheckBox) itemLayout.findViewById(R.id.cb_msg_delete);
        holder.checkLayout = (FrameLayout) itemLayout.findViewById(R.id.fm_check);
        holder.contentView = (TextView) itemLayout.findViewById(R.id.tv_msg_content);
        holder.titleView = (TextView) itemLayout.findViewById(R.id.tv_date);
        holder.timeView = (TextView) itemLayout.findViewById(R.id.tv_msg_time);
        holder.arrowIcon = (ImageView) itemLayout.findViewById(R.id.iv_arrow);
    }

    /**
     * Each switch between normal and edit mode also unchecks every message, so the new mode starts
     * with nothing selected.
     */
    public void changeListType() {
        this.editMode = !this.editMode;
        notifyDataSetChanged();
        for (int i = 0; i < checkedMap.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public boolean getIsEditMode() {
        return editMode;
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An empty id maps to 0 and any other id is parsed as a long, e.g. "1024" gives 1024; a
        // null or non-numeric id throws NumberFormatException.
        return "".equals(messages.get(position).getId()) ? 0 : Long.parseLong(messages.get(position).getId());
    }

    public int getSelectedMsgCount() {
        int selectCount = 0;
        for (int i = 0; i < checkedMap.size(); i++) {
            if (checkedMap.get(i)) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Builds the checked ids in position order. The first checked id is written bare and later
     * ones get a leading comma, e.g. checked positions 0 and 2 with ids 5 and 9 give "5,9". With
     * nothing checked the result is "".
     */
    public String getSelectedMsgIds() {
        String ids = "";

        for (int i = 0; i < checkedMap.size(); i++) {

            if (ids == "") {
                if (checkedMap.get(i)) {
                    ids += getItemId(i);
                } else {
                    ids = "";
                }
            } else {
                ids += checkedMap.get(i) ? "," + getItemId(i) : "";
            }
        }

        return ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Index coincides with the messages, Start with 0
        MessageViewHolder holder;

        // A new row is inflated and its views are looked up once, then kept in the row's tag; a
        // recycled row takes its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_item, parent, false);
            holder = new MessageViewHolder(this);
            initHolder(convertView, holder, position);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // A recycled row shows a different position each time, so the key that
        // MessageCheckListener writes under is reset on every bind.
        holder.checkBox.setTag(position);

        // bind data
        bindItem(position, holder);

        return convertView;

    }

    /**
     * Replace the adapter's messages with a new list of messages
     *
     * @param messages the list of messages
     */
    public void refreshAdapter(List<Message> messages) {

        // A null list from the caller is ignored; the adapter's own list is created in the
        // constructor.
        if (this.messages == null || messages == null)
            return;

        this.messages.clear();
        // Old selections are dropped along with the old messages, and one unchecked entry is then
        // added for each new message.
        checkedMap.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
        for (int i = 0; i < messages.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    /**
     * Append a list of messages to the adapter's messages
     *
     * @param messages the list of messages
     */
    public void updateAdapter(List<Message> messages) {

        if (this.messages == null || messages == null)
            return;

        // New keys continue from the old size, e.g. 10 existing and 5 appended messages give keys
        // 10 to 14; existing selections are kept.
        int startIndex = this.messages.size();

        this.messages.addAll(messages);
        notifyDataSetChanged();

        for (int i = 0; i < messages.size(); i++) {
            checkedMap.put(startIndex + i, false);
        }
    }

}
