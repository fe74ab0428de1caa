/*
 * Moves and shrinks a circular avatar inside a CoordinatorLayout as a sibling Toolbar scrolls. The
 * constructor keeps a border width from styled attributes. On each toolbar change,
 * onDependentViewChanged first caches layout metrics from the first measurement, then compares the
 * toolbar's current Y with its first Y. While that ratio stays above a threshold, the avatar keeps
 * its full size and only slides vertically. Below the threshold it moves toward the start inset
 * and shrinks toward the border width.
 */
package com.EvvaVan.SalmanKhan.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;

/**
 * This behaviour moves and resizes the {@link CircularImageView} as the toolbar it depends on moves.
 */
public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircularImageView> {

    private int toolbarHalfHeight;
    private float scrollRange;
    private int toolbarTop;
    private int avatarHeight;
    private float borderWidth;
    private float shrinkFactor;
    private int centerX;
    private int startX;
    private Context context;


    public AvatarImageBehavior(Context context, AttributeSet attrs) {

        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);

            a.getDimension(1, 0);
            a.getDimension(4, 0);
            a.getDimension(3, 0);
            a.getDimension(2, 0);
            borderWidth = a.getDimension(0, 0);
            a.recycle();
        }

        init();

        context.getResources().getDimension(R.dimen.spacing_normal);
        context.getResources().getDimension(R.dimen.spacing_normal);

    }


    private void updateLayoutMetrics(CircularImageView avatar, View dependency) {
        // Zero means "not yet measured", so each metric is captured once and then fixed; a metric
        // that really is 0 is read again on every call.
        if (toolbarTop == 0) {
            toolbarTop = (int) dependency.getY();
        }

        if (toolbarHalfHeight == 0) {
            toolbarHalfHeight = dependency.getHeight() / 2;
        }

        if (avatarHeight == 0) {
            avatarHeight = avatar.getHeight();
        }

        if (centerX == 0) {
            centerX = (int) (avatar.getX() + avatar.getWidth()/2);
        }

        if (startX == 0) {
            startX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (int) borderWidth / 2;
        }

        if (scrollRange == 0) {
            scrollRange = dependency.getY();
        }

        if (shrinkFactor == 0) {
            // Example: avatar height 100, border 4, toolbar top 300, half height 28 gives 96 / 544
            // ≈ 0.176.
            shrinkFactor = (avatar.getHeight() - borderWidth) / ((toolbarTop - toolbarHalfHeight) * 2.0F);
        }
    }

    private void loadImageWidth() {
        int imageWidth = (int) context.getResources().getDimension(R.dimen.image_width);
    }

    private void init() {

        loadImageWidth();

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircularImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircularImageView avatar, View dependency) {

        updateLayoutMetrics(avatar, dependency);

        int offset = (int)scrollRange;
        // This is 1 while the toolbar is at its first position and falls toward 0 as it moves up.
        // If the first Y was 0, the float division gives NaN or Infinity, which fails the test
        // below and takes the growing branch.
        float collapsingFactor = dependency.getY() / offset;

        // Shrinking
        if (collapsingFactor < shrinkFactor) {

            // Scale is 0 at the threshold and 1 when the ratio reaches 0. Example: threshold 0.176
            // and ratio 0.088 give 0.5, so a 100px avatar with border 4 shrinks by 48 to 52px.
            float scale = (shrinkFactor - collapsingFactor) / shrinkFactor;

            float xDiff = centerX - startX;
            float ref = avatar.getHeight() / 2;
            float dX = ref + (xDiff * scale);

            float yDiff = toolbarTop - toolbarHalfHeight;
            float dY = ref + (yDiff * (1 - collapsingFactor));

            avatar.setX(centerX - dX);
            avatar.setY(toolbarTop - dY);

            float avatarResize = ((avatarHeight - borderWidth) * scale);
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) avatar.getLayoutParams();
            params.width = (int) (avatarHeight - avatarResize);
            params.height = (int) (avatarHeight - avatarResize);
            avatar.setLayoutParams(params);

        }
        //Growing
        else {

            // At ratio 1 the avatar's centre sits on the toolbar's first top edge, and it rises as
            // the ratio drops.
            float dY = (toolbarTop - toolbarHalfHeight) * (1 - collapsingFactor);
            float ref = avatarHeight / 2;
            float startY = ref + dY;

            avatar.setX(centerX - avatar.getWidth()/2);
            avatar.setY(toolbarTop - startY);

            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) avatar.getLayoutParams();
            params.width = avatarHeight;
            params.height = avatarHeight;
            avatar.setLayoutParams(params);

        }

        // Returning true reports that the avatar's position or size changed.
        return true;
    }
}
