/*
 * Binds an expandable list with two kinds of rows. Groups are titled headers with a rotating
 * arrow; children are ItemDetails rows showing a name, an age and a reformatted birth date. The
 * base ExpandableAdapter picks group or child and calls the matching create and bind methods here,
 * with groups cast to ExpandableGroup and children to ItemDetails. Tapping a child row opens the
 * profile screen, and tapping its photo opens the birthday card screen. The cake icon on a child
 * turns green when its stored month and day match the helper's current month plus one and its
 * current date.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ItemDetails;

import com.EvvaVan.SalmanKhan.Activity.BirthdayCardActivity;
import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableChildViewHolder;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableGroup;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableGroupViewHolder;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableItem;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.List;

public class SingerExpandableAdapter extends ExpandableAdapter<SingerExpandableAdapter.SingerGroupHolder, SingerExpandableAdapter.SingerItemHolder> {
    AppUtility helper;
    private LayoutInflater inflater;
    private Context context;


    public SingerExpandableAdapter(Context context, List<? extends ExpandableItem> expandableItems) {
        super(expandableItems);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        helper = new AppUtility(context);
    }

    @Override
    public SingerGroupHolder onCreateGroupViewHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.single_raw_header, parent, false);
        return new SingerGroupHolder(view);
    }

    @Override
    public SingerItemHolder onCreateChildViewHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.single_raw_hint, parent, false);
        return new SingerItemHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(SingerGroupHolder holder, int position, ExpandableItem item) {
        // Every group item must be an ExpandableGroup, or this cast fails.
        holder.bindGroup((ExpandableGroup) item);
    }

    @Override
    public void onBindChildViewHolder(SingerItemHolder holder, int position, Object item) {
        // Child items must be ItemDetails, or this cast fails.
        holder.bind((ItemDetails) item);
    }

    public class SingerGroupHolder extends ExpandableGroupViewHolder {
        TextView titleView;
        ImageView arrowView;

        private SingerGroupHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_header);
            this.arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow_expand);
        }

        public void bindGroup(ExpandableGroup item) {
            this.titleView.setText(item.getTitle());
        }

        @Override
        public void onExpansionToggled(boolean animate) {
            super.onExpansionToggled(animate);
            RotateAnimation rotate;
            if (animate) {
                rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            arrowView.startAnimation(rotate);
        }

        @Override
        public void setExpanded(boolean animate) {
            // Sets the resting rotation with no animation: 180 degrees when the flag is true, 0
            // otherwise.
            super.setExpanded(animate);
            if (animate) {
                arrowView.setRotation(180);
            } else {
                arrowView.setRotation(0);
            }
        }

    }

    public class SingerItemHolder extends ExpandableChildViewHolder {
        View rootView;
        TextView nameView;
        TextView ageView;
        TextView countView;
        ImageView photo;
        FrameLayout pinFrame;


        private SingerItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.photo = (ImageView) itemView.findViewById(R.id.iv_actor);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_single_raw);
            this.ageView = (TextView) itemView.findViewById(R.id.tv_age);
            this.countView = (TextView) itemView.findViewById(R.id.tv_count);
            this.pinFrame = (FrameLayout) itemView.findViewById(R.id.fl_pin_header);

            // Fixes the pin frame's width to the name_padding dimension and stretches it to the
            // full row height.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemView.getResources().getDimensionPixelSize(R.dimen.name_padding), ViewGroup.LayoutParams.MATCH_PARENT);
            this.pinFrame.setLayoutParams(param);
        }

        public void bind(final ItemDetails item) {
            this.nameView.setText(item.getName());
            // The helper derives the age from the same date string that the count view shows
            // reformatted.
            this.ageView.setText("(" + helper.getAgeFromBirthDate(item.getDateOfBirth()) + ")");

            this.countView.setText(helper.reformatUsDateToDmy(item.getDateOfBirth()));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen gets the name under the extra key "Singer_name"; the
                    // photo click below uses "name".
                    Intent intent = new Intent(context, SingerProfileActivity.class);
                    intent.putExtra("Singer_name", item.getName());
                    context.startActivity(intent);
                }
            });

            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BirthdayCardActivity.class);
                    intent.putExtra("name", item.getName());
                    context.startActivity(intent);
                }
            });


            // Reads characters 0-1 as the month and 3-4 as the day. For "07/15/1990" the cake
            // turns green only when getCurrentMonth() + 1 is 7 and getCurrentDate() is 15; in
            // every other case it stays gray.
            try {
                // A null, short or non-numeric date throws here; the catch shows the gray cake.
                if (item.getDateOfBirth() != null && Integer.valueOf(item.getDateOfBirth().substring(0, 2)) == (helper.getCurrentMonth() + 1)) {
                    int inputDateDd = Integer.valueOf(item.getDateOfBirth().substring(3, 5));
                    if (inputDateDd == helper.getCurrentDate()) {
                        // Every branch sets the same cake drawable; only the colour filter
                        // differs.
                        photo.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.vac_cake));
                        photo.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
                    } else {
                        photo.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.vac_cake));
                        photo.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    photo.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.vac_cake));
                    photo.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                e.printStackTrace();
                photo.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.vac_cake));
                photo.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
