/*
 * Lets the user pick one of six colour themes and saves the choice. onCreate binds the views,
 * stores the activity as context, reads the saved index through AppPreferences and shows it with
 * selectTheme. Tapping a row goes through ThemeSelect, which maps the row id to an index and calls
 * selectTheme again. The apply button writes selectedIndex back to AppPreferences, so
 * selectedIndex is the state all three paths share.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.CircularImageView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.List;

public class ThemeSelectActivity extends BaseActivity {
    Context context;
    /**
     * Index into the bound lists: 0 is the civ_six/rl_six entry, and 1 to 5 are civ_one to
     * civ_five.
     */
    int selectedIndex=0;

    /**
     * The id order fixes the list positions. civ_six is position 0, so a list position equals the
     * theme index used everywhere else.
     */
    @BindViews({R.id.civ_six,R.id.civ_one,R.id.civ_two,R.id.civ_three,R.id.civ_four,R.id.civ_five})
    List<CircularImageView> list_circular_imageview;

    @BindViews({R.id.rl_six,R.id.rl_one,R.id.rl_two,R.id.rl_three,R.id.rl_four,R.id.rl_five})
    List<RelativeLayout> list_relative_layout;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    @BindView(R.id.tv_apply_theme)
    TextView tv_apply_theme;

    /**
     * Highlights the chosen circle by clearing every border and then giving the circle at index a
     * width of 8. For index 1 and up it also recolours the header, and on Lollipop or later the
     * status bar, from Constant's colour lists at the same index. Index 0 only moves the border
     * and leaves the current colours. Example: index 3 marks civ_three and uses
     * colorPrimaries.get(3) and colorPrimaryDarks.get(3).
     */
    private void selectTheme(int index){
        selectedIndex=index;
        for (int i=0;i<list_circular_imageview.size();i++){
            list_circular_imageview.get(i).setBorderWidth(0);
        }
        list_circular_imageview.get(index).setBorderWidth(8);

        if(index>0 && index<=Constant.colorPrimaries.size()) {
            rl_header.setBackgroundColor(getResources().getColor(Constant.colorPrimaries.get(index)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(Constant.colorPrimaryDarks.get(index)));
            }
        }
    }

    private void loadSavedTheme(){
        selectedIndex= AppPreferences.getThemeValue(context);
    }

    private void applySavedTheme(){
        selectTheme(selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_select);
        ButterKnife.bind(this);
        // context must be set before loadSavedTheme, which passes it to AppPreferences.
        context=this;
        loadSavedTheme();
        applySavedTheme();
    }
    @OnClick(R.id.tv_apply_theme)
    public void ApplyTheme(){
        // Only the current selectedIndex is saved. Picking a circle without tapping apply is not
        // saved.
        AppPreferences.setThemeValue(context,selectedIndex);
        openNavigation();
    }
    @OnClick(R.id.iv_back)
    public void SetBack() {
        onBackPressed();
    }

    /**
     * Any view id outside the six rows returns without changing the selection. rl_six maps to 0 to
     * match its first place in the bound lists.
     */
    public void ThemeSelect(View view){
        int index;
        switch (view.getId()){
            case R.id.rl_one:
                index=1;
                break;
            case R.id.rl_two:
                index=2;
                break;
            case R.id.rl_three:
                index=3;
                break;
            case R.id.rl_four:
                index=4;
                break;
            case R.id.rl_five:
                index=5;
                break;
            case R.id.rl_six:
                index=0;
                break;
            default:
                return;
        }
        selectTheme(index);
    }
}
