/*
 * One comment on a post. DeleteCommentCallback sends its id to delete it, and
 * MoreCommentClickListener sends it as the point to load before. Since equals is not overridden,
 * list removal matches only the same instance.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

/** 动态的评论 */
public class MamaQuanComment implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String miyaid;
	public String nickname;
	public String pic;
	public String toId;
	public String toNickname;
	public String content;
	public String publishTime;
	/** 前面是否还有评论 */
	public boolean upComments;
}
