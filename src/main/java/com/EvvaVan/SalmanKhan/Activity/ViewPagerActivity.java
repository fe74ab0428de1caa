/*
 * Pages through Dialogue items from the launching intent, opening at the passed position. Left and
 * right arrow icons step one page and hide at the ends. onCreate binds the views, then
 * loadIntentExtras reads movieList, position and category, then setupViewPager builds the adapter
 * and sets the arrows' visibility and clicks. Arrow visibility is set once at start and again
 * inside the page callback.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.DialoguePagerAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    ArrayList<Dialogue> movieList;
    String category="";
    DialoguePagerAdapter adapter;
    /**
     * Starting page. Bundle.getInt gives 0 when the extra is absent.
     */
    int position=0;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;

    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    private void loadIntentExtras()      {

        iv_search.setVisibility(View.GONE);
        new AppUtility(this);
        new DatabaseHelper(this);

        ////// Load parcel data passed in the intent /////////
        try {
            // Any failure here is only printed, which leaves movieList null for setupViewPager.
            movieList = (ArrayList<Dialogue>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        position=getIntent().getExtras().getInt("Selected_position");
        category=getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(category);
    }
    private void setupViewPager(){
        adapter = new DialoguePagerAdapter(this, movieList, category);
        viewPager.setAdapter(adapter);
        // The jump to position happens before the listener is attached, so the starting arrow
        // state is computed below rather than by the callback.
        viewPager.setCurrentItem(position);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(movieList.size()!=1){
                    if(viewPager.getCurrentItem()==0){
                        iv_left_arrow.setVisibility(View.GONE);
                        iv_right_arrow.setVisibility(View.VISIBLE);
                    }
                    else{
                        iv_left_arrow.setVisibility(View.VISIBLE);
                        if(movieList.size()==viewPager.getCurrentItem()+1){
                            iv_right_arrow.setVisibility(View.GONE);
                        }else{
                            iv_right_arrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starting state: the three checks apply in turn. A single item hides both arrows, page 0
        // hides the left one, and the last page hides the right one; any arrow not hidden keeps
        // the visibility it has in the layout.
        if(movieList.size()==1){
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }
        if(viewPager.getCurrentItem()==0){
            iv_left_arrow.setVisibility(View.GONE);
        }
        if(movieList.size()==viewPager.getCurrentItem()+1){
            iv_right_arrow.setVisibility(View.GONE);
        }

        iv_left_arrow.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // At page 0 the same page is set again, so a left click never asks for a page
                // below 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem()!=0?viewPager.getCurrentItem()-1:viewPager.getCurrentItem());
            }
        });

        iv_right_arrow.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Advances one page unless the current item equals movieList.size(). ViewPager
                // caps any requested page at its last index.
                viewPager.setCurrentItem(viewPager.getCurrentItem()!=movieList.size()?viewPager.getCurrentItem()+1:viewPager.getCurrentItem());
            }
        });
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        loadIntentExtras();
        setupViewPager();
    }
}
