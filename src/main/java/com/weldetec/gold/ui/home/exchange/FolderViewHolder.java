/*
 * Holds the four child views of one folder row, so FolderAdapter finds them only once.
 */
package com.weldetec.gold.ui.home.exchange;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {

    ImageView cover;
    ImageView checkMark;
    TextView nameView;
    TextView countView;
    final FolderAdapter owner;

    FolderViewHolder(FolderAdapter owner) {
        this.owner = owner;
    }
}
