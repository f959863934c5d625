package com.norsalia.eg.client.activity;

import com.norsalia.eg.client.common.TitleActivity;

/** Sign-in stand-in: sign-in is a service here; runs and tests sign in by setting CommonApplication.USER_KEY. */
public class ChooseLoginRegistPage extends TitleActivity {

	@Override
	protected String title() {
		return "登录";
	}
}
