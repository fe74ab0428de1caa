/*
 * Shows a singer's profile screen. It first draws whatever record the local database holds for the
 * name passed in the intent. When a connection is up and no VPN is detected, it also starts a
 * SingerProfileTask, whose callbacks replace the cached rows for that name and redraw. showSinger
 * maps each field of the shared singer record to a table row, hides rows, cards and wiki links
 * whose text is empty, and swaps in a no-record panel when every card ends up hidden. The singer
 * field and singerName are the state shared by loading, drawing, the fetch callbacks and the click
 * handlers, which open the song list, wiki, debut movie and birthday card screens.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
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
import app.model.ItemDetails;
import app.model.Selection;
import app.network.SingerProfileTask;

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
 * Implements SingerProfileTask.SingerListener so the fetch started in loadSinger reports back
 * through onFetchSuccess or onFetchError, and each of these callbacks dismisses the progress
 * dialog first.
 */
public class SingerProfileActivity extends BaseActivity
        implements SingerProfileTask.SingerListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Set from the "Singer_name" intent extra in initViews. It is then used as the database key,
     * the fetch argument, the song label text and the extra passed on to the song list and
     * birthday card screens.
     */
    String singerName = "";

    @BindView(R.id.cl_profile)
    CoordinatorLayout cl_profile;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    /**
     * The dialogue and movie sections are bound, but loadSinger always hides them together with
     * their labels, so only the songs and wiki entries can show here.
     */
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;


    /**
     * Must run after ButterKnife.bind, because it uses the bound toolbar. It must also run before
     * loadSinger, which needs the utils, database, app and progressDialog objects created here.
     */
    private void initViews() {

        app = (MyApplication) getApplication();
        utils = new AppUtility(this);
        singerName = getIntent().getStringExtra("Singer_name");
        // True only when the launching intent sets isFromNotification. onBackPressed reads it to
        // choose between normal back navigation and restarting the navigation screen.
        fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        database = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // A cancelable dialog can be dismissed by the user while the fetch keeps running; the
        // callbacks still call dismiss when it answers.
        progressDialog.setCancelable(true);

        // The title is set before setSupportActionBar, so the bar starts with the intent name.
        // showSinger later replaces it with the name held in the record.
        toolbar.setTitle(singerName);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra becomes two spaces, so later length checks and string building in
        // loadSinger do not meet a null.
        if (singerName == null)
            singerName = "  ";

    }

    //Activity Cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind looks up the @BindView ids in it.
        // Binding then has to come before initViews and loadSinger, which both use the bound
        // views.
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        initViews();
        loadSinger();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing when the screen closes, for example before the
        // fetch has answered, so it is not left attached to a finished activity.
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

        // The up arrow goes through onBackPressed, so the notification rule there applies to it as
        // well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Passes singerName, the value from the intent, rather than the name stored in the record.
        if (item.getItemId() == R.id.birthday_card) {
            Intent intent = new Intent(SingerProfileActivity.this, BirthdayCardActivity.class);
            intent.putExtra("name", singerName);
            startActivity(intent);
        }

        // Both branches still fall through to the superclass, whose result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created in initViews and null until it has run.
     */
    AppUtility utils;
    DatabaseHelper database;
    ProgressDialog progressDialog;
    MyApplication app;


    /**
     * Working fields for onFetchSuccess: the parsed response array and the element being read.
     * singer is also the record that showSinger draws and that the click handlers read at tap
     * time.
     */
    JSONArray singerArray;
    JSONObject singerObject;
    ItemDetails singer;

    /**
     * Stays false unless initViews finds the notification extra set.
     */
    boolean fromNotification = false;

    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.cv_description)
    CardView cv_description;

    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;

    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;

    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_songs)
    TextView tv_songs;

    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tv_residence)
    TextView tv_residence;

    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;

    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.cv_other)
    CardView cv_other;
    @BindView(R.id.tv_other)
    TextView tv_other;


    /**
     * Expects `singer` to be non-null and every getter used here to return a non-null string. Rows
     * and the "other" card are switched to VISIBLE or GONE here to match the current record.
     */
    private void showSinger() {

        // Shown up front; the test at the end of this method may hide it again in favour of the
        // no-record panel.
        ll_info.setVisibility(View.VISIBLE);
        // Replaces the intent name in the toolbar with the name held in the record.
        toolbar.setTitle(singer.getName());
        //Show Description
        if (singer.getDescription().length() > 0) {
            tv_description.setText(singer.getDescription());
            cv_description.setVisibility(View.VISIBLE);
        } else {
            cv_description.setVisibility(View.GONE);
        }
        //Show BioGraphy
        if (singer.getBiography().length() > 0) {
            tv_biography.setText(singer.getBiography());
            cv_biography.setVisibility(View.VISIBLE);
        } else {
            cv_biography.setVisibility(View.GONE);
        }
        //Check Wiki Link
        if (singer.getWikiLink().length() < 1) {
            //No Wiki Link
            tv_wiki.setVisibility(View.GONE);
            // The label and its container are hidden together, so without a link neither click
            // target leads to GotoWikiLink.
            ll_wiki.setVisibility(View.GONE);
        } else {
            tv_wiki.setVisibility(View.VISIBLE);
            ll_wiki.setVisibility(View.VISIBLE);
        }

        // Card View Basic Info
        // Show Born Info

        if (singer.getDeathDate().length() > 0) {
            // With a death date, the age runs from birth to death; otherwise it runs to today. The
            // text is the formatted birth date followed by that age in parentheses, and it is
            // built even for an empty date, since the check below decides whether the row shows.
            tv_born_header.setText(utils.formatDate(singer.getDateOfBirth()) + " (" + utils.getAgeAtDeath(singer.getDateOfBirth(), singer.getDeathDate()) + ")");
        } else {
            tv_born_header.setText(utils.formatDate(singer.getDateOfBirth()) + " (" + utils.getAge(singer.getDateOfBirth()) + ")");
        }
        // Needs at least two characters, so an empty or one-character birth date hides the header
        // row.
        if (singer.getDateOfBirth().length() > 1) {
            tr_born_header.setVisibility(View.VISIBLE);
        } else {
            tr_born_header.setVisibility(View.GONE);
        }
        tv_born.setText(utils.formatDate(singer.getDateOfBirth()));

        // Personal Info
        if (singer.getBirthName().trim().length() > 0 ||
                singer.getNickName().trim().length() > 0 ||
                singer.getZodiacSign().trim().length() > 0 ||
                singer.getEducation().trim().length() > 0 ||
                singer.getNationality().trim().length() > 0 ||
                singer.getOccupation().trim().length() > 0 ||
                singer.getMaritalStatus().trim().length() > 0 ||
                singer.getReligion().trim().length() > 0 ||
                singer.getResidence().trim().length() > 0 ||
                singer.getDebutMovie().trim().length() > 0) {
            // The card shows when any of its ten fields still has text after trimming. Each row
            // below tests the untrimmed length instead, so a value made only of spaces keeps its
            // own row visible but does not reveal the card by itself.
            cv_personal_info.setVisibility(View.VISIBLE);
        } else {
            cv_personal_info.setVisibility(View.GONE);
        }

        // The birth name fills both the header row and the personal-info row, and both rows are
        // shown or hidden together.
        if (singer.getBirthName().length() > 0) {
            tv_birth_name.setText(singer.getBirthName());
            tv_birth_name_header.setText(singer.getBirthName());
            tr_birth_name.setVisibility(View.VISIBLE);
            tr_birth_name_header.setVisibility(View.VISIBLE);
        } else {
            tr_birth_name.setVisibility(View.GONE);
            tr_birth_name_header.setVisibility(View.GONE);
        }
        if (singer.getNickName().length() > 0) {
            tv_nick_name.setText(singer.getNickName());
            tr_nick_name.setVisibility(View.VISIBLE);
        } else {
            tr_nick_name.setVisibility(View.GONE);
        }
        if (singer.getZodiacSign().length() > 0) {
            tv_zodiac_sign.setText(singer.getZodiacSign());
            tr_zodiac_sign.setVisibility(View.VISIBLE);
        } else {
            tr_zodiac_sign.setVisibility(View.GONE);
        }
        if (singer.getEducation().length() > 0) {
            tv_education.setText(singer.getEducation());
            tr_education.setVisibility(View.VISIBLE);
        } else {
            tr_education.setVisibility(View.GONE);
        }
        if (singer.getNationality().length() > 0) {
            tv_nationality.setText(singer.getNationality());
            tr_nationality.setVisibility(View.VISIBLE);
        } else {
            tr_nationality.setVisibility(View.GONE);
        }
        if (singer.getOccupation().length() > 0) {
            tv_occupation.setText(singer.getOccupation());
            tr_occupation.setVisibility(View.VISIBLE);
        } else {
            tr_occupation.setVisibility(View.GONE);
        }
        if (singer.getDebutMovie().length() > 0) {
            tv_debut_movie.setText(singer.getDebutMovie());
            tr_debut_movie.setVisibility(View.VISIBLE);
            // A non-empty debut movie gets an icon at the right end of its text and a click
            // listener on its row.
            tv_debut_movie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
            tr_debut_movie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the singer field when tapped, not when attached, so it
                    // opens the debut movie of whatever record the field holds at that moment.
                    Intent intent = new Intent(SingerProfileActivity.this, DebutMovieActivity.class);
                    intent.putExtra("Movie_name", singer.getDebutMovie());
                    startActivity(intent);
                }
            });
        } else {
            // Only visibility changes here; a listener attached for an earlier record stays on the
            // hidden row.
            tr_debut_movie.setVisibility(View.GONE);
        }
        if (singer.getMaritalStatus().length() > 0) {
            tv_marital_status.setText(singer.getMaritalStatus());
            tr_marital_status.setVisibility(View.VISIBLE);
        } else {
            tr_marital_status.setVisibility(View.GONE);
        }
        if (singer.getReligion().length() > 0) {
            tv_religion.setText(singer.getReligion());
            tr_religion.setVisibility(View.VISIBLE);
        } else {
            tr_religion.setVisibility(View.GONE);
        }
        if (singer.getResidence().length() > 0) {
            tv_residence.setText(singer.getResidence());
            tr_residence.setVisibility(View.VISIBLE);
        } else {
            tr_residence.setVisibility(View.GONE);
        }

        // Family Info
        if (singer.getFatherName().trim().length() > 0 ||
                singer.getMotherName().trim().length() > 0 ||
                singer.getBrotherName().trim().length() > 0 ||
                singer.getSisterName().trim().length() > 0 ||
                singer.getSpouseName().trim().length() > 0 ||
                singer.getChildren().trim().length() > 0) {
            // Shown when any of the six family fields has text after trimming; the birth place row
            // below is not part of this test.
            cv_family_info.setVisibility(View.VISIBLE);
        } else {
            cv_family_info.setVisibility(View.GONE);
        }

        if (singer.getFatherName().length() > 0) {
            tv_father.setText(singer.getFatherName());
            tr_father.setVisibility(View.VISIBLE);
        } else {
            tr_father.setVisibility(View.GONE);
        }
        if (singer.getMotherName().length() > 0) {
            tv_mother.setText(singer.getMotherName());
            tr_mother.setVisibility(View.VISIBLE);
        } else {
            tr_mother.setVisibility(View.GONE);
        }
        if (singer.getBrotherName().length() > 0) {
            tv_brother.setText(singer.getBrotherName());
            tr_brother.setVisibility(View.VISIBLE);
        } else {
            tr_brother.setVisibility(View.GONE);
        }
        if (singer.getSisterName().length() > 0) {
            tv_sister.setText(singer.getSisterName());
            tr_sister.setVisibility(View.VISIBLE);
        } else {
            tr_sister.setVisibility(View.GONE);
        }
        if (singer.getSpouseName().length() > 0) {
            // Comma-separated spouse names go one per line: "A, B" becomes "A" and "B" on two
            // lines.
            tv_spouse.setText(singer.getSpouseName().replace(", ", "\n"));
            tr_spouse.setVisibility(View.VISIBLE);
        } else {
            tr_spouse.setVisibility(View.GONE);
        }
        if (singer.getChildren().length() > 0) {
            tv_children.setText(singer.getChildren());
            tr_child.setVisibility(View.VISIBLE);
        } else {
            tr_child.setVisibility(View.GONE);
        }
        if (singer.getPlaceOfBirth().length() > 0) {
            // The birth place goes to a header row, so its visibility does not depend on the
            // family card decided above.
            tv_birth_place_header.setText(singer.getPlaceOfBirth());
            tr_birth_place_header.setVisibility(View.VISIBLE);
        } else {
            tr_birth_place_header.setVisibility(View.GONE);
        }
        // Body Info
        if (singer.getHeight().trim().length() > 0 ||
                singer.getWeight().trim().length() > 0 ||
                singer.getHairColor().trim().length() > 0 ||
                singer.getEyeColor().trim().length() > 0 ||
                singer.getDeathDate().trim().length() > 0 ||
                singer.getOther().trim().length() > 0) {
            // The body card also counts the death date and the other text, so a record with only a
            // death date still shows this card.
            cv_body_info.setVisibility(View.VISIBLE);
        } else {
            cv_body_info.setVisibility(View.GONE);
        }


        if (singer.getHeight().length() > 0) {
            tv_height.setText(singer.getHeight());
            tv_height_header.setText(singer.getHeight());
            tr_height.setVisibility(View.VISIBLE);
            tr_height_header.setVisibility(View.VISIBLE);
        } else {
            tr_height.setVisibility(View.GONE);
            tr_height_header.setVisibility(View.GONE);
        }
        if (singer.getWeight().length() > 0) {
            tv_weight.setText(singer.getWeight());
            tv_weight_header.setText(singer.getWeight());
            tr_weight.setVisibility(View.VISIBLE);
            tr_weight_header.setVisibility(View.VISIBLE);
        } else {
            tr_weight.setVisibility(View.GONE);
            tr_weight_header.setVisibility(View.GONE);
        }
        if (singer.getHairColor().length() > 0) {
            tv_hair_color.setText(singer.getHairColor());
            tr_hair_color.setVisibility(View.VISIBLE);
        } else {
            tr_hair_color.setVisibility(View.GONE);
        }
        if (singer.getEyeColor().length() > 0) {
            tv_eye_color.setText(singer.getEyeColor());
            tr_eye_color.setVisibility(View.VISIBLE);
        } else {
            tr_eye_color.setVisibility(View.GONE);
        }
        if (singer.getDeathDate().length() > 0) {
            // The death date is shown as stored, without the formatting applied to the birth date.
            tv_death_date.setText(singer.getDeathDate());
            tr_death_date.setVisibility(View.VISIBLE);
        } else {
            tr_death_date.setVisibility(View.GONE);
        }

        if (singer.getOther().length() > 0) {
            // The other text has its own card, but it also counted toward the body card's
            // visibility above.
            cv_other.setVisibility(View.VISIBLE);
            tv_other.setText(singer.getOther());
        } else {
            cv_other.setVisibility(View.GONE);
        }

        // Runs after every card's visibility has been set above. The wiki link and the born header
        // are not part of this test, so a record holding only those still gets the no-record
        // panel.
        if (cv_personal_info.getVisibility() == View.GONE &&
                cv_family_info.getVisibility() == View.GONE &&
                cv_other.getVisibility() == View.GONE &&
                cv_description.getVisibility() == View.GONE &&
                cv_biography.getVisibility() == View.GONE &&
                cv_body_info.getVisibility() == View.GONE) {
            ll_no_record.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
        } else {
            ll_no_record.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }

    }

    private void loadSinger() {

        // The cached record is read first so the screen can draw at once, before the fetch and
        // even without a connection. A null result or a record without a name leaves the wiki link
        // hidden instead.
        singer = database.findSingerByName(singerName);
        if (singer != null && singer.getName() != null)
            showSinger();
        else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }


        // Hidden on every load, whether or not a record was found.
        tv_dialogues.setVisibility(View.GONE);
        tv_movies.setVisibility(View.GONE);

        ll_diaogues.setVisibility(View.GONE);
        ll_movies.setVisibility(View.GONE);

        // The label uses the intent name: a name such as "X" gives "Songs by X".
        String singerNameTopInfo = "Songs by " + singerName;
        tv_songs.setText(singerNameTopInfo);

        // A fetch needs a connection and a name of at least two characters, so a one-character
        // name never fetches.
        if (utils.isNetworkAvailable() && singerName.length() > 1) {

            // With a VPN connected, the method shows a message and returns, which also skips the
            // song count lookup further down.
            if (utils.isVpnConnected()) {
                utils.showMessage(cl_profile, getResources().getString(R.string.vpn_detected));
                return;
            }
            // The task gets the app package, the address from MyApplication and the name. The
            // listener is set before execute, so the results come back to this activity's
            // callbacks.
            SingerProfileTask singerProfile = new SingerProfileTask(Constant.GetAppPackage(this), app.getIpAddress2(), singerName);
            singerProfile.listener = SingerProfileActivity.this;
            singerProfile.execute();

            // Nothing cached yet: show progress while fetching
            if (singer == null || singer.getName() == null)
                progressDialog.show();
        } else if (singer == null || singer.getName() == null) {
            // Offline with nothing cached, a toast is the only feedback. With a cached record, the
            // screen simply keeps what it drew.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Only the first match's song count is shown, and only when it is positive: a count of 12
        // shows as "(12)". A count of zero or no match leaves the text as the layout set it.
        ArrayList<ActorCounts> actorCounts = database.searchAllNames("Singer", singerName);
        if (actorCounts.size() > 0) {

            if (actorCounts.get(0).getSongCount() > 0) {
                try {
                    tv_song_count.setText("(" + actorCounts.get(0).getSongCount() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Tapping the container does the same as tapping the label, which is handled by GoToSongs
     * below.
     */
    @OnClick(R.id.ll_songs)
    public void GoTO_songs() {
        GoToSongs();
    }

    /**
     * Tapping the container does the same as tapping the label, which is handled by GotoWikiLink
     * below.
     */
    @OnClick(R.id.ll_wiki)
    public void GoTO_wikiLink() {
        GotoWikiLink();
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        // The song list is keyed by singerName from the intent, not by the name held in the
        // record.
        Intent songListIntent = new Intent(this, SingerSongsActivity.class);
        songListIntent.putExtra("Singer_name", singerName);
        startActivity(songListIntent);
    }

    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink() {

        // Opens the wiki screen only when the current record has a non-empty link, passing both
        // the link and the record name. Otherwise it hides both wiki views so they cannot be
        // tapped again.
        Intent wiki = new Intent(this, WikiLinkActivity.class);
        Bundle wikiData = new Bundle();
        if (singer != null && singer.getWikiLink() != null && singer.getWikiLink().length() > 0) {
            wikiData.putString("WikiLinkKey", singer.getWikiLink());
            wikiData.putString("MovieWikiLinkKey", singer.getName());
            wiki.putExtras(wikiData);
            startActivity(wiki);
        } else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFetchSuccess(String response, int code, Selection rs) {
        // Dismissed first, whatever the response holds, because this callback ends the fetch.
        progressDialog.dismiss();
        // A null response leaves the screen as the cache drew it.
        if (response != null) {
            try {

                singerArray = new JSONArray(response);

                // An empty array leaves the cache untouched and shows the no-record panel.
                if (singerArray.length() > 0) {

                    // Old rows for this name are removed before the new ones are written, so the
                    // cache keeps only the latest response. This runs only when the response has
                    // at least one entry.
                    database.deleteSingersByName(singerName);

                    for (int i = 0; i < singerArray.length(); i++) {
                        // getJSONObject throws if an element is not an object. That sends control
                        // to the catch below, after the delete and any earlier inserts have
                        // already run.
                        singerObject = singerArray.getJSONObject(i);
                        if (singerObject != null) {
                            // A fresh record is made for each element. After the loop, singer
                            // holds the last element, and that is the one drawn.
                            singer = new ItemDetails();
                            // optInt and optString give 0 and an empty string for absent keys.
                            // Missing fields therefore arrive as empty text, which showSinger
                            // treats as absent and hides.
                            singer.id = singerObject.optInt("SingerID");
                            singer.type = singerObject.optString("ActorType");
                            // Html.fromHtml turns HTML-encoded text into plain text. Dates,
                            // measurements, colours and similar short fields are stored as sent.
                            singer.name = Html.fromHtml(singerObject.optString("SingerName")).toString();
                            singer.gender = singerObject.optString("Gender");
                            singer.biography = Html.fromHtml(singerObject.optString("Biography")).toString();
                            singer.wikiLink = singerObject.optString("Wiki_Link");
                            singer.birthName = Html.fromHtml(singerObject.optString("BirthName")).toString();
                            singer.nickName = Html.fromHtml(singerObject.optString("NickName")).toString();
                            singer.dateOfBirth = singerObject.optString("DateOfBirth");
                            singer.placeOfBirth = Html.fromHtml(singerObject.optString("PlaceOfBirth")).toString();
                            singer.height = singerObject.optString("Height");
                            singer.weight = singerObject.optString("Weight");
                            singer.zodiacSign = singerObject.optString("ZodiacSign");
                            singer.fatherName = Html.fromHtml(singerObject.optString("FatherName")).toString();
                            singer.motherName = Html.fromHtml(singerObject.optString("MotherName")).toString();
                            singer.sisterName = Html.fromHtml(singerObject.optString("SisterName")).toString();
                            singer.brotherName = Html.fromHtml(singerObject.optString("BrotherName")).toString();
                            singer.occupation = Html.fromHtml(singerObject.optString("Occupation")).toString();
                            singer.nationality = singerObject.optString("Nationality");
                            singer.debutMovie = Html.fromHtml(singerObject.optString("DebutMovie")).toString();
                            singer.residence = Html.fromHtml(singerObject.optString("Residance")).toString();
                            singer.hairColor = singerObject.optString("HairColor");
                            singer.eyeColor = singerObject.optString("EyeColor");
                            singer.maritalStatus = Html.fromHtml(singerObject.optString("MaritalStatus")).toString();
                            singer.religion = singerObject.optString("Religion");
                            singer.education = Html.fromHtml(singerObject.optString("Education")).toString();
                            singer.spouseName = Html.fromHtml(singerObject.optString("SpouseName")).toString();
                            singer.children = Html.fromHtml(singerObject.optString("Children")).toString();
                            singer.other = Html.fromHtml(singerObject.optString("Other")).toString();
                            singer.image = singerObject.optString("SingerImage");
                            singer.description = Html.fromHtml(singerObject.optString("Description")).toString();
                            singer.deathDate = singerObject.optString("DeathDate");
                            singer.modifiedDate = singerObject.optString("ModifyDate");
                            singer.entryDate = singerObject.optString("EntryDate");
                            // The arguments are positional, so their order must match the
                            // parameters of insertSingerValues; two swapped string fields would
                            // still compile.
                            database.insertSingerValues(singer.id,
                                    singer.type,
                                    singer.name,
                                    singer.gender,
                                    singer.biography,
                                    singer.wikiLink,
                                    singer.birthName,
                                    singer.nickName,
                                    singer.dateOfBirth,
                                    singer.placeOfBirth,
                                    singer.height,
                                    singer.weight,
                                    singer.zodiacSign,
                                    singer.fatherName,
                                    singer.motherName,
                                    singer.sisterName,
                                    singer.brotherName,
                                    singer.occupation,
                                    singer.nationality,
                                    singer.debutMovie,
                                    singer.residence,
                                    singer.hairColor,
                                    singer.eyeColor,
                                    singer.maritalStatus,
                                    singer.religion,
                                    singer.education,
                                    singer.spouseName,
                                    singer.children,
                                    singer.other,
                                    singer.image,
                                    singer.description,
                                    singer.deathDate,
                                    singer.modifiedDate,
                                    singer.entryDate);
                        }
                    }
                    // Drawn once, after all rows are saved, using the last parsed record.
                    showSinger();

                } else {

                    ll_no_record.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                // Any parse or database error shows the no-record panel, reports the error text
                // with the OnResultOut tag and the selection, and shows the message in a toast.
                e.printStackTrace();
                ll_no_record.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                utils.reportError(app.getIpAddress2(), e.toString(), "OnResultOut", rs);
                Toast.makeText(this, "Error" + e.toString(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onFetchError(String msg, int code, Selection rs) {
        // The error is only reported. Whatever the cache already put on screen stays there, and
        // the user is not told.
        progressDialog.dismiss();
        utils.reportError(app.getIpAddress2(), msg, "OnErrorfind", rs);
    }

    @Override
    public void onBackPressed() {
        if (fromNotification) {
            // From a notification, the existing task is cleared and NavigationActivity is started
            // as its new root, and then this activity finishes.
            Intent i = new Intent(SingerProfileActivity.this, NavigationActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        } else {
            // Otherwise back navigation is left to the superclass.
            super.onBackPressed();
        }

    }
}
