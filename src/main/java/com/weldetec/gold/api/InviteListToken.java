/*
 * Captures List<InviteBean> for the invite list after its pageResult unwrapping.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.InviteBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class InviteListToken extends TypeToken<List<InviteBean>> {
}
