/*
 * Holds one system message as four strings: its key, title, content and time added. Each has a
 * getter and setter, with no checks on the values.
 */
package com.norsalia.eg.client.activity.mainpage.user.model;

/**
 * 系统消息
 */
public class UserSysMessageModel {
	private String msgkey;
	private String title;
	private String msgcontent;
	private String addtime;

	public String getMsgkey() {
		return msgkey;
	}

	public void setMsgkey(String msgkey) {
		this.msgkey = msgkey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
