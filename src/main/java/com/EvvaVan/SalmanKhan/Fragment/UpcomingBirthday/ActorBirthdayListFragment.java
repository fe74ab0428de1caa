/*
 * Shows actors' birthdays grouped under month headings in an expandable list. onCreateView
 * inflates and binds the layout once. It then calls initObjects, which creates the date and
 * database helpers that loadSections needs, so that order must hold. loadSections fetches rows
 * from DatabaseHelper and starts a new ActorMonthGroup section wherever the two-character date
 * prefix changes. It then either hands the sections to setupRecycler or shows the no-record panel,
 * and the OK button returns through the activity's back handling.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.model.MediaItem;

import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.ExpandableActorAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.expandable.ActorMonthGroup;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActorBirthdayListFragment extends Fragment {

    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    List<ActorMonthGroup> sections;
    View rootView;
    ExpandableActorAdapter adapter;
    ArrayList<MediaItem> birthdays;
    AppUtility dateHelper;
    DatabaseHelper database;
    /**
     * Public literal "Actor"; BirthdayNotificationReceiver compares its type extra against the
     * same text.
     */
    public static String actorType = "Actor";


    private void initObjects() {
        birthdays = new ArrayList<MediaItem>();
        getLayoutInflater();
        dateHelper = new AppUtility(getActivity());
        database = new DatabaseHelper(getActivity());
    }

    private void loadSections() {
        // The query argument joins today's month from AppUtility with "/01/0000". The grouping
        // below depends on rows with equal prefixes arriving next to each other, because a group
        // closes as soon as the prefix changes.
        birthdays = database.sortActorsByBirthDate(dateHelper.getTodayMonth()+"/01/0000");
        sections = new ArrayList<>();
        List<MediaItem>itemList = new ArrayList<>();

        // group consecutive birthdays by month (first two characters of the date)
        for(int i=0; i<birthdays.size(); i++){
            try{

                // The first row starts the first group, and each later row compares its prefix
                // with that of the group's first member.
                if(i == 0){
                    itemList.add(birthdays.get(i));
                }else{

                    String date_1 = birthdays.get(i).getDateOfBirth().substring(0,2);
                    String date_2 = itemList.get(0).getDateOfBirth().substring(0,2);

                    if(date_1.equals(date_2)){
                        itemList.add(birthdays.get(i));
                    }else{

                        // Before a group closes, its members are ordered by the whole date string.
                        // With a shared prefix this orders by what follows, so "03/02/1975" comes
                        // before "03/15/1980".
                        Collections.sort(itemList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                MediaItem details = (MediaItem) o1;
                                MediaItem details1 = (MediaItem) o2;
                                return details.getDateOfBirth().compareTo(details1.getDateOfBirth());
                            }
                        });

                        // The heading is Constant.monthNames at the prefix minus one, so prefix
                        // "03" parses to 3 and selects index 2. The current row then opens the
                        // next group.
                        ActorMonthGroup group = new ActorMonthGroup(Constant.monthNames.get(Integer.valueOf(itemList.get(0).getDateOfBirth().substring(0,2))-1), itemList);
                        sections.add(group);
                        itemList = new ArrayList<>();
                        itemList.add(birthdays.get(i));
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            // The last iteration always flushes the open group, since no later prefix change will
            // close it. For example, prefixes 03, 03, 04 add a 03 group at i=2 inside the loop and
            // the 04 group here.
            if(i == birthdays.size() - 1){
                ActorMonthGroup group = new ActorMonthGroup(Constant.monthNames.get(Integer.valueOf(itemList.get(0).getDateOfBirth().substring(0,2)) - 1), itemList);
                sections.add(group);
            }
        }
        // With no rows the loop never runs, so sections stay empty and the no-record panel
        // replaces the list.
        if(sections.size() > 0) {
            setupRecycler();
        }else{
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    private void setupRecycler() {

        adapter = new ExpandableActorAdapter(getActivity(), sections);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setExpandMode(0);

    }



    public static ActorBirthdayListFragment newInstance() {
        return new ActorBirthdayListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept on the instance. When the view is requested again, the same view is
        // returned without rebinding or querying the database again.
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
