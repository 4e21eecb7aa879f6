/*
 * Builds image-loader display options that set only memory and disk caching from the two flags.
 */
package com.zennelio.miya.uitls;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AvatarOptions {

	/** 用户头像的显示选项：是否缓存到内存、磁盘 */
	public static DisplayImageOptions create(boolean memory, boolean disk) {
		return new DisplayImageOptions.Builder().cacheInMemory(memory).cacheOnDisk(disk).build();
	}
}
