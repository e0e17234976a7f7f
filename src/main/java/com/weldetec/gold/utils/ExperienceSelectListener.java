package com.weldetec.gold.utils;

/**
 * 体验金选择监听
 */
public interface ExperienceSelectListener {

	/**
	 * @param isChoiced 是否使用体验金
	 * @param leavesId	体验金记录Id
	 */
	public void isUseExperience(boolean isChoiced, int leavesId);
}
