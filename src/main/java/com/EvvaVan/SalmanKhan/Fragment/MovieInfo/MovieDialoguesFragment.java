/*
 * Shows the dialogues of one movie, chosen earlier with setMovie, in a pull-to-refresh list.
 * Loading waits until the page is both inflated and visible, then onCreateView or
 * setMenuVisibility runs initViews and setupData. setupData serves dialogues from the local
 * database and otherwise calls fetchFromServer, which downloads them with DialogueByIdTask, stores
 * each row and calls setupData again to display them. The no-record, no-data and no-internet
 * panels replace the list to match the last outcome.
 */
package com.EvvaVan.SalmanKhan.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.db.DatabaseHelper;
import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.Dialogue;
import app.model.MovieInfo;
import app.model.Selection;
import app.network.DialogueByIdTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.DialoguesListRvAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieDialoguesFragment extends Fragment {

    View rootView;
    ProgressDialog progressDialog;

    JSONArray jsonArray;
    JSONObject jsonObject;
    Context context;
    DatabaseHelper dbHelper;

    MovieInfo movie;
    DialoguesListRvAdapter adapter;
    /**
     * Null until setupData first runs; setMenuVisibility relies on that null so the page loads
     * only once.
     */
    ArrayList<Dialogue> dialogues;
    MyApplication app;

    @BindView(R.id.rv_movie_dialogues)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_movie_dialogues)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.btn_okay)
    Button btn_back;

    AppUtility helper;

    /**
     * Needs initViews to have run and movie to be set. A non-empty database result is shown at
     * once; an empty one triggers a download.
     */
    private void setupData() {
        dialogues = dbHelper.findDialoguesByMovie(movie.getMovieId());
        if (dialogues.size() > 0) {
            setupRecycler();
        } else {
            fetchFromServer();
        }
        // Registered again on every call. A pull always goes to the server and bypasses the
        // database. When offline it only stops the spinner, and with a VPN active it shows a
        // snackbar instead of sending a request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (helper.isNetworkConnected()) {
                    if (helper.isVpnActive()) {
                        helper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        fetchFromServer();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Must run before setupData or fetchFromServer, because both use helper, dbHelper, app and
     * progressDialog. The dialog created here can be cancelled and is styled with MyTheme.
     */
    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        helper = new AppUtility((FragmentActivity) context);
        dbHelper = new DatabaseHelper(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        btn_back.setVisibility(View.GONE);
    }


    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchFromServer();
    }


    /**
     * With no network it shows the no-internet panel, and with an active VPN it only shows a
     * snackbar and sends nothing. Otherwise it hides every panel, shows the list and starts the
     * request.
     */
    private void fetchFromServer() {

        if (helper.isNetworkConnected()) {
            if (helper.isVpnActive()) {
                helper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                // A pull-to-refresh already shows the swipe spinner, so the modal dialog appears
                // only for other triggers, such as the first load or a retry.
                if (!swipeRefreshLayout.isRefreshing())
                    progressDialog.show();

                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                DialogueByIdTask dialogueTask = new DialogueByIdTask(
                        Constant.GetAppPackage(context),
                        app.getIpAddress2(),
                        String.valueOf(movie.getMovieId()), new GenericCallback() {
                    @Override
                    public void onItem(Object item, int code, Selection selection) {
                        // Both progress indicators are stopped first, so the early return and the
                        // catch block below also leave them cleared.
                        progressDialog.cancel();
                        swipeRefreshLayout.setRefreshing(false);
                        try {

                            // The server reports an empty result with this text instead of a JSON
                            // array, so it is checked before parsing.
                            if (item.toString().contains("No Record Found")) {

                                swipeRefreshLayout.setVisibility(View.GONE);
                                ll_no_record.setVisibility(View.VISIBLE);
                                return;
                            }

                            // A body that is not a JSON array throws here and lands in the catch
                            // block, which reports the error and shows the no-data panel.
                            jsonArray = new JSONArray(item.toString());
                            dialogues = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject != null) {

                                    Dialogue dialogue = new Dialogue();
                                    // optInt and optString give 0 or an empty string for a missing
                                    // key, so an incomplete row is still kept and stored.
                                    dialogue.dialogueId = jsonObject.optInt("Dia_Id");
                                    dialogue.movieId = jsonObject.optInt("MovieId");
                                    // Html.fromHtml turns markup and entities into plain text; for
                                    // example, "&amp;" becomes "&".
                                    dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                    dialogue.movieType = jsonObject.optString("MovieType");

                                    dialogue.hindiDialogue = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                    dialogue.englishDialogue = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                    dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                    dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                    dialogue.updateDialoguesDate = jsonObject.optString("ModifiedDate");
                                    dialogue.releaseDate = jsonObject.optString("Release_Date");
                                    dialogues.add(dialogue);

                                    // Every parsed dialogue is written to the database; movieType
                                    // stays on the object only.
                                    dbHelper.insertDialogue(
                                            dialogue.dialogueId,
                                            dialogue.movieId,
                                            dialogue.movieName,
                                            dialogue.hindiDialogue,
                                            dialogue.getEnglishDialogue(),
                                            dialogue.star,
                                            dialogue.category,
                                            dialogue.updateDialoguesDate,
                                            dialogue.releaseDate
                                    );
                                }
                            }
                            // Reloads from the database rather than reusing the list just built,
                            // then shows it and registers the refresh listener again.
                            setupData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            helper.reportError(app.getIpAddress2(), ex.toString(), "LoadFromServerDialogues", selection);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }, new TrackCallback() {
                    @Override
                    public void onTrack(String message, int responseCode, Selection selection) {
                        progressDialog.cancel();
                        helper.reportError(app.getIpAddress2(), message,
                                "ErrorListener > MovieDialogues Fragment", selection);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        } else {
            // When offline, the list gives way to the no-internet panel and both progress
            // indicators are stopped.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
            progressDialog.cancel();
        }
    }

    /**
     * Must be called before loading starts, because every load path reads movie.getMovieId().
     */
    public void setMovie(MovieInfo movie) {
        this.movie = movie;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reached only when dialogues is non-empty, so get(0) exists. Its movie name followed by
        // the s_movie_dialogues string is passed as the adapter's third argument.
        adapter = new DialoguesListRvAdapter(getActivity(), dialogues, dialogues.get(0).getMovieName() + " " + getResources().getString(R.string.s_movie_dialogues));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie_dialogues, container, false);
        ButterKnife.bind(this, rootView);
        // If the page is already visible when its view is created, loading happens here; otherwise
        // setMenuVisibility does it once the page is shown.
        if (menuVisible) {
            initViews();
            setupData();
        }
        return rootView;
    }

    boolean menuVisible = false;
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if(visible){
            menuVisible = true;
            // rootView guarantees that the bound views exist, and a null dialogues list limits
            // loading to the first time the page becomes visible.
            if (rootView != null && dialogues == null){
                initViews();
                setupData();
            }

        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
