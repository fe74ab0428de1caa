package com.EvvaVan.SalmanKhan.CustomClass.ScaleRateBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Read-only five-star bar of the movie Info tab; setRating takes 0 to 5 in half-star steps.
 */
public class BaseRatingBar extends RatingBar {

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
