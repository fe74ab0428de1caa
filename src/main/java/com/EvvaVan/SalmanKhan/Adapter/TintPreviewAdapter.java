/*
 * Builds a strip of 16 previews of one bitmap, each with a different colour effect. Position 0
 * shows the bitmap unfiltered and position 1 shows it in grayscale. Positions 2 through 15 each
 * multiply the image by a fixed colour resource. Each row is inflated fresh, and any error while
 * applying a filter is logged, leaving the row without its effect.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.EvvaVan.SalmanKhan.R;

@SuppressWarnings("deprecation")
public class TintPreviewAdapter extends BaseAdapter {

	Context context;
	Bitmap sourceBitmap;
	public TintPreviewAdapter(Context context,Bitmap sourceBitmap) {
		super();
		this.context = context;
		this.sourceBitmap = sourceBitmap;
	}

	@Override
	public int getCount() {
		// The count is fixed at 16, one for each case in getView's switch. Adding an effect means
		// changing both.
		return 16;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

			// The context must be an Activity for this cast to work. A new row is inflated on
			// every call, and convertView is ignored.
			View rowView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.single_raw_tint_effect, parent,
					false);
			
			if(rowView!=null){
				try{

		EffectViewHolder viewHolder = new EffectViewHolder();

		// region Initialization of parent widgets
		viewHolder.effectView = (ImageView) rowView.findViewById(R.id.iv_single_raw_effect);
		
		// A null bitmap leaves the image view empty, but the filter is still applied.
		if(sourceBitmap!=null)
		viewHolder.effectView.setImageBitmap(sourceBitmap);
		
		switch(position){
			case 0:
				viewHolder.effectView.clearColorFilter();
				break;
			case 1:
				applyGrayscaleFilter(viewHolder.effectView);
				break;
			case 2:
				// MULTIPLY scales each channel by the tint's channel divided by 255. For example,
				// a red channel of 200 under a tint red of 128 becomes about 100, so each tint
				// darkens the image toward its colour.
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.colmir_purple_pressed),PorterDuff.Mode.MULTIPLY);
				break;
			case 3:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.collage_green),PorterDuff.Mode.MULTIPLY);
				break;
			case 4:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.yellow_layout_pressed),PorterDuff.Mode.MULTIPLY);
				break;
			case 5:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.colmir_red),PorterDuff.Mode.MULTIPLY);
				break;
			case 6:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.com_facebook_blue),PorterDuff.Mode.MULTIPLY);

				break;
			case 7:

				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.lime),PorterDuff.Mode.MULTIPLY);
				break;
			case 8:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.gray_effect),PorterDuff.Mode.MULTIPLY);
				break;
			case 9:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.cyan),PorterDuff.Mode.MULTIPLY);
				break;
			case 10:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.tree),PorterDuff.Mode.MULTIPLY);
				break;
			case 11:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.purple),PorterDuff.Mode.MULTIPLY);
				break;
			case 12:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.blue_effect),PorterDuff.Mode.MULTIPLY);
				break;
			case 13:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.amber),PorterDuff.Mode.MULTIPLY);
				break;
			case 14:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.brown),PorterDuff.Mode.MULTIPLY);
				break;
			case 15:
				viewHolder.effectView.setColorFilter(context.getResources()
						.getColor(R.color.teal),PorterDuff.Mode.MULTIPLY);
				break;
		
		}
		}catch(Exception e){
			e.printStackTrace();
		}
				}

		return rowView;
	}

	/**
	 * Each output RGB channel is 0.33 times the sum of the input R, G and B, and alpha is
	 * unchanged. A pixel of (200, 100, 0) becomes 0.33 × 300 = 99 on all three channels.
	 */
	private void applyGrayscaleFilter(ImageView mImageView) {
		ColorMatrix matrix = new ColorMatrix(new float[]{0.33f, 0.33f, 0.33f, 0, 0,
				0.33f, 0.33f, 0.33f, 0, 0,
				0.33f, 0.33f, 0.33f, 0, 0,
				0, 0, 0, 1, 0});

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		mImageView.setColorFilter(filter);
	}


	static class EffectViewHolder {
		ImageView effectView;
	}
}
