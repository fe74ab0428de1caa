/*
 * Fills a list or grid with colour swatches, one per entry in the supplied list of colour resource
 * ids. Each row inflates a fresh layout and loads the circle drawable. Its inner circle layer is
 * recoloured from the list entry at that position and given a white border, and that layer is set
 * as the row's image.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

public class ColorCircleAdapter extends BaseAdapter{

	Context context;
	/**
	 * Holds colour resource ids, not colour values. getView resolves them through
	 * ContextCompat.getColor, so raw ARGB ints here would fail to resolve.
	 */
	ArrayList<Integer> colorList;

	public ColorCircleAdapter(Context context, ArrayList<Integer> colorList) {
		super();
		this.context = context;
		this.colorList = colorList;
	}

	@Override
	public int getCount() {
		// One swatch per list entry, so an empty list shows no swatches.
		return colorList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, or this cast throws. convertView is ignored, so every
		// call inflates a new row.
		View rowView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.single_raw_text_color, parent,
				false);

		ColorViewHolder viewHolder = new  ColorViewHolder();

		// region Initialization of parent widgets
		viewHolder.colorView = (ImageView) rowView.findViewById(R.id.iv_single_raw_color);
		// mutate() gives this row its own drawable state. Without it, setting the colour could
		// change the shared drawable used by every other swatch.
		LayerDrawable parentLayerDrawable = (LayerDrawable) ContextCompat
				.getDrawable(context, R.drawable.circle_blue).mutate();
		GradientDrawable currentGradientDrawable = (GradientDrawable)parentLayerDrawable
				.findDrawableByLayerId(R.id.my_circle_blue);

		currentGradientDrawable.setColor(ContextCompat.getColor(context,
				colorList.get(position)));
		// The border is 2 pixels wide. setStroke takes raw pixels, not dp.
		currentGradientDrawable.setStroke(2, Color.WHITE);
		viewHolder.colorView.setImageDrawable(currentGradientDrawable);

		return rowView;
	}

	static class ColorViewHolder {
		 ImageView colorView;
	}
}
