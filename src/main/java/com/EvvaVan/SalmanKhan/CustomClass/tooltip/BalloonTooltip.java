package com.EvvaVan.SalmanKhan.CustomClass.tooltip;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A first-run hint: a rounded balloon holding a layout, with an arrow pointing at an anchor view,
 * laid over the whole screen on a tinted overlay. The gravity of the content layout puts the
 * balloon below (BOTTOM), above (TOP) or over the middle of (CENTER, no arrow) the anchor. The
 * settings stay after dismiss(), so one tooltip can be re-anchored and shown again.
 */
public class BalloonTooltip {

    private final Activity activity;
    private View anchorView;
    private int balloonColor = 0xEE4D4D4D;
    private int overlayColor = 0x00000000;
    private float cornerRadius;
    private float arrowSize;
    private float elevation;
    private int layoutRes;
    private int gravity = Gravity.BOTTOM;
    private int margin;
    private boolean cancelable = true;
    private View.OnTouchListener outsideTouchListener;
    private final SparseArray<View.OnClickListener> childClickListeners = new SparseArray<>();
    private FrameLayout overlay;

    private BalloonTooltip(Activity activity) {
        this.activity = activity;
        arrowSize = 8 * activity.getResources().getDisplayMetrics().density;
    }

    public static BalloonTooltip create(Activity activity) {
        return new BalloonTooltip(activity);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setBalloonColor(int color) {
        balloonColor = color;
    }

    public void setBackgroundColor(int color) {
        setBalloonColor(color);
    }

    /** Colour laid over the screen behind the balloon. */
    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public void setTextColor(int color) {
        setOverlayColor(color);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setContentLayout(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public void setLayout(int layoutRes, int gravity) {
        setContentLayout(layoutRes, gravity);
    }

    /** Space kept between the balloon and the left and right screen edges. */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOffset(int margin) {
        setMargin(margin);
    }

    /** Whether a touch outside the balloon closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Called for a touch outside the balloon, after a cancelable tooltip has closed. */
    public void setOutSideTouchHideListener(View.OnTouchListener listener) {
        outsideTouchListener = listener;
    }

    /** Click listener for the view with this id inside the content layout. */
    public void setChildClickListener(int id, View.OnClickListener listener) {
        childClickListeners.put(id, listener);
        if (overlay != null && overlay.findViewById(id) != null)
            overlay.findViewById(id).setOnClickListener(listener);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        setChildClickListener(id, listener);
    }

    public void show() {
        dismiss();
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(overlayColor);

        final Balloon background = new Balloon();
        final FrameLayout balloon = new FrameLayout(activity);
        balloon.setBackground(background);
        balloon.setElevation(elevation);
        int arrow = (int) arrowSize;
        balloon.setPadding(0, gravity == Gravity.BOTTOM ? arrow : 0, 0, gravity == Gravity.TOP ? arrow : 0);
        View content = LayoutInflater.from(activity).inflate(layoutRes, balloon, false);
        balloon.addView(content);
        for (int i = 0; i < childClickListeners.size(); i++) {
            View child = content.findViewById(childClickListeners.keyAt(i));
            if (child != null)
                child.setOnClickListener(childClickListeners.valueAt(i));
        }
        balloon.setClickable(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        overlay.addView(balloon, params);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN)
                    return true;
                if (cancelable)
                    dismiss();
                if (outsideTouchListener != null)
                    outsideTouchListener.onTouch(v, event);
                return true;
            }
        });
        // The balloon is placed against the anchor once both are laid out.
        overlay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                int[] anchor = new int[2];
                int[] origin = new int[2];
                anchorView.getLocationInWindow(anchor);
                v.getLocationInWindow(origin);
                float top = anchor[1] - origin[1];
                float bottom = top + anchorView.getHeight();
                balloon.setTranslationY(gravity == Gravity.TOP ? top - balloon.getHeight()
                        : gravity == Gravity.BOTTOM ? bottom : (top + bottom - balloon.getHeight()) / 2);
                float inset = cornerRadius + arrowSize;
                background.arrowX = Math.max(inset, Math.min(balloon.getWidth() - inset,
                        anchor[0] - origin[0] + anchorView.getWidth() / 2f - balloon.getLeft()));
                background.invalidateSelf();
            }
        });
        // Added on the next pass of the main loop: show() may run inside a layout pass (a list's
        // getView), where the new view would not be laid out.
        final FrameLayout shown = overlay;
        root.post(new Runnable() {
            @Override
            public void run() {
                if (overlay == shown)
                    root.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null)
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    /** The balloon's shape: a rounded body and, unless centred, an arrow towards the anchor. */
    private class Balloon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float arrowX;

        @Override
        public void draw(Canvas canvas) {
            paint.setColor(balloonColor);
            Rect bounds = getBounds();
            boolean up = gravity == Gravity.BOTTOM, down = gravity == Gravity.TOP;
            RectF body = new RectF(bounds.left, bounds.top + (up ? arrowSize : 0), bounds.right, bounds.bottom - (down ? arrowSize : 0));
            canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint);
            if (up || down) {
                float edge = up ? body.top : body.bottom;
                Path path = new Path();
                path.moveTo(arrowX - arrowSize, edge);
                path.lineTo(arrowX, up ? bounds.top : bounds.bottom);
                path.lineTo(arrowX + arrowSize, edge);
                path.close();
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
