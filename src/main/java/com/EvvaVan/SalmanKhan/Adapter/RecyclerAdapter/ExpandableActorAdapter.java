/*
 * Shows actors in expandable groups: one header per ActorMonthGroup with its title and an arrow,
 * and one child row per MediaItem with name, age and birth date. The base ExpandableAdapter
 * decides which rows exist and calls the create and bind methods here. The child holders use the
 * outer AppUtility to work out the age, reformat the date and read today's month and day. Tapping
 * a child row opens ActorProfileActivity and tapping its image opens BirthdayCardActivity, both
 * keyed by the actor's name, and the cake icon turns green only when the birth month and day match
 * today.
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

import app.model.MediaItem;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.BirthdayCardActivity;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ActorMonthGroup;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableChildViewHolder;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableGroupViewHolder;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableItem;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.List;

public class ExpandableActorAdapter extends
        ExpandableAdapter<ExpandableActorAdapter.HeaderViewHolder, ExpandableActorAdapter.ActorHintViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the child holders, which are inner classes and use it for all date work.
     */
    AppUtility utility;
    public ExpandableActorAdapter(Context context, List<? extends ExpandableItem> groups) {
        super(groups);
        this.context = context;
        inflater = LayoutInflater.from(context);
        utility =new AppUtility(context);
    }

    @Override
    public ActorHintViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_raw_hint, parent, false);
        return new ActorHintViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ActorHintViewHolder holder, int flatPosition,  Object groups) {
        // The child object is cast straight to MediaItem; any other type stored under a group
        // throws ClassCastException.
        holder.bind( (MediaItem) groups, context);
    }

    @Override
    public void onBindGroupViewHolder( HeaderViewHolder holder, int groupPosition,
         ExpandableItem group) {
        // Groups must be ActorMonthGroup instances, whose title fills the header.
        holder.bind((ActorMonthGroup) group);
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder( ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_raw_header, parent, false);
        return new HeaderViewHolder(view);
    }
    /**
     * Child row for one actor; it looks its views up once by id and sets the size of the pin
     * frame.
     */
    public class ActorHintViewHolder extends ExpandableChildViewHolder {
        View itemView;
        ImageView actorImage;
        TextView nameView;
        TextView countView;
        TextView ageView;
        FrameLayout pinLayout;
        private ActorHintViewHolder( View itemView) {
            super(itemView);
            this.itemView = itemView;
            actorImage = itemView.findViewById(R.id.iv_actor);
            nameView = itemView.findViewById(R.id.tv_single_raw);
            ageView = itemView.findViewById(R.id.tv_age);
            countView = itemView.findViewById(R.id.tv_count);
            pinLayout = itemView.findViewById(R.id.fl_pin_header);

            // Fixed width from the name padding dimension, full height
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    itemView.getResources()
                            .getDimensionPixelSize(R.dimen.name_padding), LinearLayout.LayoutParams.MATCH_PARENT);
            // These params replace whatever layout params the frame got from the XML layout.
            pinLayout.setLayoutParams(params);
        }

        public void bind(final MediaItem item, final Context context) {
            nameView.setText(item.getName());
            // The age comes from AppUtility and is wrapped in parentheses, so an age of 52 shows
            // as "(52)".
            ageView.setText("("+utility.getAgeFromBirthDate(item.getDateOfBirth())+")");
            // countView shows the birth date as reformatted by AppUtility.
            countView.setText(utility.reformatUsDateToDmy(item.getDateOfBirth()));
            // Listeners are set again on every bind, so a recycled holder opens the actor it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActorProfileActivity.class);
                    intent.putExtra("Actor_name", item.getName());
                    context.startActivity(intent);
                }
            });
            actorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BirthdayCardActivity.class);
                    intent.putExtra("name", item.getName());
                    context.startActivity(intent);
                }
            });
            // Characters 0-1 of the birth date are read as the month and characters 3-4 as the
            // day. getCurrentMonth is compared after adding 1, so a current month index of 6 needs
            // a birth month of 7. Any parse error, such as a short or non-numeric date, is caught
            // and printed, and the icon shows the gray cake.
            try{
                // Birthday today: green cake, otherwise gray
                if (item.getDateOfBirth() !=null && Integer.valueOf(item.getDateOfBirth().substring(0,2))==utility.getCurrentMonth()+1){
                    // Same month as today: the cake is green on the exact day and gray on any
                    // other day.
                    if (Integer.valueOf(item.getDateOfBirth().substring(3,5))==utility.getCurrentDate()){
                        actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                        actorImage.setColorFilter(ContextCompat.getColor(context,R.color.green), PorterDuff.Mode.SRC_IN);
                    }else {
                        actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                        actorImage.setColorFilter(ContextCompat.getColor(context,R.color.gray), PorterDuff.Mode.SRC_IN);

                    }
                }else{
                    // Other months and a null birth date also get the gray cake.
                    actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                    actorImage.setColorFilter(ContextCompat.getColor(context,R.color.gray), PorterDuff.Mode.SRC_IN);


                }
            }catch (Exception e){
                e.printStackTrace();
                actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                actorImage.setColorFilter(ContextCompat.getColor(context,R.color.gray), PorterDuff.Mode.SRC_IN);
            }

        }
    }
    /**
     * Header row for one month group, with a title and an expand arrow.
     */
    public class HeaderViewHolder extends ExpandableGroupViewHolder {
        TextView titleView;
        ImageView arrowView;
        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_header);
            arrowView = itemView.findViewById(R.id.iv_arrow_expand);
        }

        /**
         * Only the title is set here; the arrow is moved by onExpansionToggled and setExpanded.
         */
        public void bind(ActorMonthGroup actorMonthSort) {
            titleView.setText(actorMonthSort.getTitle());
        }
        @Override
        public void onExpansionToggled(boolean shouldExpand) {
            super.onExpansionToggled(shouldExpand);
            RotateAnimation rotate;
            // Both directions end at 0 after a half turn: expanding starts from 180 degrees and
            // collapsing from -180. Each takes 200 ms, and setFillAfter keeps the last frame once
            // the animation ends.
            if (shouldExpand) {
                // rotate half circle
                rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            } else {
                rotate = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            }
            rotate.setDuration(200L);
            rotate.setFillAfter(true);
            arrowView.startAnimation(rotate);
        }
        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            // Sets the resting angle without animation: 180 degrees when expanded, 0 when
            // collapsed.
            arrowView.setRotation(expanded ? 180f : 0f);
        }
    }
}
