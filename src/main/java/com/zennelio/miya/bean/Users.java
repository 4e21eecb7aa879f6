/*
 * A user record whose four values are fixed when it is constructed: id, nickname, expected date
 * and picture. There are no setters, and it is Serializable.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

public class Users implements Serializable {

	private static final long serialVersionUID = 1L;

	private String miyaid;
	private String nickname;
	/** 预产期 yyyy-MM-dd */
	private String expected;
	private String pic;

	public Users(String miyaid, String nickname, String expected, String pic) {
		this.miyaid = miyaid;
		this.nickname = nickname;
		this.expected = expected;
		this.pic = pic;
	}

	public String getMiyaid() {
		return miyaid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getExpected() {
		return expected;
	}

	public String getPic() {
		return pic;
	}
}
