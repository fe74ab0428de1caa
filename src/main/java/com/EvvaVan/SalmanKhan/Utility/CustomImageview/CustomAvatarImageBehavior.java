/*
 * Moves and shrinks a CircularImageView as a Toolbar dependency moves inside a CoordinatorLayout.
 * Layout values are cached lazily on the first callback. Each later callback compares the
 * toolbar's current Y with its first-seen Y. Below collapseRatio the avatar slides toward the
 * start inset and shrinks; above it, only the avatar's Y follows the toolbar and its full size is
 * restored.
 */
package com.EvvaVan.SalmanKhan.Utility.CustomImageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;
import com.EvvaVan.SalmanKhan.R;

public class CustomAvatarImageBehavior extends CoordinatorLayout.Behavior<CircularImageView> {

    private float toolbarY,borderWidth,collapseRatio;
    private int startY,halfToolbarHeight,avatarSize,avatarCenterX,avatarEndX;
    private Context context;

    public CustomAvatarImageBehavior(Context context, AttributeSet attrs) {
       this.context = context;
        // Without attrs borderWidth stays 0, which drops it from the collapse-ratio and
        // end-position math.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);

             a.getDimension(1, 0f);
             a.getDimension(4, 0f);
             a.getDimension(3, 0f);
             a.getDimension(2, 0f);
            borderWidth = a.getDimension(0, 0f);

            a.recycle();
        }

        this.initDimensions();

        context.getResources().getDimension(R.dimen.spacing_normal);
        context.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void cacheLayoutValues(CircularImageView avatar,  View dependency) {
        // Each value is captured only on first use, with 0 as the unset marker, so a measurement
        // that really is 0 is read again on every call.
        if (startY == 0)
            startY = (int) dependency.getY();
        if (halfToolbarHeight == 0)
            halfToolbarHeight = dependency.getHeight() / 2;
        if (avatarSize == 0)
            avatarSize = avatar.getHeight();
        if (avatarCenterX == 0)
            avatarCenterX = (int) (avatar.getX() + (avatar.getWidth() / 2));
        if (avatarEndX == 0)
            avatarEndX = this.context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + ((int)borderWidth)/2;
        if (toolbarY == 0f)
            toolbarY = dependency.getY();
        // Take avatar height 100, border 4, startY 400 and halfToolbarHeight 56: the ratio is 96 /
        // (344 * 2), about 0.14.
        if (collapseRatio == 0f)
            collapseRatio = (avatar.getHeight() - borderWidth) / ((startY - halfToolbarHeight) * 2f);
    }

    private void readImageWidth(){
        this.context.getResources().getDimension(R.dimen.image_width);
    }

    private void initDimensions(){
        readImageWidth();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircularImageView child, View dependency) {
        // Only Toolbar views count as the dependency.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircularImageView child, View dependency) {
        cacheLayoutValues(child, dependency);

        int toolbarHeight = (int)toolbarY;
        float dependencyY = dependency.getY();
        // This is the share of the first-seen toolbar Y that remains: 1 at rest, falling as the
        // toolbar moves up.
        float currentRatio = dependencyY / toolbarHeight;
        if (currentRatio < collapseRatio) {
            //animating
            float toolbarPercentage = (collapseRatio - currentRatio) / collapseRatio;
            float currentXPixels = (avatarCenterX - avatarEndX) * toolbarPercentage + child.getHeight() / 2;
            float avatarCenterHeight = child.getHeight() / 2;
            float currentYPixels = (startY - halfToolbarHeight) * (1- currentRatio);
            float currentYOffset = avatarCenterHeight + currentYPixels;
            // Shrinking is proportional to progress; at 0.28 with avatarSize 100 and border 4, the
            // side loses about 27 px, ending near 73 px.
            float currentSizePixels = (avatarSize - borderWidth) * toolbarPercentage;
            child.setX(avatarCenterX - currentXPixels);
            child.setY(startY - currentYOffset);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = (int) (avatarSize - currentSizePixels);
            lp.height = (int) (avatarSize - currentSizePixels);
            child.setLayoutParams(lp);
        } else {
            //go on normal behaviour
            float currentYPixels = (startY - halfToolbarHeight) * (1 - currentRatio);
            float avatarCenterHeight = avatarSize / 2;
            float currentYOffset = avatarCenterHeight + currentYPixels;
            child.setX(avatarCenterX - child.getWidth() / 2);
            child.setY(startY - currentYOffset);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            lp.width = avatarSize;
            lp.height = avatarSize;
            child.setLayoutParams(lp);
        }
        return true;
    }
}
