/*
 * Fills a RecyclerView of other apps. Each card shows an icon with rounded corners and a name, and
 * is sized to the cardWidth and cardHeight given by the caller. An icon is loaded from a file in
 * the app cache directory, or from Constant.MoreAppIcon() plus the icon name; a bitmap fetched
 * from that URL is then written to the cache file. Tapping a card opens an ACTION_VIEW intent for
 * the rate_us_link string followed by the app's package name.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.grid.GridSizeCalculator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.model.MoreApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {
    private final TypedValue typedValue = new TypedValue();
    String appLink;
    AppUtility storage;
    /**
     * Applies only when the icon file already exists in the cache. When true, the file is loaded
     * from disk; when false, the icon is fetched from the URL again.
     */
    Boolean useCache = false;
    int cardWidth, cardHeight;
    private Context context;
    private ArrayList<MoreApp> apps;

    public MoreAppRvAdapter(Context context, ArrayList<MoreApp> apps, Boolean useCache, int cardWidth, int cardHeight) {

        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        int background = typedValue.resourceId;

        this.context = context;
        this.apps = apps;
        this.storage = new AppUtility(context);
        this.useCache = useCache;

        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        // A null apps list shows as an empty list instead of throwing.
        if (apps != null)
            return apps.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MoreApp item = apps.get(position);
        final Context ctx = holder.rootView.getContext();

        holder.tv_app_name.setText(item.getAppName());
        // setSelected(true) is what starts a marquee on a TextView whose layout enables it, so a
        // long app name can scroll.
        holder.tv_app_name.setSelected(true);
        holder.tv_app_name.requestFocus();

        // Setting bound for its ImageView
        File file;
        GridSizeCalculator applyCalculation = new GridSizeCalculator();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        applyCalculation.calculate(displayMetrics);
        int a = applyCalculation.getDensity();
        int b = applyCalculation.getColumnCount();
        int c = applyCalculation.getScreenHeight();
        int d = applyCalculation.getScreenWidth();
        int ImageSideSize = (d) / (b); // ( Screen width ) / ( num of columns )
        //Set ImageView Size: a square as wide as the card, leaving the card's lower third for the name
        holder.iv_app_image.getLayoutParams().height = cardWidth;
        // Large screens: scale the size down and triple the column count
        if (d / a > 550f && c / a > 550f) {
            applyCalculation.setScreenHeight((int) Math.round(c * 0.66));
            applyCalculation.setScreenWidth((int) Math.round(applyCalculation.getScreenWidth() * 0.66));
            applyCalculation.setColumnCount(applyCalculation.getColumnCount() * 3);
        }
        // Use the cached icon file if present, otherwise download it and cache it
        file = new File(storage.getAppCacheDir(), apps.get(position).getAppIcon());
        // The cache path joins getAppCacheDir() with the icon name, so two apps sharing an icon
        // name also share one cache file.
        if (file.exists()) {
            if (useCache) {
                // RoundedCorners(20) rounds the image with a 20-pixel radius. All three branches
                // use the same transform, so cached and fetched icons look alike.
                Glide.with(ctx)
                        .load(file)
                        .apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)))
                        .into(holder.iv_app_image);
            } else {
                Glide.with(ctx)
                        .load(Constant.MoreAppIcon() + apps.get(position).getAppIcon())
                        .apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)))
                        .into(holder.iv_app_image);
            }
        } else {
            // Loading asBitmap gives onResourceReady a Bitmap that can be written to disk.
            // BitmapImageViewTarget still shows that bitmap in the ImageView.
            Glide.with(holder.rootView.getContext())
                    .asBitmap()
                    .load(Constant.MoreAppIcon() + apps.get(position).getAppIcon())
                    .apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)))
                    .into(new BitmapImageViewTarget(holder.iv_app_image) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap is displayed before it is saved, so a failed write does
                            // not blank the icon. The saved file already has the rounded corners
                            // applied.
                            super.onResourceReady(resource, transition);

                            // The file name comes from the bound position; a rebind of the holder
                            // clears this request, so the bitmap belongs to this position.
                            File file = new File(storage.getAppCacheDir(), apps.get(position).getAppIcon());
                            try {
                                if (file.exists()) {
                                    // Any existing file is deleted and a fresh empty one is
                                    // created before the bitmap is written.
                                    file.delete();
                                }
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                FileOutputStream out = new FileOutputStream(file);
                                // PNG is lossless, so compress ignores the quality value 10 and
                                // stores the bitmap at full detail.
                                resource.compress(Bitmap.CompressFormat.PNG, 10, out);
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appLink is a shared field, overwritten on each tap with rate_us_link plus the
                // tapped app's package name.
                appLink = ctx.getString(R.string.rate_us_link) + apps.get(position).getAppPackage();
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
            }
        });

        // The card size is forced on every bind from the values passed to the constructor,
        // overriding whatever size the layout gives.
        holder.cardView.getLayoutParams().width = cardWidth;
        holder.cardView.getLayoutParams().height = cardHeight;
    }


    @Override
    public MoreAppRvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singel_raw_more_app, parent, false);

        // Each item root takes the parent's full width and wraps its content in height;
        // onBindViewHolder then sets the card's own size inside it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is in raw pixels, not dp: 5 on the left, top and right, and 0 at the bottom.
        view.setPadding(5, 5, 5, 0);
        return new MyViewHolder(view);
    }

    /**
     * Holds the row views bound by ButterKnife plus rootView. rootView carries the click listener
     * and supplies the Context for Glide and the intent.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.iv_app_image)
        ImageView iv_app_image;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.cv_more_app)
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
