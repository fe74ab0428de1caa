/*
 * Shows one actor's profile: a cached database record first, then a fresh copy fetched over the
 * network, which replaces the cache and redraws the page. onCreate binds the views, then
 * setupToolbar reads the intent and builds the helpers, then loadActorData shows any cached
 * record, starts the fetch and fills the movie, song and dialogue counts. The fetch reports back
 * through onSuccess or onError. onSuccess parses the JSON, rewrites the database rows for the name
 * and calls showActorDetails, which picks the visible rows and cards from the shared actorRecord
 * field. The remaining handlers open related screens using actorName or actorRecord.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.model.ActorCounts;
import app.model.MediaItem;
import app.model.Selection;
import app.network.ActorProfileTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own ActorProfileTask callback, so onSuccess and onError run against this activity's
 * views and fields. Every view below is injected by ButterKnife in onCreate and is null before
 * that bind call.
 */
public class ActorProfileActivity extends BaseActivity implements ActorProfileTask.ProfileCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;
    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.cv_description)
    CardView cv_description;
    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_songs)
    TextView tv_songs;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;
    @BindView(R.id.cl_profile)
    CoordinatorLayout cl_profile;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.cv_other)
    CardView cv_other;
    /**
     * Record currently on screen. It holds the cached row from loadActorData and is then replaced
     * in onSuccess by each parsed object in turn, ending with the last one. The debut-movie click
     * listener and GotoWikiLink read this field at click time, so they always see the latest
     * record, not the one present when they were set up.
     */
    MediaItem actorRecord;
    DatabaseHelper actorDatabase;
    /**
     * Created in setupToolbar and shown only while a fetch runs with nothing cached. onSuccess and
     * onError dismiss it, and onDestroy dismisses it if still showing.
     */
    ProgressDialog progressDialog;

    AppUtility appHelper;
    /**
     * Name from the launching intent. It is the key for the database lookup, the network request,
     * the cache delete in onSuccess and every screen this activity opens, even after a record with
     * another spelling of the name is shown.
     */
    String actorName ="";
    /**
     * Decides in onBackPressed whether Back rebuilds the main screen instead of just closing this
     * one.
     */
    boolean isFromNotification = false;
    MyApplication app;
    Context context;
    /**
     * Parse state kept as fields and overwritten on every onSuccess call; nothing reads them after
     * that call returns.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    /**
     * Must run after ButterKnife.bind, because it uses the bound toolbar. Every helper
     * loadActorData needs is created here, so the two calls in onCreate cannot swap places.
     */
    private void setupToolbar() {
        app = (MyApplication) getApplication();
        context = this;
        appHelper = new AppUtility(this);
        // May be null if the launching intent lacks the extra; the title is set from it before the
        // null fallback below runs.
        actorName  = getIntent().getStringExtra("Actor_name");
        isFromNotification = getIntent().getBooleanExtra("isFromNotification",false);
        actorDatabase = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can close the spinner with Back while the task keeps running;
        // onSuccess or onError still dismisses it later.
        progressDialog.setCancelable(true);
        toolbar.setTitle(actorName);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A null name becomes two spaces so later length() calls, the database lookup and the
        // intent extras never get null. Two spaces has length 2, so it still passes the length
        // check in loadActorData.
        if (actorName== null){actorName = "  ";}
    }

    /**
     * Shows cached data at once, then decides whether to fetch. With a cached record the page
     * appears immediately and the fetch refreshes it silently; without one, a spinner or a
     * no-internet toast tells the user what is happening. The counts at the end come from the
     * local database only.
     */
    private void loadActorData() {
        // A record whose name is null counts as no cache, by the same test used in the branches
        // below.
        actorRecord = actorDatabase.findActorByName(actorName);

        if (actorRecord !=  null && (actorRecord.getName() != null )) {
            showActorDetails();
        }
        else {tv_wiki.setVisibility(View.GONE);ll_wiki.setVisibility(View.GONE);}
        // The fetch runs only with a connection and a name longer than one character, so a
        // single-letter name never goes to the network.
        if(appHelper.isNetworkConnected() && actorName.length()>1) {
            if (appHelper.isVpnActive()) {
                // behind a VPN nothing else is loaded, not even the counts
                appHelper.showSnackbar(cl_profile, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                // The task gets the app package, the server address held by the application object
                // and the actor name; setting callback before execute makes onSuccess or onError
                // on this activity receive the result.
                ActorProfileTask AProfileTask = new ActorProfileTask(Constant.GetAppPackage(context), app.getIpAddress2(), actorName);
                AProfileTask.callback = this;
                AProfileTask.execute();
                // The spinner appears only when the page is empty; with a cached record the
                // refresh happens without blocking the screen.
                if (actorRecord == null || actorRecord.getName() == null) {
                    progressDialog.show();
                }
            }
        }
        else {
            // Offline with a cached record, the page simply shows the cache with no message.
            if (actorRecord == null || actorRecord.getName() == null) {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }

        // The first row of the "Actor" search supplies both movie and song counts; an empty list
        // leaves both text views at their layout default. Example: a movie count of 12 shows
        // "(12)", while a count of 0 leaves the view untouched rather than showing "(0)".
        ArrayList<ActorCounts> arrayCount = actorDatabase.searchAllNames("Actor", actorName);
        if(arrayCount.size() > 0 && arrayCount.get(0).getMovieCount() > 0) {
            try {tv_movie_count.setText("(" + arrayCount.get(0).getMovieCount() + ")");}
            catch (Exception e){e.printStackTrace();}
        }
        if(arrayCount.size() > 0  && arrayCount.get(0).getSongCount() > 0) {
            try {tv_song_count.setText("(" +arrayCount.get(0).getSongCount() + ")");}
            catch (Exception e){e.printStackTrace();}
        }
        // Dialogue counts come from a separate search key, "ActorByDialogues", and use the same
        // first-row and greater-than-zero rules as above.
        ArrayList<ActorCounts> arrayDialogue = actorDatabase.searchAllNames("ActorByDialogues", actorName);

        if (arrayDialogue.size() > 0 && arrayDialogue.get(0).getDialogueCount() > 0) {
            try {tv_dialogue_count.setText("(" +arrayDialogue.get(0).getDialogueCount() +")");
            }catch(Exception e){e.printStackTrace();}
        }
    }

    /**
     * Fills every section from actorRecord, whether that record came from the cache or was just
     * fetched. Every getter used here must return non-null, or length() throws. Rows and the
     * "other" card are switched to VISIBLE or GONE here to match the current record.
     */
    private void showActorDetails() {
            ll_info.setVisibility(View.VISIBLE);
            toolbar.setTitle(actorRecord.getName());
            // Each section below follows the same pattern: set the text only when the value is
            // non-empty, and always set visibility in both branches so a row hidden for one record
            // reappears for the next.
            if (actorRecord.getDescription().length() > 0) {
                tv_description.setText(actorRecord.getDescription());
                cv_description.setVisibility(View.VISIBLE);
            } else {
                cv_description.setVisibility(View.GONE);
            }
            if (actorRecord.getBiography().length() > 0) {
                tv_biography.setText(actorRecord.getBiography());
                cv_biography.setVisibility(View.VISIBLE);
            } else {
                cv_biography.setVisibility(View.GONE);
            }


            // An empty wiki link hides both wiki views; a non-empty one shows them again, which
            // undoes the hiding done in loadActorData when nothing was cached.
            if(actorRecord.getWikiLink().length() < 1){tv_wiki.setVisibility(View.GONE);ll_wiki.setVisibility(View.GONE);}
            else {tv_wiki.setVisibility(View.VISIBLE); ll_wiki.setVisibility(View.VISIBLE);}

            // age is counted up to the death date when there is one
            if (actorRecord.getDeathDate().length() > 0) {
                // The header text is built even when the birth date is empty; the visibility check
                // right after this decides whether the row is seen.
                tv_born_header.setText(appHelper.reformatUsDateToDmy(actorRecord.getDateOfBirth()) + " (" + appHelper.getAgeDifference(actorRecord.getDateOfBirth(), actorRecord.getDeathDate()) + ")");

            } else {
                tv_born_header.setText(appHelper.reformatUsDateToDmy(actorRecord.getDateOfBirth()) + " (" + appHelper.getAgeFromBirthDate(actorRecord.getDateOfBirth()) + ")");
            }
            // A birth date must be longer than one character for its header row to show.
            if (actorRecord.getDateOfBirth().length() > 1) {
                tr_born_header.setVisibility(View.VISIBLE);
            } else {
                tr_born_header.setVisibility(View.GONE);
            }
            tv_born.setText(appHelper.reformatUsDateToDmy(actorRecord.getDateOfBirth()));

            // The card test trims each value, while the row tests below do not. A value made only
            // of spaces therefore leaves the card hidden while its row is set VISIBLE inside it.
            if (actorRecord.getBirthName().trim().length() > 0 ||
                    actorRecord.getNickName().trim().length() > 0||
                    actorRecord.getZodiacSign().trim().length() > 0 ||
                    actorRecord.getEducation().trim().length() > 0 ||
                    actorRecord.getNationality().trim().length() > 0 ||
                    actorRecord.getOccupation().trim().length() > 0 ||
                    actorRecord.getMaritalStatus().trim().length() > 0 ||
                    actorRecord.getReligion().trim().length() > 0 ||
                    actorRecord.getResidence().trim().length() > 0 ||
                    actorRecord.getDebutMovie().trim().length() > 0) {
                cv_personal_info.setVisibility(View.VISIBLE);
            } else {
                cv_personal_info.setVisibility(View.GONE);
            }
            // Birth name fills two places, a row in the personal card and a header row, and both
            // always share one visibility.
            if (actorRecord.getBirthName().length() > 0) {
                tv_birth_name.setText(actorRecord.getBirthName());
                tv_birth_name_header.setText(actorRecord.getBirthName());
                tr_birth_name.setVisibility(View.VISIBLE);
                tr_birth_name_header.setVisibility(View.VISIBLE);
            } else {
                tr_birth_name.setVisibility(View.GONE);
                tr_birth_name_header.setVisibility(View.GONE);
            }

            if (actorRecord.getNickName().length() > 0) {
                tv_nick_name.setText(actorRecord.getNickName());
                tr_nick_name.setVisibility(View.VISIBLE);
            } else {
                tr_nick_name.setVisibility(View.GONE);
            }
            if (actorRecord.getZodiacSign().length() > 0) {
                tv_zodiac_sign.setText(actorRecord.getZodiacSign());
                tr_zodiac_sign.setVisibility(View.VISIBLE);
            } else {
                tr_zodiac_sign.setVisibility(View.GONE);
            }
            if (actorRecord.getEducation().length() > 0) {
                tv_education.setText(actorRecord.getEducation());
                tr_education.setVisibility(View.VISIBLE);
            } else {
                tr_education.setVisibility(View.GONE);
            }
            if (actorRecord.getNationality().length() > 0) {
                tv_nationality.setText(actorRecord.getNationality());
                tr_nationality.setVisibility(View.VISIBLE);
            } else {
                tr_nationality.setVisibility(View.GONE);
            }
            if (actorRecord.getOccupation().length() > 0) {
                tv_occupation.setText(actorRecord.getOccupation());
                tr_occupation.setVisibility(View.VISIBLE);
            } else {
                tr_occupation.setVisibility(View.GONE);
            }
            // A debut movie shows a trailing icon and makes the row clickable to open the movie
            // screen. When the value is empty the row is hidden, but a listener set for an earlier
            // record stays attached to it.
            if (actorRecord.getDebutMovie().length() > 0) {
                tv_debut_movie.setText(actorRecord.getDebutMovie());
                tr_debut_movie.setVisibility(View.VISIBLE);
                tv_debut_movie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
                tr_debut_movie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(ActorProfileActivity.this, DebutMovieActivity.class);
                        // Reads actorRecord when tapped, so the movie passed is the debut movie of
                        // the record shown at that moment.
                        intent1.putExtra("Movie_name", actorRecord.getDebutMovie());
                        startActivity(intent1);
                    }
                });
            } else {
                tr_debut_movie.setVisibility(View.GONE);
            }
            if (actorRecord.getMaritalStatus().length() > 0) {
                tv_marital_status.setText(actorRecord.getMaritalStatus());
                tr_marital_status.setVisibility(View.VISIBLE);
            } else {
                tr_marital_status.setVisibility(View.GONE);
            }
            if (actorRecord.getReligion().length() > 0) {
                tv_religion.setText(actorRecord.getReligion());
                tr_religion.setVisibility(View.VISIBLE);
            } else {
                tr_religion.setVisibility(View.GONE);
            }
            if (actorRecord.getResidence().length() > 0) {
                tv_residence.setText(actorRecord.getResidence());
                tr_residence.setVisibility(View.VISIBLE);
            } else {
                tr_residence.setVisibility(View.GONE);
            }


            // Family card visibility follows the same trimmed-value rule as the personal card,
            // over the six family fields.
            if (actorRecord.getFatherName().trim().length() > 0 ||
                    actorRecord.getMotherName().trim().length() > 0 ||
                    actorRecord.getBrotherName().trim().length() > 0 ||
                    actorRecord.getSisterName().trim().length() > 0 ||
                    actorRecord.getSpouseName().trim().length() > 0 ||
                    actorRecord.getChildren().trim().length() > 0
                    ) {
                cv_family_info.setVisibility(View.VISIBLE);
            } else { cv_family_info.setVisibility(View.GONE);
            }
            if (actorRecord.getFatherName().length() > 0) {
                tv_father.setText(actorRecord.getFatherName());
                tr_father.setVisibility(View.VISIBLE);
            } else {
                tr_father.setVisibility(View.GONE);
            }
            if (actorRecord.getMotherName().length() > 0) {
                tv_mother.setText(actorRecord.getMotherName());
                tr_mother.setVisibility(View.VISIBLE);
            } else {
                tr_mother.setVisibility(View.GONE);
            }
            if (actorRecord.getBrotherName().length() > 0) {
                tv_brother.setText(actorRecord.getBrotherName());
                tr_brother.setVisibility(View.VISIBLE);
            } else {
                tr_brother.setVisibility(View.GONE);
            }
            if (actorRecord.getSisterName().length() > 0) {
                tv_sister.setText(actorRecord.getSisterName());
                tr_sister.setVisibility(View.VISIBLE);
            } else {
                tr_sister.setVisibility(View.GONE);
            }

            if (actorRecord.getSpouseName().length() > 0) {
                // Several spouses in one comma-separated string are shown one per line; for
                // example "A, B" becomes "A" and "B" on separate lines. Only a comma followed by a
                // space is split.
                tv_spouse.setText(actorRecord.getSpouseName().replace(", ", "\n"));
                tr_spouse.setVisibility(View.VISIBLE);
            } else {
                tr_spouse.setVisibility(View.GONE);
            }
            if (actorRecord.getChildren().length() > 0) {
                tv_children.setText(actorRecord.getChildren());
                tr_child.setVisibility(View.VISIBLE);
            } else {
                tr_child.setVisibility(View.GONE);
            }
            // Birth place appears only as a header row, not inside any card, so it does not affect
            // the no-record check at the end.
            if (actorRecord.getPlaceOfBirth().length() > 0) {
                tv_birth_place_header.setText(actorRecord.getPlaceOfBirth());
                tr_birth_place_header.setVisibility(View.VISIBLE);
            } else {
                tr_birth_place_header.setVisibility(View.GONE);
            }

            // The body card also covers the death date and the "other" text, so either one alone
            // keeps this card visible even with no height, weight or colours.
            if (actorRecord.getHeight().trim().length() > 0 ||
                    actorRecord.getWeight().trim().length() > 0 ||
                    actorRecord.getHairColor().trim().length() > 0 ||
                    actorRecord.getEyeColor().trim().length() > 0 ||
                    actorRecord.getDeathDate().trim().length() > 0 ||
                    actorRecord.getOther().trim().length() > 0) {
                cv_body_info.setVisibility(View.VISIBLE);
            } else { cv_body_info.setVisibility(View.GONE);
            }
            // Height and weight each fill a body-card row and a header row, always toggled
            // together.
            if (actorRecord.getHeight().length() > 0) {
                tv_height.setText(actorRecord.getHeight());
                tv_height_header.setText(actorRecord.getHeight());
                tr_height.setVisibility(View.VISIBLE);
                tr_height_header.setVisibility(View.VISIBLE);
            } else {
                tr_height.setVisibility(View.GONE);
                tr_height_header.setVisibility(View.GONE);
            }
            if (actorRecord.getWeight().length() > 0) {
                tv_weight.setText(actorRecord.getWeight());
                tv_weight_header.setText(actorRecord.getWeight());
                tr_weight.setVisibility(View.VISIBLE);
                tr_weight_header.setVisibility(View.VISIBLE);
            } else {
                tr_weight.setVisibility(View.GONE);
                tr_weight_header.setVisibility(View.GONE);
            }
            if (actorRecord.getHairColor().length() > 0) {
                tv_hair_color.setText(actorRecord.getHairColor());
                tr_hair_color.setVisibility(View.VISIBLE);
            } else {
                tr_hair_color.setVisibility(View.GONE);
            }
            if (actorRecord.getEyeColor().length() > 0) {
                tv_eye_color.setText(actorRecord.getEyeColor());
                tr_eye_color.setVisibility(View.VISIBLE);
            } else {
                tr_eye_color.setVisibility(View.GONE);
            }
            if (actorRecord.getDeathDate().length() > 0) {
                // The death date is shown as stored, unlike the birth date, which goes through
                // reformatUsDateToDmy.
                tv_death_date.setText(actorRecord.getDeathDate());
                tr_death_date.setVisibility(View.VISIBLE);
            } else {
                tr_death_date.setVisibility(View.GONE);
            }

            // The "other" text has its own card as well as counting toward the body card above.
            if (actorRecord.getOther().length() > 0) {
                cv_other.setVisibility(View.VISIBLE);
                tv_other.setText(actorRecord.getOther());
            } else {
                cv_other.setVisibility(View.GONE);
            }
        // When none of the six cards is visible, the no-record panel replaces the info area. This
        // depends on the visibility values set above.
        if (cv_personal_info.getVisibility() == View.GONE &&
                cv_family_info.getVisibility() == View.GONE &&
                cv_other.getVisibility() == View.GONE &&
                cv_description.getVisibility() == View.GONE &&
                cv_biography.getVisibility() == View.GONE &&
                cv_body_info.getVisibility() == View.GONE)
        {ll_no_record.setVisibility(View.VISIBLE);ll_info.setVisibility(View.GONE);}
        else {ll_no_record.setVisibility(View.GONE);ll_info.setVisibility(View.VISIBLE);}
    }

    /**
     * The songs, movies and dialogues screens each receive actorName, the intent value, not the
     * name in the displayed record. Each label view has its own click binding that simply
     * delegates here.
     */
    @OnClick(R.id.ll_songs)
    public void GoToSongs(){
        Intent intent = new Intent(ActorProfileActivity.this,ActorSongsActivity.class);
        intent.putExtra("Actor_name",actorName);
        startActivity(intent);
    }
    @OnClick(R.id.ll_movies)
    public void GoToMovies(){
        Intent intent = new Intent(ActorProfileActivity.this,ActorMoviesActivity.class);
        intent.putExtra("Actor_name",actorName);
        startActivity(intent);
    }
    @OnClick(R.id.ll_diaogues)
    public void GoToDdialogues(){
        Intent intent = new Intent(ActorProfileActivity.this,ActorDialoguesActivity.class);
        intent.putExtra("Actor_name",actorName);
        startActivity(intent);
    }
    @OnClick(R.id.tv_dialogues)
    public void GoTo_Ddialogues(){GoToDdialogues();}
    @OnClick(R.id.tv_movies)
    public void GoTo_Movies(){GoToMovies();}
    @OnClick(R.id.tv_songs)
    public void GoTo_Songs(){GoToSongs();}
    /**
     * Opens the wiki screen only when the current record has a non-empty link, passing the link
     * and the record's name. Otherwise the click hides both wiki views so they cannot be tapped
     * again.
     */
    @OnClick(R.id.ll_wiki)
    public void GotoWikiLink(){
        Intent intent1 = new Intent(ActorProfileActivity.this, WikiLinkActivity.class);
        Bundle bundle = new Bundle();
        if (actorRecord != null && actorRecord.getWikiLink()!=null && actorRecord.getWikiLink().length() > 0)
        {
            bundle.putString("WikiLinkKey", actorRecord.getWikiLink());
            bundle.putString("MovieWikiLinkKey", actorRecord.getName());
            intent1.putExtras(bundle);
            startActivity(intent1);
        }
        else {tv_wiki.setVisibility(View.GONE);ll_wiki.setVisibility(View.GONE);}
    }
    @OnClick(R.id.tv_wiki)
    public void GotoWiki_Link(){GotoWikiLink();}

    @Override
    public void onError(String message, int taskCode, Selection mySelectionClass) {
        progressDialog.dismiss();
        appHelper.buildErrorReportWithUrl(app.getIpAddress2(), message,"OnErrorFind", mySelectionClass);
    }

    @Override
    public void onSuccess(String result, int taskCode, Selection mySelectionClass) {
        progressDialog.dismiss();

        if (result != null) {
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    // Old rows are deleted by the requested name before inserting, so repeated
                    // visits do not pile up duplicate rows for one actor.
                    actorDatabase.deleteActorsByName(actorName);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing key and optInt returns
                        // 0, so every string field is non-null, which showActorDetails relies on
                        // when calling length().
                        if (jsonObject!=null) {
                            actorRecord  = new MediaItem();
                            actorRecord.id = jsonObject.optInt("ActorID");
                            actorRecord.type = jsonObject.optString("ActorType");
                            // Html.fromHtml turns HTML markup and entities into plain text before
                            // storing; the fields read without it, such as dates, measurements and
                            // colours, are stored exactly as the server sent them.
                            actorRecord.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                            actorRecord.gender = jsonObject.optString("Gender");
                            actorRecord.biography = Html.fromHtml(jsonObject.optString("Biography")).toString();
                            actorRecord.wikiLink = jsonObject.optString("Wiki_Link");
                            actorRecord.birthName = Html.fromHtml(jsonObject.optString("BirthName")).toString();
                            actorRecord.nickName = Html.fromHtml(jsonObject.optString("NickName")).toString();
                            actorRecord.dateOfBirth = jsonObject.optString("DateOfBirth");
                            actorRecord.placeOfBirth = Html.fromHtml(jsonObject.optString("PlaceOfBirth")).toString();
                            actorRecord.height = jsonObject.optString("Height");
                            actorRecord.weight = jsonObject.optString("Weight");
                            actorRecord.zodiacSign = jsonObject.optString("ZodiacSign");
                            actorRecord.fatherName = Html.fromHtml(jsonObject.optString("FatherName")).toString();
                            actorRecord.motherName = Html.fromHtml(jsonObject.optString("MotherName")).toString();
                            actorRecord.sisterName = Html.fromHtml(jsonObject.optString("SisterName")).toString();
                            actorRecord.brotherName = Html.fromHtml(jsonObject.optString("BrotherName")).toString();
                            actorRecord.occupation = Html.fromHtml(jsonObject.optString("Occupation")).toString();
                            actorRecord.nationality = Html.fromHtml(jsonObject.optString("Nationality")).toString();
                            actorRecord.debutMovie = Html.fromHtml(jsonObject.optString("DebutMovie")).toString();
                            // The key is read exactly as spelled here; renaming it would make the
                            // field silently empty, because optString does not fail on a missing
                            // key.
                            actorRecord.residence = Html.fromHtml(jsonObject.optString("Residance")).toString();
                            actorRecord.hairColor = jsonObject.optString("HairColor");
                            actorRecord.eyeColor = jsonObject.optString("EyeColor");
                            actorRecord.maritalStatus = Html.fromHtml(jsonObject.optString("MaritalStatus")).toString();
                            actorRecord.religion = jsonObject.optString("Religion");
                            actorRecord.education = Html.fromHtml(jsonObject.optString("Education")).toString();
                            actorRecord.spouseName = Html.fromHtml(jsonObject.optString("SpouseName")).toString();
                            actorRecord.children = Html.fromHtml(jsonObject.optString("Children")).toString();
                            actorRecord.other = Html.fromHtml(jsonObject.optString("Other")).toString();
                            actorRecord.image = jsonObject.optString("ActorImage");
                            actorRecord.description = Html.fromHtml(jsonObject.optString("Description")).toString();
                            actorRecord.deathDate = jsonObject.optString("DeathDate");
                            actorRecord.modifiedDate = jsonObject.optString("ModifyDate");
                            actorRecord.entryDate = jsonObject.optString("EntryDate");

                            // The argument order must match the column order that
                            // insertActorValues expects. Shifting one argument would store every
                            // later field in the wrong column.
                            actorDatabase.insertActorValues(
                                    actorRecord.id,
                                    actorRecord.type,
                                    actorRecord.name,
                                    actorRecord.gender,
                                    actorRecord.biography,
                                    actorRecord.wikiLink,
                                    actorRecord.birthName,
                                    actorRecord.nickName,
                                    actorRecord.dateOfBirth,
                                    actorRecord.placeOfBirth,
                                    actorRecord.height,
                                    actorRecord.weight,
                                    actorRecord.zodiacSign,
                                    actorRecord.fatherName,
                                    actorRecord.motherName,
                                    actorRecord.sisterName,
                                    actorRecord.brotherName,
                                    actorRecord.occupation,
                                    actorRecord.nationality,
                                    actorRecord.debutMovie,
                                    actorRecord.residence,
                                    actorRecord.hairColor,
                                    actorRecord.eyeColor,
                                    actorRecord.maritalStatus,
                                    actorRecord.religion,
                                    actorRecord.education,
                                    actorRecord.spouseName,
                                    actorRecord.children,
                                    actorRecord.other,
                                    actorRecord.image,
                                    actorRecord.description,
                                    actorRecord.deathDate,
                                    actorRecord.modifiedDate,
                                    actorRecord.entryDate);
                        }
                    }
                    // Runs once, after the loop, so with several objects only the last parsed
                    // record is shown, while every object has been stored.
                    showActorDetails();
                } else { ll_no_record.setVisibility(ll_no_record.VISIBLE);ll_info.setVisibility(ll_info.GONE); }
            }
            catch(Exception e){e.printStackTrace();
                ll_no_record.setVisibility(ll_no_record.VISIBLE);ll_info.setVisibility(ll_info.GONE);
                appHelper.buildErrorReportWithUrl(app.getIpAddress2(),e.toString(), "OnResultOut",mySelectionClass);}
        }
    }

    /**
     * When opened from a notification there may be no screen beneath this one, so Back starts the
     * main screen in a fresh task and finishes this activity; otherwise normal Back applies.
     */
    @Override
    public void onBackPressed(){
        if (isFromNotification){
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        else {super.onBackPressed();}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setupToolbar();
        loadActorData();

    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.birthday_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        final  int  id = R.id.birthday_card;
        if (item.getItemId() == id) {
            Intent intent = new Intent(ActorProfileActivity.this, BirthdayCardActivity.class);
            intent.putExtra("name", actorName);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
