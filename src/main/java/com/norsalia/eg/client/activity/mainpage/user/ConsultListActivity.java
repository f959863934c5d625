/*
 * A screen that only supplies its title, 留言/咨询, through title().
 */
package com.norsalia.eg.client.activity.mainpage.user;

import com.norsalia.eg.client.common.TitleActivity;

public class ConsultListActivity extends TitleActivity {

	@Override
	protected String title() {
		return "留言/咨询";
	}
}
