/*
 * Describes one local image folder for a picker: its path, the first image's path, how many images
 * it holds, and whether it is the chosen folder. name has no setter; setDir derives it.
 */
package com.weldetec.gold.beans;

/**
 * 本地图片目录：路径、第一张图片、图片数量，以及是否为当前选中的目录
 */
public class ImageFloder {
	private String dir;
	private String firstImagePath;
	private String name;
	private int count;
	private boolean floaderChoosed;

	public String getDir() {
		return dir;
	}

	/** 设置目录时，目录名取路径最后一段 */
	public void setDir(String dir) {
		this.dir = dir;
		// For "/sdcard/DCIM" lastIndexOf gives 6, so name is "DCIM". Without a slash it gives -1,
		// so name is the whole dir. A null dir throws here.
		int lastIndexOf = this.dir.lastIndexOf("/");
		this.name = this.dir.substring(lastIndexOf + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isFloaderChoosed() {
		return floaderChoosed;
	}

	public void setFloaderChoosed(boolean floaderChoosed) {
		this.floaderChoosed = floaderChoosed;
	}
}
