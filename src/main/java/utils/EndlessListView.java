/*
 * Loading works as a latch: onScroll sets isLoading and adds the footer before calling loadData,
 * and only addNewData clears it, so the listener gets one call per page until that page arrives.
 * setAdapter must come before setListener, since onScroll reads the adapter as soon as a listener
 * is set.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import beans.MainItembean;

import java.util.List;

/**
 * A list that asks its listener for more rows once its last row is shown, with the loading view as
 * footer until addNewData brings them.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	private View footer;
	private boolean isLoading;
	private EndlessListener listener;
	private EndlessAdapter adapter;

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setLoadingView(int layoutId) {
		footer = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
	}

	public void setAdapter(EndlessAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;
	}

	public void setListener(EndlessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 5 rows and rows 0 to 4 visible, 0 + 5 >= 5 fires; the count check keeps an
		// empty list from asking for more.
		if (listener != null && !isLoading && adapter.getCount() > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			isLoading = true;
			addFooterView(footer);
			listener.loadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void addNewData(List<MainItembean> data) {
		removeFooterView(footer);
		adapter.addAll(data);
		isLoading = false;
	}

	public interface EndlessListener {
		void loadData();
	}
}
