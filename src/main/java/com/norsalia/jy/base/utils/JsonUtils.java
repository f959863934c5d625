package com.norsalia.jy.base.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
	private static final JsonUtils INSTANCE = new JsonUtils();

	public static JsonUtils getInstance() {
		return INSTANCE;
	}

	/** The value under key in a JSON object, as text; null when absent or not JSON. */
	public String parserJson(String json, String key) {
		try {
			return JSON.parseObject(json).getString(key);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
