package com.norsalia.eg.client.model;

/**
 * The head of an XML request: the module (modular) and the method it calls.
 */
public class HeadModel {
	private String modular;
	private String method;

	public HeadModel(String modular, String method) {
		this.modular = modular;
		this.method = method;
	}

	public String getModular() {
		return modular;
	}

	public String getMethod() {
		return method;
	}
}
