/*
 * Shows singers' birthdays as month sections in an expandable list, using the same flow as the
 * actor list but with ItemDetails rows and ExpandableGroup sections. onCreateView inflates and
 * binds once, then initObjects creates the database and date helpers before loadSections uses
 * them. loadSections splits the fetched rows into a section each time the two-character date
 * prefix changes. It hands the sections to SingerExpandableAdapter, or shows the no-record panel
 * when the query returns nothing.
 */
package com.EvvaVan.SalmanKhan.Fragment.UpcomingBirthday;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.db.DatabaseHelper;
import app.model.ItemDetails;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SingerExpandableAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ExpandableGroup;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingerBirthdayListFragment extends Fragment {

    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout  ll_no_record;

    List<ExpandableGroup> sections;
    View rootView;
    SingerExpandableAdapter adapter;
    AppUtility dateHelper;
    DatabaseHelper database;
    ArrayList<ItemDetails> birthdays;
    /**
     * Public literal "Singer"; BirthdayNotificationReceiver dispatches to the singer notification
     * when its type extra equals this text.
     */
    public static String singerType = "Singer";

    private void initObjects() {
        database = new DatabaseHelper(getActivity());
        dateHelper = new AppUtility(getActivity());
        birthdays = new ArrayList<ItemDetails>();
        getLayoutInflater();

    }

    private void loadSections() {
        // The argument is today's month from AppUtility followed by "/01/0000". Rows must come
        // back with equal prefixes adjacent, since a section closes at the first prefix change.
        birthdays = database.sortSingersByBirthDate(dateHelper.getTodayMonth()+"/01/0000");
        sections = new ArrayList<>();

        List<ItemDetails>itemList = new ArrayList<>();
        // group consecutive birthdays by month (first two characters of the date)
        for(int i=0; i<birthdays.size(); i++){
            try{

                // Row zero opens the first section, and later rows are matched against the prefix
                // of that section's first member.
                if(i == 0){
                    itemList.add(birthdays.get(i));
                }else{


                    String date_1 = birthdays.get(i).getDateOfBirth().substring(0,2);
                    String date_2 = itemList.get(0).getDateOfBirth().substring(0,2);

                    if(date_1.equals(date_2)){
                        itemList.add(birthdays.get(i));
                    }else{

                        // The closing section is sorted by full date string. Members share a
                        // prefix, so the order is decided by the rest, e.g. "07/09/1960" before
                        // "07/21/1972".
                        Collections.sort(itemList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                ItemDetails details = (ItemDetails) o1;
                                ItemDetails details1 = (ItemDetails) o2;
                                return details.getDateOfBirth().compareTo(details1.getDateOfBirth());
                            }
                        });

                        // The section title is Constant.monthNames at the parsed prefix minus one,
                        // so "07" gives index 6. The row that broke the run then starts a fresh
                        // list.
                        ExpandableGroup group = new ExpandableGroup(Constant.monthNames.get(Integer.valueOf(itemList.get(0).getDateOfBirth().substring(0,2))-1), itemList);
                        sections.add(group);
                        itemList = new ArrayList<>();
                        itemList.add(birthdays.get(i));
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            // The final iteration always adds the still-open section. For prefixes 07, 08, 08 the
            // 07 section closes at i=1 and the 08 section is added here at i=2.
            if(i == birthdays.size() - 1){
                ExpandableGroup group = new ExpandableGroup(Constant.monthNames.get(Integer.valueOf(itemList.get(0).getDateOfBirth().substring(0,2)) - 1), itemList);
                sections.add(group);
            }
        }
        // The check uses the row count: an empty query leaves sections empty and swaps the list
        // for the no-record panel.
        if(birthdays.size() > 0) {
          setupRecycler();
        }else{
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    private void setupRecycler() {

        adapter = new SingerExpandableAdapter(getActivity(), sections);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setExpandMode(0);

    }

    public static SingerBirthdayListFragment newInstance() {
        return new SingerBirthdayListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached on the fragment, so a repeated call returns it without
        // binding or loading again.
        if(rootView == null){
            {
                rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);
            }
            ButterKnife.bind(this, rootView);
            initObjects();
            loadSections();
        }
        return rootView;
    }

    @OnClick(R.id.btn_okay)
    public void setOkay(){
        this.getActivity().onBackPressed();
    }
}
