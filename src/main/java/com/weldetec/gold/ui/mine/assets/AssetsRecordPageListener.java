/*
 * Relays each extra page selection from a pager to the owning AssetsRecordActivity, which recolors
 * its tabs for that position.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.ui.mine.adapter.ExtraPageChangeListener;

class AssetsRecordPageListener extends ExtraPageChangeListener{
	
	final AssetsRecordActivity activity;
	
	AssetsRecordPageListener(AssetsRecordActivity activityRef){
		activity = activityRef;
	}
	
	@Override
	public void onExtraPageSelected(int pos){
		activity.updateTabColors(pos);
	}
}
