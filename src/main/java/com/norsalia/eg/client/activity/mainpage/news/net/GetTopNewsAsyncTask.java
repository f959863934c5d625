package com.norsalia.eg.client.activity.mainpage.news.net;

import com.norsalia.eg.client.activity.mainpage.news.model.NewsModel;

import java.util.ArrayList;

/** Nothing starts this task; its listener is implemented by the screens. */
public class GetTopNewsAsyncTask {
	public interface GetTopNewsListener {
		void getTopNewsResult(ArrayList<NewsModel> newsModels);
	}
}
