/*
 * Shows a swipeable card stack of Dialogue items passed in the launching intent, with the chosen
 * category as the header title. onCreate binds the views, then loadIntentExtras fills movieList
 * and category, then setupAdapter wraps movieList in a DialogueAdapter2 and registers this
 * activity as the stack's SwipeListener. The order matters: the extras code needs the bound views,
 * and the adapter needs the list.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.DialogueAdapter2;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.SwipeStack.SwipeStack;
import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

public class SwipeStackActivity  extends BaseActivity implements  SwipeStack.SwipeListener {
    ArrayList<Dialogue> movieList;
    String category="";
    DialogueAdapter2 adapter;

    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    private void loadIntentExtras()      {
        ////// Load parcel data passed in the intent /////////
        try {
            // The extra is read untyped and then cast. Any exception here is only printed, which
            // leaves movieList null, and that null is what the adapter then receives.
            movieList = (ArrayList<Dialogue>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getIntent().getExtras().getInt("Selected_position");
        category=getIntent().getExtras().getString("Selected_category");
        new DatabaseHelper(this);
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(category);
    }

    private void setupAdapter() {
        adapter = new DialogueAdapter2(this, movieList);
        swipeStack.setAdapter(adapter);
        // The activity becomes the listener, so the stack's empty and swipe events come back to
        // the three callbacks below.
        swipeStack.setListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        ButterKnife.bind(this);
        loadIntentExtras();
        setupAdapter();

    }
    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }


    @Override
    public void onStackEmpty() {
        // Refills the stack when the last card is swiped away, so the cards cycle without end and
        // the view is never left empty.
        swipeStack.resetStack();
    }

    @Override
    public void onViewSwipedToLeft(int position) {

    }

    @Override
    public void onViewSwipedToRight(int position) {

    }

}
