package com.norsalia.eg.client.common;

/**
 * The backend's addresses, its module and method names, and the URL builders.
 */
public class XFJYUtils {
	public static final String READ_URL = "http://eg.example/xfjy/read";
	public static final String WRITE_URL = "http://eg.example/xfjy/write";
	public static final String CART_URL = "http://eg.example/xfjy/cart";
	public static final String WEB_URL = "http://eg.example/xfjy/";

	/**
	 * With the system property norsalia.server set (e.g. http://127.0.0.1:8090), a request goes
	 * to that server with the same path; unset, to the address given.
	 */
	public static String server(String url) {
		String server = System.getProperty("norsalia.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + (path < 0 ? "" : url.substring(path));
	}

	// ---- system messages ----
	public static final String INTERFACE_SYSTEM_MSG_MODULAR = "sysmsg";
	public static final String INTERFACE_SYSTEM_LIST_MODULAR = "getSysMsgList";
	public static final String INTERFACE_QUERY_PUSH_INFO = "queryPushInfo";
	public static final String INTERFACE_ADD_NOT_READ_NEWS = "addNotReadNews";
	public static final String INTERFACE_UPDATE_NOT_READ_NEWS = "updateNotReadNews";

	// ---- shops and goods ----

	// ---- cart ----
}
