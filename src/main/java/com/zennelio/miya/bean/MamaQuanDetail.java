/*
 * One post, as received from the server. DeleteCommentCallback puts it into a broadcast Intent, so
 * every nested type here must be Serializable too. ref holds a nested post of the same type, so
 * the data can nest.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

/** 妈妈圈动态 */
public class MamaQuanDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer id;
	public String miyaid;
	public String nickname;
	public String userpic;
	public String content;
	public UserTitles titles;
	public String birth;
	/** 转发的原动态 */
	public MamaQuanDetail ref;
	public String publishTime;
	public int praiseNumber;
	public boolean praised;
	public ArgueUser[] praises;
	public int commentNumber;
	public MamaQuanComment[] comments;
	/** 图片地址，逗号分隔 */
	public String photos;
	public String viedos;
	public GroupUsers createGroup;
}
