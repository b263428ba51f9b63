/*
 * Pairs an in-memory bitmap with a path string, both public and mutable.
 */
package model;

import android.graphics.Bitmap;

public class ImageFile {
	public Bitmap btmap;
	public String path;
}
