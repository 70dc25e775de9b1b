/*
 * Lists favourite items with a share button on each row and keeps them in step with favourites
 * stored through SharedPreference. The caller's list is kept as status and is also handed to
 * ArrayAdapter, and getCount and getItem read status directly. getView recycles rows through a
 * ViewHolder kept in the row's tag, re-binding text, tags and listeners on every call. Sharing
 * looks up the item's text by id among the stored favourites, and tapping a row removes that
 * favourite and saves the shortened list.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.pridalor.hindinonvegstory.R;
import app.pridalor.hindinonvegstory.SharedPreference;
import app.pridalor.hindinonvegstory.TextViewHirakaku;

import beans.favourite;

import java.util.List;

public class ProductListAdapter extends ArrayAdapter<favourite> {
	
	private Context context;
	List<favourite> status;
	/**
	 * Overwritten on every getView call; the click handlers take their item from the row's
	 * ViewHolder or the button tag instead.
	 */
	favourite fav;
	SharedPreference sharedPreference;
	
	public ProductListAdapter(Context context, List<favourite> status ) {
		super(context, R.layout.favourite_list_item, status);
		
		this.context = context;
		this.status = status;
		sharedPreference = new SharedPreference();
	}
	@Override
	public int getCount() {
	return status.size();
	}

	@Override
	public favourite getItem(int position) {
	return status.get(position);
	}

	@Override
	public long getItemId(int position) {
	// Every row reports id 0.
	return 0;
		 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.favourite_list_item, null);
		viewHolder = new ViewHolder();
		viewHolder.statusTxt = (TextViewHirakaku) convertView.findViewById(R.id.txt_status);
		viewHolder.removeFavouriteTxt = (TextView) convertView.findViewById(R.id.button_remove_favourite);
		viewHolder.shareButton = (Button) convertView.findViewById(R.id.button_share);
		// The row click handler reads this holder back from the tag.
		convertView.setTag(viewHolder);
		} else {
		viewHolder = (ViewHolder) convertView.getTag();
		}
		fav = getItem(position);
		// Storing the item in the holder lets the row click handler find the row's current item
		// after it is recycled.
		viewHolder.fav = fav;
		
		viewHolder.statusTxt.setText(Html.fromHtml(fav.getStatus()));
		viewHolder.removeFavouriteTxt.setText(context.getResources().getString(R.string.remove_favourite));
		// Both tags carry the favourite id, and the share handler reads it back from the button.
		viewHolder.removeFavouriteTxt.setTag(fav.getId());
		viewHolder.shareButton.setTag(fav.getId());
		viewHolder.statusTxt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
		}});
		
		viewHolder.shareButton.setOnClickListener(new View.OnClickListener(){
		
		public void onClick(View v) {
			try {
			Button btnText = (Button)v;
			String id = btnText.getTag().toString();
			// Reads the text from stored favourites, not from this adapter's list. An id that is
			// not stored yields an empty favourite whose null status throws below and is caught.
			String status = getObject(id).getStatus();
			String appname = context.getResources().getString(R.string.app_name);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// The shared text is the status with its HTML markup converted to plain text, followed
			// by a newline and the app name.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(status.toString()) +"\n "+appname+" ");
			context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}});
		
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
		try {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		favourite fav = viewHolder.fav;
		// Goes through this adapter's remove, which also saves the list.
		remove(fav);
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		
		}});
		return convertView;
		}
	private class ViewHolder {
		TextViewHirakaku statusTxt;
		TextView removeFavouriteTxt;
		Button shareButton;
		
		favourite fav;
		}
	
	/**
	 * Returns a copy of the first stored favourite whose id matches. If none match or nothing is
	 * stored, it returns a favourite with null id and status.
	 */
	public favourite getObject(String shayari_id) {
		favourite temp = new favourite();
		List<favourite> fav = sharedPreference.getFavorites(context);
		if (fav != null) {
			for (favourite product : fav) {
				if (product.getId().equals(shayari_id)) {
					temp = new favourite(product.getId(),product.getStatus());
					break;
				}
			}
		}
		return temp;
	}
	/**
	 * Adds to the adapter, whose list is the status list.
	 */
	@Override
	public void add(favourite f)
	{
		super.add(f);
		notifyDataSetChanged();
	}
	@Override
	public void remove(favourite f) {
		super.remove(f);
		status.remove(f);
		// Saves the whole remaining list, so the stored favourites match what is shown.
		sharedPreference.saveFavorites(context, status);
		notifyDataSetChanged();
	}
				
}
