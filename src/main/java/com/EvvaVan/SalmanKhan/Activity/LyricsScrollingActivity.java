/*
 * Shows one song's lyrics and details and plays a local audio file alongside them. onCreate reads
 * the song from the intent, fills the header and lyrics, and checks the favourites table. It then
 * asks setupPlayer to reload the file stored for this song. A track picked from the audio tabs
 * (via onResult) or from the file browser goes through playFile. playFile stores the choice, and
 * prepare builds a fresh MediaPlayer. The single player field is shared by the seek bar, the play
 * button, the progress Runnable and releasePlayer, and it is null whenever nothing is loaded.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.listener.ResultCallback;
import app.model.MediaSource;
import app.model.Song;
import app.model.UserInfo;

import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.AudioTabsPagerAdapter;
import com.EvvaVan.SalmanKhan.Adapter.FileListAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.Custom_font_textview;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lyrics of one song (extras "SongList", the Song, and "Position"), with favourite, share and info
 * buttons, and a player for a local audio file to sing along with. The file is picked from the
 * device's music (the four tabs of AudioTabsPagerAdapter) or from a file browser, and is remembered
 * per song in TBL_PLAYER.
 */
public class LyricsScrollingActivity extends BaseActivity implements ResultCallback {

    /**
     * Request code that onRequestPermissionsResult matches so that it reopens the picker only for
     * this request.
     */
    private static final int READ_PERMISSION_REQUEST = 41;

    Custom_font_textview tv_lyrics;
    TextView tv_header_movie_name, tv_songname, tvArtist, tvActorActress, tv_total_duration, tv_current_duration;
    CollapsingToolbarLayout collaps_toolbar;
    Toolbar toolbar;
    LinearLayout llSongList, ll_empty_view, ll_list, llUpLayout, llTabLayout;
    FloatingActionButton btn_favourite, btn_floating_info, btn_floating_whatsapp;
    ImageView iv_play, iv_file_manager, iv_back_dir;
    SeekBar seekBar;
    TabLayout tab_layout;
    ViewPager view_pager;
    ListView file_ListView;

    Song song;
    int position;
    DatabaseHelper dbHelper;
    AppUtility utility;
    boolean isFavourite;
    AudioTabsPagerAdapter audioAdapter;
    MediaPlayer player;
    File currentDir;
    ArrayList<MediaSource> files = new ArrayList<>();
    /**
     * Bound to the main looper, so progressUpdate runs on the UI thread and may touch the views
     * directly.
     */
    final Handler handler = new Handler();
    /** Moves the seek bar and the elapsed time along while the file plays. */
    final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // The null check covers a run that was already queued when releasePlayer cleared the
            // player.
            if (player != null) {
                seekBar.setProgress(player.getCurrentPosition());
                tv_current_duration.setText(utility.formatDuration(player.getCurrentPosition()));
                if (player.isPlaying()) {
                    // It reposts itself every 500 ms only while playing, so pausing or finishing
                    // ends the loop until PlayPauseMusic posts it again.
                    handler.postDelayed(this, 500);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_scrolling);
        ButterKnife.bind(this);
        dbHelper = new DatabaseHelper(this);
        utility = new AppUtility(this);
        song = getIntent().getParcelableExtra("SongList");
        position = getIntent().getIntExtra("Position", 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without a song, onCreate returns before showSong and setupPlayer, so the player controls
        // get no listeners. The other public actions each return early on a null song.
        if (song == null) {
            tv_lyrics.setVisibility(View.GONE);
            ll_empty_view.setVisibility(View.VISIBLE);
            return;
        }
        showSong();
        setupPlayer();
        // The help snackbar appears once per install, because the preference is set before it is
        // shown.
        if (!AppPreferences.isLyricsActivity(this)) {
            AppPreferences.setLyricsActivity(this, true);
            Snackbar.make(tv_lyrics, R.string.lyrics_player_help, Snackbar.LENGTH_LONG).show();
        }
    }

    private void showSong() {
        collaps_toolbar.setTitle(song.getSongName());
        tv_header_movie_name.setText(song.getMovieName());
        tvArtist.setText(song.getArtist());
        tvActorActress.setText(song.getActors());
        // Lyrics come with their HTML markup (line breaks), unlike the other fields.
        if (song.getLyrics() == null || song.getLyrics().trim().isEmpty()) {
            tv_lyrics.setVisibility(View.GONE);
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            tv_lyrics.setText(Html.fromHtml(song.getLyrics()));
            tv_lyrics.setVisibility(View.VISIBLE);
            ll_empty_view.setVisibility(View.GONE);
        }
        // Reset before the scan, so the flag reflects only the current favourites table. A match
        // is found by comparing song ids across every stored favourite.
        isFavourite = false;
        for (Song favourite : dbHelper.getFavourites()) {
            if (favourite.getSongId() == song.getSongId()) {
                isFavourite = true;
            }
        }
        showFavourite();
    }

    private void showFavourite() {
        btn_favourite.setImageResource(isFavourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void SetFavourite() {
        if (song == null) {
            return;
        }
        // The table and the flag are toggled together, so the star, the snackbar and the next tap
        // all agree with what was just written.
        if (isFavourite) {
            dbHelper.deleteFavourite(song.getSongId());
        } else {
            dbHelper.insertFavourite(song.getSongId(), song.getMovieIdField(), song.getSongName(), song.getReleaseDateField(),
                    song.getArtist(), song.getLyrics(), song.getMovieName(), song.getLanguage(), song.getMusic(), song.getActors());
        }
        isFavourite = !isFavourite;
        showFavourite();
        Snackbar.make(tv_lyrics, isFavourite ? R.string.favourite_added : R.string.favourite_removed, Snackbar.LENGTH_SHORT).show();
    }

    public void SetInfoDialog() {
        if (song == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(song.getSongName())
                .setMessage(getString(R.string.song_info, song.getMovieName(), song.getArtist(), song.getMusic(),
                        song.getActors(), song.getLanguage(), song.getReleaseDateField()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void whatsappShare() {
        if (song == null) {
            return;
        }
        try {
            Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
            whatsAppIntent.setType("text/plain");
            whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // The HTML lyrics become plain text for sharing. Null lyrics share only the title
            // line, for example "Song (Movie)" followed by a blank line.
            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, song.getSongName() + " (" + song.getMovieName() + ")\n\n"
                    + (song.getLyrics() == null ? "" : Html.fromHtml(song.getLyrics()).toString()));
            // Pinning the package sends the text only to that one app. If the app is absent,
            // startActivity throws, and the catch shows a toast instead.
            whatsAppIntent.setPackage("com.whatsapp");
            startActivity(whatsAppIntent);
        } catch (Exception e) {
            e.printStackTrace();
            utility.showShortToast(getString(R.string.no_whatsapp_app));
        }
    }

    /** Loads the file remembered for this song, playing it at once when auto play is on. */
    private void setupPlayer() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek. The progress set by progressUpdate also fires this
                // callback, and seeking there would stutter playback.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    tv_current_duration.setText(utility.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        iv_file_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the file browser and the audio tabs. The browser first opens at
                // the external storage root and then keeps whatever folder was last shown.
                boolean showFiles = llUpLayout.getVisibility() != View.VISIBLE;
                llUpLayout.setVisibility(showFiles ? View.VISIBLE : View.GONE);
                llTabLayout.setVisibility(showFiles ? View.GONE : View.VISIBLE);
                if (showFiles && currentDir == null) {
                    showDir(Environment.getExternalStorageDirectory());
                }
            }
        });
        iv_back_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going up stops at the external storage root, so the browser never lists folders
                // above it.
                if (currentDir != null && !currentDir.equals(Environment.getExternalStorageDirectory())
                        && currentDir.getParentFile() != null) {
                    showDir(currentDir.getParentFile());
                }
            }
        });
        file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The index maps into files because showDir builds the adapter from that same
                // list. The full path is rebuilt from currentDir plus the stored name.
                File file = new File(currentDir, files.get(index).getName());
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    playFile(file.getAbsolutePath(), file.getName());
                }
            }
        });
        String path = dbHelper.getPlayerPath(song.getSongId());
        // A stored path is loaded only if it is non-empty and the file still exists. Playback
        // starts only if prepare succeeds and the auto-play preference is on; otherwise the track
        // just waits, paused.
        if (path != null && path.length() > 0 && new File(path).exists() && prepare(path, dbHelper.getPlayerName(song.getSongId()))
                && AppPreferences.isAutoPlay(this)) {
            PlayPauseMusic();
        }
    }

    /** Folders first, then audio files, each by name. */
    private void showDir(File dir) {
        currentDir = dir;
        files.clear();
        // listFiles returns null for an unreadable folder, which leaves the list empty.
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list);
            // Two passes over the sorted array put folders first and then files that pass
            // isMp3File, skipping hidden entries. For example, sorted [Album, a.txt, b.mp3] gives
            // Album, then b.mp3.
            for (int pass = 0; pass < 2; pass++) {
                for (File file : list) {
                    if (file.isHidden() || file.isDirectory() != (pass == 0)
                            || (pass == 1 && !AppUtility.isMp3File(file.getName()))) {
                        continue;
                    }
                    MediaSource item = new MediaSource();
                    item.setName(file.getName());
                    item.setDirectory(file.isDirectory());
                    files.add(item);
                }
            }
        }
        file_ListView.setAdapter(new FileListAdapter(this, files));
    }

    private boolean prepare(String path, String name) {
        // Any earlier player is released first, so at most one MediaPlayer is held at a time.
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // A synchronous prepare, so getDuration below is valid as soon as this returns.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the half-built player is released and the field is nulled. This way
            // PlayPauseMusic opens the picker instead of calling into a broken player.
            if (player != null) {
                player.release();
            }
            player = null;
            tv_songname.setText(R.string.choose_track);
            utility.showShortToast(getString(R.string.cannot_play_file));
            return false;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_play.setImageResource(android.R.drawable.ic_media_play);
                seekBar.setProgress(0);
                tv_current_duration.setText(utility.formatDuration(0));
            }
        });
        tv_songname.setText(name);
        // The seek bar works in milliseconds, matching getDuration and getCurrentPosition. A 3:30
        // track gives a max of 210000.
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(0);
        tv_total_duration.setText(utility.formatDuration(player.getDuration()));
        tv_current_duration.setText(utility.formatDuration(0));
        return true;
    }

    /** Remembers the file for this song and plays it. */
    private void playFile(String path, String name) {
        if (song == null) {
            return;
        }
        // Updates the row when a path is already stored for the song, and inserts one otherwise.
        // Either way the song keeps exactly one remembered file.
        if (dbHelper.getPlayerPath(song.getSongId()).length() > 0) {
            dbHelper.updatePlayer(song.getSongId(), name, path, "");
        } else {
            dbHelper.insertPlayer(song.getSongId(), name, path, "");
        }
        // The picker closes before loading, so it is gone whether or not the file turns out to be
        // playable.
        SetAudioBack();
        if (prepare(path, name)) {
            PlayPauseMusic();
        }
    }

    /** Called by the audio tabs with the track the user tapped. */
    @Override
    public void onResult(UserInfo track) {
        playFile(track.getPath(), track.getTitle());
    }

    public void PlayPauseMusic() {
        // With nothing loaded, the play button opens the track picker instead.
        if (player == null) {
            SetAudioList();
        } else if (player.isPlaying()) {
            player.pause();
            iv_play.setImageResource(android.R.drawable.ic_media_play);
        } else {
            player.start();
            iv_play.setImageResource(android.R.drawable.ic_media_pause);
            // Restarts the progress loop, which stops by itself once playback pauses.
            handler.post(progressUpdate);
        }
    }

    /** Opens the picker; the device's music needs the read-storage permission first. */
    public void SetAudioList() {
        // The tabs read the device's music, so without the permission this only asks for it. The
        // grant then returns through onRequestPermissionsResult.
        if (!utility.hasPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST);
            return;
        }
        llSongList.setVisibility(View.VISIBLE);
        // The tabs adapter is created once and reused. audioSource routes the tapped track back
        // into onResult.
        if (audioAdapter == null) {
            audioAdapter = new AudioTabsPagerAdapter(getSupportFragmentManager(), this);
            audioAdapter.audioSource = this;
            view_pager.setAdapter(audioAdapter);
            tab_layout.setupWithViewPager(view_pager);
        }
    }

    public void SetAudioBack() {
        llSongList.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since just one permission is requested. A denial
        // leaves the picker closed.
        if (requestCode == READ_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SetAudioList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and stays on the lyrics.
        if (llSongList.getVisibility() == View.VISIBLE) {
            SetAudioBack();
        } else {
            super.onBackPressed();
        }
    }

    private void releasePlayer() {
        // Removing queued updates first stops the progress loop before the player it reads is
        // freed.
        handler.removeCallbacks(progressUpdate);
        if (player != null) {
            player.release();
            player = null;
        }
        iv_play.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDestroy() {
        // Frees the MediaPlayer so that audio does not outlive the screen.
        releasePlayer();
        super.onDestroy();
    }
}
