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

	// ---- shops and goods ----

	// ---- cart ----
	// Sent with CommonApplication.getCartInfo. Each takes userkey; queryCartCount answers <count>;
	// addCart takes goodskey, skukey, num; queryCartList answers the cart by shop; delCart takes cartcode.
	public static final String CART_MODULAY = "cart";
	public static final String INTERFACE_CART_COUNT = "queryCartCount";
	public static final String INTERFACE_ADD_CART = "addCart";
	public static final String INTERFACE_CART_LIST = "queryCartList";
	public static final String INTERFACE_DELETE_CART = "delCart";
}
