/*
 * Supplies a plain ListView as T and adds a footer that shows load progress. The constructor
 * registers this view as the list's scroll listener, and onScroll starts a load, calling
 * onPullUpToRefresh, each time the list's end comes into view. A load starts only when scroll
 * loading is enabled, more data remains and no load is already running.
 */
package com.norsalia.jy.base.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.norsalia.xfjy.base.R;

/**
 * A ListView that refreshes on a pull down and, with scroll load on, loads more when a scroll
 * brings its end into view while there is more data (OnRefreshListener.onPullUpToRefresh until
 * onPullUpRefreshComplete); a layout with the end already in view loads nothing.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private final View footer;
	private final TextView footerHint;
	private final View footerProgress;
	private boolean scrollLoadEnabled;
	private boolean loading;
	private boolean hasMoreData = true;
	private boolean endInView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, getRefreshableView(), false);
		footerHint = (TextView) footer.findViewById(R.id.pull_to_load_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.pull_to_load_footer_progressbar);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		// A pull down may start only when the first row is showing with its top inside the list;
		// an empty list also counts as ready, so it can still be refreshed.
		return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}

	public void setScrollLoadEnabled(boolean enabled) {
		// The footer is added only when loading goes from off to on, so enabling twice does not
		// add it twice; disabling leaves the footer in place.
		if (enabled && !scrollLoadEnabled) {
			getRefreshableView().addFooterView(footer, null, false);
		}
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		// With false, the footer shows the no-more-data text and onScroll stops starting loads.
		footerHint.setText(hasMoreData ? "" : getContext().getString(R.string.pull_to_refresh_no_more_data));
	}

	/**
	 * This clears loading so the next arrival at the end can load. It also blanks the hint, so
	 * call setHasMoreData(false) after it to keep the no-more-data text.
	 */
	public void onPullUpRefreshComplete() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, 7 + 4 >= 11 puts the end in view when the first visible item is 7, 4 are
		// visible and there are 11 in all; an empty list is never at its end.
		boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		// reached is true only on the call where atEnd turns true after being false, so resting at
		// the end starts one load, not one per scroll event.
		boolean reached = atEnd && !endInView;
		endInView = atEnd;
		// The loading flag blocks a second load until onPullUpRefreshComplete, and the call below
		// needs the refresh listener to be set.
		if (scrollLoadEnabled && hasMoreData && !loading && reached) {
			loading = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.pull_to_refresh_header_hint_loading);
			refreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
