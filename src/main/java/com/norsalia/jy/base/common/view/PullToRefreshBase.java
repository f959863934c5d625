/*
 * The layout is a vertical LinearLayout with the header above T. onInterceptTouchEvent watches
 * each gesture and takes it from T once it becomes a pull. onTouchEvent then sizes the header from
 * the finger's travel and decides, on release, between refreshing and collapsing. The fields
 * downY, pulling and refreshing carry this state across events: refreshing stays true until
 * onPullDownRefreshComplete, and no new pull can start while it is true.
 */
package com.norsalia.jy.base.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.norsalia.xfjy.base.R;

/**
 * A view over a refreshable view T with a header: pulling down while T shows its top opens the
 * header, and letting go past the header's height refreshes (OnRefreshListener.onPullDownToRefresh)
 * until onPullDownRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final View header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View headerProgress;
	private final int refreshHeight;
	private final int touchSlop;
	protected OnRefreshListener<T> refreshListener;
	private float downY;
	private boolean pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerHint = (TextView) header.findViewById(R.id.pull_to_refresh_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.pull_to_refresh_header_time);
		headerProgress = header.findViewById(R.id.pull_to_refresh_header_progressbar);
		// The header starts at height 0, so it takes no space until a pull; setHeaderHeight
		// changes only this height.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The threshold is 60 dp in pixels; at density 3 it is 180 px, which takes 360 px of
		// finger travel, since the header grows at half the travel.
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		// A move must exceed the touch slop before it counts as a pull, so taps and small jitters
		// still reach T.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether T shows its top, so that a pull down opens the header. */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	/** Pulling up to load is not written: the one caller turns it off and loads by scrolling. */
	public void setPullLoadEnabled(boolean enabled) {
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerTime.setText(label);
	}

	/**
	 * The caller makes this call when the refresh ends. It clears refreshing so the next pull can
	 * start, and it collapses the header.
	 */
	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
		setHeaderHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A down resets the gesture and returns false, so T still receives the down and can handle
		// taps and scrolls.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing
				&& event.getY() - downY > touchSlop && isReadyForPullDown()) {
			pulling = true;
		}
		// Once this returns true, the rest of the gesture comes to onTouchEvent and T no longer
		// gets it.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		// The header grows at half the finger's travel; for example, 300 px down gives 150 px. The
		// max keeps it at 0, never negative, when the finger moves back above its start.
		int height = (int) Math.max(0, (event.getY() - downY) / 2);
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setHeaderHeight(height);
			headerHint.setText(height >= refreshHeight ? R.string.pull_to_refresh_header_hint_ready
					: R.string.pull_to_refresh_header_hint_normal);
		} else if (event.getAction() == MotionEvent.ACTION_UP && height >= refreshHeight) {
			pulling = false;
			refreshing = true;
			setHeaderHeight(refreshHeight);
			headerHint.setText(R.string.pull_to_refresh_header_hint_loading);
			headerProgress.setVisibility(View.VISIBLE);
			refreshListener.onPullDownToRefresh(this);
		} else if (event.getAction() != MotionEvent.ACTION_DOWN) {
			pulling = false;
			setHeaderHeight(0);
		}
		return true;
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		// requestLayout is needed so that the LinearLayout measures the new height; changing the
		// parameter alone does not redraw.
		header.requestLayout();
	}
}
