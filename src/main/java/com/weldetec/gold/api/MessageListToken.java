/*
 * Captures List<Message> as a runtime type so Gson can parse message arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.Message;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageListToken extends TypeToken<List<Message>> {
}
