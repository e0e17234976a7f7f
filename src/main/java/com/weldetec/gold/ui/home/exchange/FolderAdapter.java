/*
 * List adapter that shows one row per image folder: its name, a count label, a cover from the
 * first image and a check mark when the folder is the chosen one. getView inflates a row only when
 * none is recycled and keeps its child views in a FolderViewHolder stored as the row's tag, so
 * later calls skip the lookups. bindFolder then fills the holder for the position on every call.
 * Covers are requested from ImageLoader with the first image path and the cover view.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.ImageFloder;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear on the next getView.
     */
    protected List<ImageFloder> folders;

    public FolderAdapter(Context context, List<ImageFloder> folders) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFloder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {
        FolderViewHolder vh;
        // Looks up the child views once per new row; recycled rows reuse the holder from their
        // tag.
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.floader_item_layout, viewGroup, false);
            vh = new FolderViewHolder(this);
            bindViewHolder(rowView, vh);
            rowView.setTag(vh);
        } else {
            vh = (FolderViewHolder) rowView.getTag();
        }
        // Runs for new and recycled rows alike, so every view in the holder is set here.
        bindFolder(position, vh);
        return rowView;
    }

    private void bindViewHolder(View rowView, FolderViewHolder vh) {
        vh.cover = (ImageView) rowView.findViewById(R.id.iv_floader);
        vh.checkMark = (ImageView) rowView.findViewById(R.id.iv_choosed);
        vh.nameView = (TextView) rowView.findViewById(R.id.tv_fname);
        vh.countView = (TextView) rowView.findViewById(R.id.tv_fcount);
    }

    private void bindFolder(int position, FolderViewHolder vh) {
        ImageFloder folder = folders.get(position);
        vh.nameView.setText(folder.getName());
        // Obtains the loader with 3 and LIFO and passes it the folder's first image path and the
        // cover view.
        ImageLoader.getInstance(3, ImageLoader$Type.LIFO)
                .loadImage(folder.getFirstImagePath(), vh.cover);
        // Count label is the folder's count plus a unit suffix.
        vh.countView.setText(folder.getCount() + "张");
        if (folder.isFloaderChoosed()) {
            vh.checkMark.setVisibility(View.VISIBLE);
            vh.checkMark.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.check));
        } else {
            // Needed because a recycled row may still show the mark of another folder; INVISIBLE
            // keeps the row's layout the same.
            vh.checkMark.setVisibility(View.INVISIBLE);
        }
    }
}
