/*
 * A user who liked a post. It is Serializable so it can travel inside a MamaQuanDetail extra.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

/** 点赞的用户 */
public class ArgueUser implements Serializable {

	private static final long serialVersionUID = 1L;

	public String miyaid;
	public String nickname;
}
