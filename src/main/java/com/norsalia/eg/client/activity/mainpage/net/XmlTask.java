package com.norsalia.eg.client.activity.mainpage.net;

import android.os.AsyncTask;

import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.model.HeadModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XML request sent off the main thread, and its answer as a model (its fields named as the
 * answer's elements), a list of them (null unless resultcode is 0), or with no model class the
 * resultcode. The tasks each add their constructor, listener and onPostExecute; the Context some
 * take is not needed here.
 */
public class XmlTask<T> extends AsyncTask<Void, Void, T> {
	public static final int READ = 0, WRITE = 1, CART = 2;
	protected final Map<String, Object> params = new LinkedHashMap<String, Object>();
	private final Class<?> model;
	private final boolean list;
	private final int to;
	private final String modular, method;

	public XmlTask(Class<?> model, boolean list, int to, String modular, String method, String... params) {
		this.model = model;
		this.list = list;
		this.to = to;
		this.modular = modular;
		this.method = method;
		for (int i = 0; i < params.length; i += 2) {
			this.params.put(params[i], params[i + 1]);
		}
	}

	@Override
	protected T doInBackground(Void... v) {
		try {
			String request = XmlUtils.createXML(new HeadModel(modular, method), params,
					XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR.equals(modular), false, null, null);
			String xml = to == CART ? CommonApplication.getCartInfo(request) : CommonApplication.getInfo(request, to == WRITE);
			return parse(records(xml));
		} catch (IOException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	protected T parse(List<Map<String, String>> records) {
		Map<String, String> head = records.get(0);
		if (model == null) {
			return (T) head.get("resultcode");
		}
		if (!list) {
			return (T) fill(model, head);
		}
		return ok(records) ? (T) list(model, records) : null;
	}

	protected static boolean ok(List<Map<String, String>> records) {
		return "0".equals(records.get(0).get("resultcode"));
	}

	/**
	 * The answer's records: first the elements right under its root (resultcode, resultdesc, ...),
	 * then one for each element there that holds elements of its own.
	 */
	public static List<Map<String, String>> records(String xml) {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		records.add(new HashMap<String, String>());
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			Map<String, String> item = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					String name = parser.getName(), text = "";
					if ((event = parser.next()) == XmlPullParser.TEXT) {
						text = parser.getText();
						event = parser.next();
					}
					if (event == XmlPullParser.END_TAG) {
						records.get(0).put(name, text);
						continue;
					}
					item = new HashMap<String, String>();
					records.add(item);
				}
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 3) {
					item.put(parser.getName(), parser.nextText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/** A new model with each field named in the record set to its value. */
	public static <M> M fill(Class<M> cls, Map<String, String> record) {
		try {
			M model = cls.newInstance();
			for (Field field : cls.getDeclaredFields()) {
				if (record.containsKey(field.getName())) {
					field.setAccessible(true);
					field.set(model, record.get(field.getName()));
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <M> ArrayList<M> list(Class<M> cls, List<Map<String, String>> records) {
		ArrayList<M> models = new ArrayList<M>();
		for (Map<String, String> record : records.subList(1, records.size())) {
			models.add(fill(cls, record));
		}
		return models;
	}
}
