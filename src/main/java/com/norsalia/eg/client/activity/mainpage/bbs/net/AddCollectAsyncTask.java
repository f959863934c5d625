package com.norsalia.eg.client.activity.mainpage.bbs.net;

/** Nothing starts this task; its listener is implemented by the screens. */
public class AddCollectAsyncTask {
	public interface AddCollectListener {
		void AddCollectResult(String resultCode);
	}
}
