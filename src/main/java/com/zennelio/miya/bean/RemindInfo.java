/*
 * Plain holder for an update prompt: a title, a message, two button labels and a url for the first
 * button.
 */
package com.zennelio.miya.bean;

/** 更新提示 */
public class RemindInfo {

	public String title;
	public String content;
	public String button0;
	public String button1;
	public String button0Url;
}
