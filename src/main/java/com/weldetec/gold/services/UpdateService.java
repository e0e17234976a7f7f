package com.weldetec.gold.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {
	public IBinder onBind(Intent i) { return null; }
}
