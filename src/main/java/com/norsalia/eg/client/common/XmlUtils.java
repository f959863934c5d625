package com.norsalia.eg.client.common;

import com.norsalia.eg.client.model.HeadModel;

import java.util.Map;

/**
 * Builds the XML requests that CommonApplication.getInfo sends.
 */
public class XmlUtils {

	/**
	 * isUser marks a request to the user centre (the system messages) rather than to the shop;
	 * withPage writes the range from-to of a paged list when both are given.
	 */
	public static String createXML(HeadModel headModel, Map<String, Object> params, boolean isUser,
			boolean withPage, String from, String to) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><head>");
		xml.append("<modular>").append(escape(headModel.getModular())).append("</modular>");
		xml.append("<method>").append(escape(headModel.getMethod())).append("</method>");
		xml.append("<channel>").append(isUser ? "user" : "shop").append("</channel></head><body>");
		if (params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				String value = param.getValue() == null ? "" : String.valueOf(param.getValue());
				xml.append('<').append(param.getKey()).append('>').append(escape(value))
						.append("</").append(param.getKey()).append('>');
			}
		}
		if (withPage && from != null && to != null) {
			xml.append("<from>").append(escape(from)).append("</from><to>").append(escape(to)).append("</to>");
		}
		return xml.append("</body></request>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
