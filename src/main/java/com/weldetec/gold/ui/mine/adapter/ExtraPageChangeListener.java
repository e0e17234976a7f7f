/*
 * Implement onExtraPageSelected to receive the index of each newly selected page.
 */
package com.weldetec.gold.ui.mine.adapter;

/**
 * FragmentPagerController选中页面后的额外回调
 * */
public abstract class ExtraPageChangeListener {

	public abstract void onExtraPageSelected(int position);

}
