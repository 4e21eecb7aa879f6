/*
 * A group linked to a post. It offers only getters and has no setters or constructor arguments, so
 * its fields are filled from outside this class.
 */
package com.zennelio.miya.bean;

import java.io.Serializable;

/** 动态关联的群 */
public class GroupUsers implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pic;
	private String groupname;
	private String groupids;

	public String getPic() {
		return pic;
	}

	public String getGroupname() {
		return groupname;
	}

	public String getGroupids() {
		return groupids;
	}
}
