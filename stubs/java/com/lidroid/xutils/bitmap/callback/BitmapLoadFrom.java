// Stand-in for xUtils' BitmapLoadFrom (com.lidroid.xutils), written for this project: where a bitmap came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	DISK, URI
}
