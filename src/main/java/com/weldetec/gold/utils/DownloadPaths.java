/*
 * Download directory under external storage, built once when the interface initializes and ending
 * in a separator so file names append directly.
 */
package com.weldetec.gold.utils;

import android.os.Environment;

import java.io.File;

public interface DownloadPaths {
	/** 下载文件路径 */
	public static final String downloadPath = Environment
			.getExternalStorageDirectory() + File.separator
			+ "OSChina" + File.separator + "download" + File.separator;
}
