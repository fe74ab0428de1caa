package com.EvvaVan.SalmanKhan.CustomClass.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup row of icon-and-title items shown under an anchor view; a tap on an item closes the popup
 * and hands the item to the listener. The orientation is LinearLayout's (0 = a horizontal row).
 */
public class ShareMenu {

    /** Title colour of the items built after it is set; shared by every menu. */
    private static int textColor = Color.BLACK;

    private final Context context;
    private final LinearLayout itemsLayout;
    private final PopupWindow popupWindow;
    private ShareMenuItemListener listener;

    public interface ShareMenuItemListener {
        void onItemClick(ShareMenuItem item);
    }

    public ShareMenu(Context context, int orientation) {
        this.context = context;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(orientation);
        popupWindow = new PopupWindow(itemsLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public static void setTextColor(int color) {
        textColor = color;
    }

    public void addItem(final ShareMenuItem item) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView itemView = new TextView(context);
        itemView.setText(item.getTitle());
        itemView.setTextColor(textColor);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setCompoundDrawablePadding(padding / 2);
        itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null)
                    listener.onItemClick(item);
            }
        });
        itemsLayout.addView(itemView);
    }

    public void setOnItemClickListener(ShareMenuItemListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
