/*
 * Turns each story bean into a row of the layout given at construction: the text is rendered from
 * HTML and the view count is formatted through the total_view string. Rows are reused when the
 * list hands back a convertView, and the click listener is set anew on every bind, so a reused row
 * opens the story now bound to it.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.pridalor.hindinonvegstory.R;
import app.pridalor.hindinonvegstory.SayariDetailsScreenActivity;

import beans.MainItembean;

import java.util.List;

/**
 * Rows of the story list. The given list is the adapter's data, so pages added later land in it.
 * Tapping a row opens the story's detail screen.
 */
@SuppressWarnings("deprecation")
public class EndlessAdapter extends ArrayAdapter<MainItembean> {

	private Context context;
	private int layoutId;

	public EndlessAdapter(Context context, List<MainItembean> items, int layoutId) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself; parent is still
			// passed so the layout's params apply.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		final MainItembean mainItembean = getItem(position);
		((TextView) convertView.findViewById(R.id.textview_sayari)).setText(Html
				.fromHtml(mainItembean.getSayariContent()));
		((TextView) convertView.findViewById(R.id.textview_total_view)).setText(context
				.getResources().getString(R.string.total_view, mainItembean.getTotal_view()));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, SayariDetailsScreenActivity.class);
				// The detail screen and its tests read the story back under this same "bean" key.
				i.putExtra("bean", mainItembean);
				context.startActivity(i);
			}
		});
		return convertView;
	}
}
