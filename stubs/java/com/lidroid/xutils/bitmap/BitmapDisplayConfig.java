// Stand-in for xUtils' BitmapDisplayConfig (com.lidroid.xutils), written for this project: how a bitmap is shown; no option is used here.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
