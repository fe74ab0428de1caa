/*
 * Shows the dialogues of one movie, keyed by the int intent extra "DialoguesList", with a banner
 * ad on the screen. loadDialogues reads the DatabaseHelper cache first and asks the server through
 * DialogueByIdTask only when the cache has no rows; a swipe-to-refresh always asks the server. The
 * reply arrives in onResult, which replaces that movie's cached dialogues with the parsed ones and
 * then calls loadDialogues again. As a result, the list is always shown from the cache rather than
 * directly from the parsed objects.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Dialogue;
import app.model.Selection;
import app.network.DialogueByIdTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.DialogueAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends BaseActivity implements DialogueByIdTask.DialogueByIdListener {

    @BindView(R.id.lv_dialog)
    ListView listView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.swipe_refresh_dialogues)
    SwipeRefreshLayout swipRefresh;

    private AdView adView;

    DialogueAdapter dialogueAdapter;
    JSONArray dialogueArray;
    JSONObject dialogueObject;
    DatabaseHelper cacheDatabase;
    AppUtility networkHelper;
    ArrayList<Dialogue> dialogues;
    Context context;
    MyApplication application;
    /**
     * Key for both the cache queries and the server request; it stays 0 when the extra is absent.
     */
    int dialogueListIndex = 0;
    String movieName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);

        // The ad is requested before setup, whether or not any dialogue data loads.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        setup();
        loadDialogues();
    }

    private void setup() {
        application = (MyApplication) getApplication();
        context = DialoguesActivity.this;
        networkHelper = new AppUtility(DialoguesActivity.this);
        cacheDatabase = new DatabaseHelper(context);
        dialogueListIndex = getIntent().getIntExtra("DialoguesList", 0);
        movieName = getIntent().getStringExtra("Movie_name");

        // The header shows the name plus a suffix only when a non-empty name was passed; otherwise
        // it keeps the layout's text until cached rows supply a name.
        if (movieName != null && movieName.length() > 0)
            tv_header_name.setText(movieName + getResources().getString(R.string.s_movie_dialogues));

        iv_search.setVisibility(View.GONE);

        // A pull always goes to the network and skips the cache, so it can fetch dialogues newer
        // than those stored.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    if (networkHelper.isVpnActive()) {
                        networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                        swipRefresh.setRefreshing(false);
                    } else {
                        DialogueByIdTask DialgById_Task;
                        DialgById_Task = new DialogueByIdTask(Constant.GetAppPackage(context), application.getIpAddress2(), Integer.toString(dialogueListIndex));
                        DialgById_Task.listener = DialoguesActivity.this;
                        DialgById_Task.execute();
                    }
                } else {
                    // Without a connection, the spinner started by the pull stops at once and a
                    // snackbar explains why.
                    swipRefresh.setRefreshing(false);
                    networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    private void loadDialogues() {
        // Cache first: a non-empty result is shown without sending any request.
        dialogues = cacheDatabase.findDialoguesByMovie(dialogueListIndex);
        if (dialogues.size() > 0) {
            showDialogues();
            // Runs after showDialogues has set the plain name, so the header ends up showing the
            // first row's movie name followed by the dialogues suffix.
            tv_header_name.setText(dialogues.get(0).getMovieName() + getResources().getString(R.string.s_movie_dialogues));
        } else {
            if (networkHelper.isNetworkConnected()) {
                if (networkHelper.isVpnActive()) {
                    networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                } else {
                    DialogueByIdTask DialgById_Task;
                    DialgById_Task = new DialogueByIdTask(Constant.GetAppPackage(context), application.getIpAddress2(), Integer.toString(dialogueListIndex));
                    DialgById_Task.listener = DialoguesActivity.this;
                    DialgById_Task.execute();
                }
            } else {
                swipRefresh.setRefreshing(false);
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Expects a non-empty dialogues list, because it reads element 0; callers reach it only after
     * a size check. The list divider is removed.
     */
    private void showDialogues() {
        tv_header_name.setText(dialogues.get(0).getMovieName());
        dialogueAdapter = new DialogueAdapter(DialoguesActivity.this, dialogues, dialogues.get(0).getMovieName() + getResources().getString(R.string.s_movie_dialogues));
        listView.setAdapter(dialogueAdapter);
        listView.setDivider(null);
    }

    @OnClick(R.id.btn_okay)
    public void ok_press() {
        onBackPressed();
    }

    @Override
    public void onResult(String s, Selection selection) {
        // The spinner is stopped first, so every outcome, including a parse error, ends the pull
        // animation.
        swipRefresh.setRefreshing(false);

        try {
            // A body that contains the marker text, with or without quotes, shows the no-record
            // panel and leaves the cache unchanged.
            if (s.contains("No Record Found")) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.GONE);
                return;
            }

            dialogueArray = new JSONArray(s);
            dialogues = new ArrayList<>();
            dialogues.clear();
            // This movie's cached rows are deleted before the new ones are inserted, so a refresh
            // replaces them instead of adding duplicates.
            cacheDatabase.deleteDialoguesByMovie(dialogueListIndex);

            for (int index = 0; index < dialogueArray.length(); index++) {
                dialogueObject = dialogueArray.getJSONObject(index);
                if (dialogueObject != null) {
                    Dialogue dialogue = new Dialogue();

                    // optInt and optString give 0 or an empty string for missing keys. Text fields
                    // pass through Html.fromHtml to plain text, while MovieType and Release_Date
                    // are copied as received.
                    dialogue.dialogueId = dialogueObject.optInt("Dia_Id");
                    dialogue.movieId = dialogueObject.optInt("MovieId");
                    dialogue.movieName = Html.fromHtml(dialogueObject.optString("MovieName")).toString();
                    dialogue.movieType = dialogueObject.optString("MovieType");
                    dialogue.hindiDialogue = Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString();
                    dialogue.englishDialogue = Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString();
                    dialogue.star = Html.fromHtml(dialogueObject.optString("Star")).toString();

                    dialogue.category = Html.fromHtml(dialogueObject.optString("Category")).toString();
                    dialogue.updateDialoguesDate = Html.fromHtml(dialogueObject.optString("ModifiedDate")).toString();
                    dialogue.releaseDate = dialogueObject.optString("Release_Date");

                    dialogues.add(dialogue);

                    // Only part of each Dialogue reaches the cache: the movie type is not stored.
                    cacheDatabase.insertDialogue(dialogue.dialogueId, dialogue.movieId,
                            dialogue.movieName, dialogue.hindiDialogue,
                            dialogue.getEnglishDialogue(),
                            dialogue.star, dialogue.category,
                            dialogue.updateDialoguesDate, dialogue.releaseDate);
                }
            }
            // Reloading reads the rows just stored back from the cache and shows them, so the
            // screen reflects what was saved.
            if (dialogues.size() > 0) {
                loadDialogues();
            } else {
                ll_no_record.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and reported under the tag "OnResultOk DialoguesService"; the
            // list keeps whatever it showed before.
            networkHelper.reportError(application.getIpAddress2(), e.toString(), "OnResultOk DialoguesService", selection);
        }
    }

    @Override
    public void onError(String s, Selection selection) {
        // A failed request only stops the spinner and reports the message. No panel changes, so
        // any cached rows already shown stay on screen.
        swipRefresh.setRefreshing(false);
        networkHelper.reportError(application.getIpAddress2(), s, "OnErrorResult", selection);
    }
}
