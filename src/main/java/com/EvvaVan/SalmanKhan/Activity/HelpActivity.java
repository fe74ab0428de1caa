/*
 * Shows a fixed list of four help strings in lv_help through a HelpAdapter, with the search icon
 * hidden. The back icon calls onBackPressed. setupList runs in onCreate after ButterKnife has
 * bound the views it uses.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.HelpAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv_help)
    ListView lv_help;
    HelpAdapter adapter;
    ArrayList<String> helpItems;
    Context context;

    private void setupList() {
        context = this;
        tv_header_name.setText("Help");
        iv_search.setVisibility(View.GONE);
        lv_help.setDivider(null);
        // Runs on every onCreate, so the preferences it clears are reset each time this screen
        // opens.
        AppPreferences.clearShowHelpPrefs(this);
        helpItems = new ArrayList<>();
        // The order of these adds is the order shown in the list.
        helpItems.add(getString(R.string.help_1));
        helpItems.add(getString(R.string.help_2));
        helpItems.add(getString(R.string.help_3));
        helpItems.add(getString(R.string.help_4));
        adapter = new HelpAdapter(context, helpItems);
        lv_help.setAdapter(adapter);

    }

    /**
     * The back icon uses the default back behaviour, returning to whichever screen opened this
     * one.
     */
    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        setupList();
    }
}
