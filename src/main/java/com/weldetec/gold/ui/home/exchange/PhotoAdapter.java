/*
 * Grid adapter over image file names in one directory. Each cell is an ImageView held in a
 * PhotoViewHolder tag and filled through ImageLoader with the full path built from baseDir and the
 * name. The name list is a static field that each constructor replaces, so every instance reads
 * the list given to the newest one.
 */
package com.weldetec.gold.ui.home.exchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldetec.gold.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static: shared by all instances and replaced by every constructor call.
     */
    public static List<String> imagePaths = new ArrayList<String>();
    private LayoutInflater inflater;
    private String baseDir;

    public PhotoAdapter(Context context, List<String> paths, String dir) {
        baseDir = dir;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Stores the caller's list itself, so clearing or refilling it changes what the grid
        // shows.
        PhotoAdapter.imagePaths = paths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return imagePaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PhotoViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_item, viewGroup, false);
            vh = new PhotoViewHolder(this);
            vh.imageView = (ImageView) convertView.findViewById(R.id.iv_image_item);
            convertView.setTag(vh);
        } else {
            vh = (PhotoViewHolder) convertView.getTag();
        }
        // Rebuilds the full path from baseDir and the stored name on every call.
        ImageLoader.getInstance().loadImage(baseDir + "/" + imagePaths.get(i), vh.imageView);
        return convertView;
    }
}
