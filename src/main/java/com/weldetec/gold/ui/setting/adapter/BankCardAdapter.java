/*
 * Feeds a list view with bank cards; each row shows the card's name and a masked card number.
 * getView inflates a row once and stores its views in a BankCardViewHolder as the tag. bindItem
 * then fills the row for each position, using maskCardNo for the number. The caller's list is kept
 * by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.weldetec.gold.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.Bankcard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    private LayoutInflater                    inflater  = null;
    private List<Bankcard> bankCards;       //展示信息的集合

    public BankCardAdapter( Context context , List<Bankcard> bankCards) {
        inflater = LayoutInflater.from(context);
        this.bankCards=bankCards;
    }

    /***
     * 获取数量
     */
    @Override
    public int getCount() {
        return bankCards.size();
    }

    @Override
    public Bankcard getItem(final int pos) {
        return bankCards.get(pos);
    }

    @Override
    public long getItemId(final int pos) {
        // Ids are only positions, so they change when the list is reordered.
        return pos;
    }

    @Override
    public View getView(final int pos, final View view, final ViewGroup parent) {
        View v = view;
        BankCardViewHolder holder = null;
        if (null == v) {
            v = inflater.inflate(R.layout.banklist_item, parent, false);
            holder = new BankCardViewHolder(this);
            holder.nameText = (TextView) v.findViewById(R.id.tv_bank_name);
            holder.numberText = (TextView) v.findViewById(R.id.tv_bank_number);
            holder.iconView = (ImageView) v.findViewById(R.id.iv_bank_various);
            // Hidden only when the row is inflated; nothing here shows it again, so recycled rows
            // keep it hidden.
            holder.iconView.setVisibility(View.GONE);
            v.setTag(holder);
        } else {
            holder = (BankCardViewHolder) v.getTag();
        }
        bindItem(pos, holder);
        return v;
    }

    private void bindItem(final int pos, final BankCardViewHolder holder) {
        final Bankcard bankcard = bankCards.get(pos);
        holder.nameText.setText(bankcard.getName());//银行
        String cardNo = bankcard.getCardNo();
        // The number is masked for display only; the Bankcard itself is not changed.
        holder.numberText.setText(maskCardNo(cardNo));//卡号
    }

    /**
     * Null, or a text shorter than four (the withdraw card list's "add a card" row has ""), gives "".
     * A number that already contains "****" is returned unchanged. Otherwise the
     * first and last four characters are kept. A 16-character number gets 8 stars, a 19-character
     * number gets 11 stars, and any other length gets none. Example: "6222021234567890" becomes
     * "6222********7890".
     */
    private String maskCardNo(final String code) {
        String retCode = "";
        if (code != null && code.length() >= 4) {
            if (!code.contains("****")) {
                StringBuilder strBuild = new StringBuilder();
                strBuild.append(code.substring(0, 4));
                if (code.length() == 16) {
                    strBuild.append("********");
                } else if (code.length() == 19) {
                    strBuild.append("***********");
                }
                // Taken from the end, so for a 19-character number the kept tail starts at index
                // 15.
                strBuild.append(code.substring(code.length() - 4));
                retCode = strBuild.toString();
            } else {
                retCode = code;
            }
        }
        return retCode;
    }

}
