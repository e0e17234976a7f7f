/*
 * Delivers an experience list to a buy fragment's picker.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.beans.ExperienceBean;

import java.util.List;

public interface ExperienceListListener {
	public void refreshExpList(List<ExperienceBean> expList);
}
