/*
 * Refreshes the local song table in the background as a chain of paged searches that only runs
 * while the device is online, on a slow connection, with the screen off per isScreenOn2, with the
 * battery not low and with no VPN. The constructor starts the chain with a request for 40 songs at
 * offset 0 tagged 3. onRange handles each response by its page code, merges the songs into
 * DatabaseHelper and starts the next request, which reports back to onRange again. Page 3 trims
 * the table to 30 songs and merges up to a remembered boundary song, then continues with page 4 or
 * page 2. Pages 4 and 2 keep requesting from their offset plus the returned count until
 * getMaxPageSize is reached. The chain ends through exitTask, or, when a VPN is found, by
 * returning without starting a task.
 */
package com.EvvaVan.SalmanKhan.CustomClass;

import android.content.Context;
import android.util.Log;

import app.db.DatabaseHelper;
import app.listener.RangeCallback;
import app.model.MovieJsonParser;
import app.model.Song;
import app.network.ActorSongSearchTask;

import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContinueUpdateTask implements RangeCallback {

	DatabaseHelper dbHelper;
	Context context;
	int offset=0;
	/**
	 * Captured once in the constructor, so every "No Record Found" branch stores the start time of
	 * the chain in setting 4, not the time of that response.
	 */
	String timestamp;
	Date now;
	DateFormat formatter;
	Calendar calendar;
	MyApplication application;
	AppUtility appUtility;
	JSONObject item;
	JSONArray results;
	/**
	 * Id of the song at index 30 before trimming; it stays 0 when the table held 30 or fewer
	 * songs, and that 0 selects the page 2 path later.
	 */
	int boundarySongId=0;

	String tag="BackGroundUpdateService";

	/**
	 * Starts the chain at once; when any condition fails exitTask runs, but an active VPN returns
	 * without calling it, leaving Constant.isFirstRun unchanged.
	 */
	public ContinueUpdateTask(Context context) {
		this.context = context;
		this.application = (MyApplication) context.getApplicationContext();
		this.appUtility =new AppUtility(context);

		this.dbHelper = new DatabaseHelper(context);
		this.calendar = Calendar.getInstance();
		now = calendar.getTime();
		formatter = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
		timestamp = formatter.format(now);

		if(appUtility.isNetworkConnected() && !appUtility.isScreenOn2(context) && appUtility.isSlowConnection() && !appUtility.isBatteryLow()){
			if(appUtility.isVpnActive())return;
			Log.d(tag, "limit:40offset:0");
			ActorSongSearchTask task=new ActorSongSearchTask(Constant.GetAppPackage(context),application.getIpAddress2(), 40, 0,3);
			task.listener=this;
			task.execute();
		}else{
			exitTask();
		}
	}


	/**
	 * Called on each finishing path so Constant.isFirstRun is cleared once no further request is
	 * pending.
	 */
	public void exitTask(){
		Log.d(tag, "ExitTask");
		  Constant.isFirstRun=false;
	}


	@Override
	public void onRange(String result, int page, int offset, int totalsearchresult) {
		try {
		switch (page) {
		case 3: {
			// A substring test that runs before parsing, so a "No Record Found" reply never
			// reaches the JSONArray constructor.
			if (result.contains("No Record Found")) {
				Log.d(tag, "No Record Found");
				dbHelper.updateSetting(4,timestamp);
				AppPreferences.setBackgroundUpdateDate(context,this.calendar.get(Calendar.DAY_OF_MONTH));
				exitTask();
			} else {
				results = new JSONArray(result);
				// Index 30 exists only when size exceeds 30; with 45 songs the boundary becomes
				// the 31st song.
				if (dbHelper.getSongs().size() > 30) {

					try {
						// remember the first song beyond the kept range to stop the merge there
						boundarySongId = dbHelper.getSongs().get(30).getSongId();
					}catch (Exception ignored){ignored.printStackTrace();}
				}

				// Must follow the boundary capture, since trimming to 30 removes the song at index
				// 30.
				dbHelper.trimSongs(30);
				boolean flag=false;
				for (int i = 0; i < results.length(); i++) {
					item = results.getJSONObject(i);

					if (item != null) {
						Song song = MovieJsonParser.parseSong(item);
						// Reaching the boundary sets flag and ends the merge, so neither that song
						// nor any later result is stored.
						if(song.songId==boundarySongId){
							flag=true;
							break;
						}
						// A return of 0 falls back to updateSong with the same fields.
						if (dbHelper.insertSong(song.songId, song.movieId,
								song.songName, song.releaseDate, song.artist,
								song.lyrics, song.modifiedDate, song.updateSongDate,
								song.modifiedDateAlt, song.movieName, song.language,
								song.music,song.actors) == 0) {
							dbHelper.updateSong(song.songId, song.movieId,
									song.songName, song.releaseDate,
									song.artist, song.lyrics, song.modifiedDate,song.updateSongDate,
									song.modifiedDateAlt, song.movieName,
									song.language, song.music,song.actors);

						}
					}
				}
				// Records whether another request was started; without it exitTask would not run
				// when the conditions fail here.
				boolean isrun=false;
				if (appUtility.isNetworkConnected() && !appUtility.isScreenOn2(context) && appUtility.isSlowConnection() && !appUtility.isBatteryLow()) {
					if(appUtility.isVpnActive())return;
					isrun=true;
					Log.d(tag, "limit:10offset:40");

					// Boundary set but not reached asks for 10 songs at offset 40 as page 4;
					// otherwise page 2 starts at the current table size, e.g. 30 kept plus 25
					// merged gives offset 55.
					if(!flag){
						if(boundarySongId!=0) {
							ActorSongSearchTask task = new ActorSongSearchTask(Constant.GetAppPackage(context), application.getIpAddress2(), 10, 40, 4);
							task.listener = this;
							task.execute();
						}else{
							this.offset = dbHelper.getSongs().size();
							ActorSongSearchTask task=new ActorSongSearchTask(Constant.GetAppPackage(context),application.getIpAddress2(), appUtility.getPageSizeForNetwork(), this.offset,2);
							task.listener=this;
							task.execute();
						}
					}else{
						this.offset = dbHelper.getSongs().size();
						ActorSongSearchTask task=new ActorSongSearchTask(Constant.GetAppPackage(context),application.getIpAddress2(), appUtility.getPageSizeForNetwork(), this.offset,2);
						task.listener=this;
						task.execute();
					}
				}

				if(!isrun){
					exitTask();
				}
			}
			break;
		}
		case 4: {
			if (result.contains("No Record Found")) {
				Log.d(tag, "No Record Found");
				dbHelper.updateSetting(4,timestamp);
				AppPreferences.setBackgroundUpdateDate(context,this.calendar.get(Calendar.DAY_OF_MONTH));
				exitTask();
			} else {
				results = new JSONArray(result);
				for (int i = 0; i < results.length(); i++) {
					item = results.getJSONObject(i);

					if (item != null) {
						Song song = MovieJsonParser.parseSong(item);
						if (dbHelper.insertSong(song.songId, song.movieId,
								song.songName, song.releaseDate, song.artist,
								song.lyrics, song.modifiedDate, song.updateSongDate,
								song.modifiedDateAlt, song.movieName, song.language,
								song.music,song.actors) == 0) {
							dbHelper.updateSong(song.songId, song.movieId,
									song.songName, song.releaseDate,
									song.artist, song.lyrics, song.modifiedDate,song.updateSongDate,
									song.modifiedDateAlt, song.movieName,
									song.language, song.music,song.actors);
						}
					}
				}

				// Uses the offset parameter, not the field: a reply for offset 40 with 10 results
				// makes the next offset 50.
				this.offset = offset + totalsearchresult;
				Log.d(tag, "offset:"+this.offset);
				// Once the next offset reaches getMaxPageSize the chain ends instead of requesting
				// more.
				if (this.offset < appUtility.getMaxPageSize()) {
					if (appUtility.isNetworkConnected() && !appUtility.isScreenOn2(context) && appUtility.isSlowConnection() && !appUtility.isBatteryLow()) {
						if(appUtility.isVpnActive())return;
						ActorSongSearchTask task=new ActorSongSearchTask(Constant.GetAppPackage(context),application.getIpAddress2(), appUtility.getPageSizeForNetwork(), this.offset,2);
						task.listener=this;
						task.execute();
					}else{
						exitTask();
					}
                }else{
					exitTask();
				}
			}
			break;
		}
		case 2: {
			if (result.contains("No Record Found")) {
				Log.d(tag, "No Record Found");
				dbHelper.updateSetting(4, timestamp);
				AppPreferences.setBackgroundUpdateDate(context,this.calendar.get(Calendar.DAY_OF_MONTH));
				exitTask();
			} else {
				results = new JSONArray(result);

				for (int i = 0; i < results.length(); i++) {
					item = results.getJSONObject(i);

					if (item != null) {
						Song song = MovieJsonParser.parseSong(item);
						if (dbHelper.insertSong(song.songId, song.movieId,
								song.songName, song.releaseDate, song.artist,
								song.lyrics, song.modifiedDate, song.updateSongDate,
								song.modifiedDateAlt, song.movieName, song.language,
								song.music,song.actors) == 0) {
							dbHelper.updateSong(song.songId, song.movieId,
									song.songName, song.releaseDate,
									song.artist, song.lyrics, song.modifiedDate,song.updateSongDate,
									song.modifiedDateAlt, song.movieName,
									song.language, song.music,song.actors);
						}
					}
				}

				// Same paging as page 4: offset 55 with 20 results continues at 75.
				this.offset = offset + totalsearchresult;
				if (this.offset < appUtility.getMaxPageSize()) {
					Log.d(tag, "offset:"+this.offset);
					if (appUtility.isNetworkConnected() && !appUtility.isScreenOn2(context) && appUtility.isSlowConnection() && !appUtility.isBatteryLow()) {
						if(appUtility.isVpnActive())return;
						ActorSongSearchTask task=new ActorSongSearchTask(Constant.GetAppPackage(context),application.getIpAddress2(), appUtility.getPageSizeForNetwork(), this.offset,2);
						task.listener=this;
						task.execute();
	                 }else {
						exitTask();
					}
                }else {
					exitTask();
				}
			}
			break;
		}
		default:
			break;
		}
		} catch (JSONException e) {
			e.printStackTrace();
			exitTask();
		}
	}
}
