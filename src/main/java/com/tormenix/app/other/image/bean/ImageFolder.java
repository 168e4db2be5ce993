/*
 * Serializable record of an image folder: its name, absolute path, cover item and all its items.
 */
package com.tormenix.app.other.image.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {

    public String name; //当前文件夹的名字
	public String path; //当前文件夹的绝对路径
	public ImageItem cover; //当前文件夹需要要显示的缩略图文件
	public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

	@Override
	public boolean equals(Object o) {
		// Folders match when path and name agree ignoring case; an argument that is not an
		// ImageFolder falls back to identity comparison.
		try {
			ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path)&&this.name.equalsIgnoreCase(other.name);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}
}
