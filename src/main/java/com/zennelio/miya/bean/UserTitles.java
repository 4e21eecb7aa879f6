/*
 * The titles shown with a user, read from MamaQuanDetail.titles.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

/** 用户的称号 */
public class UserTitles implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 等级 */
	public String chat;
}
