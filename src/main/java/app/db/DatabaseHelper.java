/*
 * Local SQLite storage for songs, search-result songs, favourites, player entries, settings,
 * recent searches, dialogues, a promoted-app list, actor and singer profiles, movies, popular and
 * shuffle song lists, and per-name counts. The schema is built in onCreate, and any version
 * increase drops every table and rebuilds it empty. Each public method opens the writable database
 * into the shared db field, runs one statement, turns cursor rows into model objects (often
 * through the private read helpers at the end), and closes the connection in its finally block.
 * Failures are printed or swallowed, not thrown. Inserts report 1 or 0, queries return whatever
 * rows were collected before the error, and void methods simply stop.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.ActorCounts;
import app.model.Dialogue;
import app.model.ItemDetails;
import app.model.Label;
import app.model.MediaItem;
import app.model.MoreApp;
import app.model.MovieInfo;
import app.model.Song;
import app.model.Title;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the database file is only created or opened when
 * getWritableDatabase is first called, and that first call is what runs onCreate or onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Holds whichever connection the most recent call opened. Every method reassigns it and closes
	 * it in finally, so no connection stays open between calls and nothing else should rely on it
	 * being open.
	 */
	private SQLiteDatabase db;

	public DatabaseHelper(Context mContext) {
		// The version literal 01 is Java octal for 1; raising this number makes the next open call
		// onUpgrade, which wipes all tables, so any new value costs users their stored rows.
		super(mContext, "SERVICE_DB", null, 01);
	}

	/**
	 * Runs once, when the database file does not yet exist; later schema changes reach existing
	 * installs only through onUpgrade or the addColumn and executeSql helpers.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// id is an integer primary key, so SQLite assigns it as the row id when inserts leave it
		// out, while the unique sid makes a second insert of the same song fail and the insert
		// methods then return 0.
		db.execSQL("create table TBL_SONG("
				+ "id integer primary key,  sid integer unique, " +
				"smid integer, sname varchar, srelesedate varchar, sartist varchar,slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, smusic varchar, sactors varchar" + ");");

		// Same columns and constraints as TBL_SONG but a separate table, so clearing or trimming
		// one never touches the rows of the other.
		db.execSQL("create table TBL_SEARCH_SONG("
				+ "id integer primary key,  sid integer unique, " +
				"smid integer, sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, smusic varchar, sactors varchar" + ");");

		// One text value per integer key; STID is the primary key, so a repeated insertSetting for
		// an id fails and updateSetting must be used instead.
		db.execSQL("create table TBL_SETTING( "
				+ "STID integer primary key, "
				+ "STTIME varchar " + " );");

		// fsid is unique, so favouriting the same song twice fails; there are no local, update or
		// modify date columns, which is why getFavourites leaves those Song fields unset.
		db.execSQL("create table TBL_FAVOURITE("
				+ "fid integer primary key,  fsid integer unique, " +
				"fsmid integer, fsname varchar, fsrelesedate varchar, fsartist varchar, fslyrics varchar, fsmoviename varchar, fslanguage varchar, fsmusic varchar, fsactors varchar" + ");");

		// PSID is unique, so a player entry is written once with insertPlayer and changed
		// afterwards with updatePlayer.
		db.execSQL("create table TBL_PLAYER(" +
				"PID integer primary key, PSID integer unique, PSNAME varchar,  PSPATH varchar,  PSURL varchar );");

		// RSID is assigned automatically and nothing is unique, so every insertRecentSearch call
		// adds a row even for a repeated name and type.
		db.execSQL("create table TBL_RECENT_SEARCH ( "
				+ "RSID integer primary key, " +
				"rsitemname varchar , rsitemtype varchar " + ");");

		// DMID ties each dialogue to a movie id; deleteDialoguesByMovie and findDialoguesByMovie
		// select on it, and DUPDATEDATE is the sort key of getDialoguesSortedByUpdate.
		db.execSQL("create table TBL_DIALOGUES(DID integer primary key, DMID integer, DMNAME varchar, DHINDI varchar, " +
				"DENGLISH varchar, DSTAR varchar, DUPDATEDATE varchar, DRELEASEDATE varchar, DCATEGORY varchar );");

		// Every column except MA_ID is text, including MA_PRIORITY_ID, so any ordering by priority
		// would compare strings rather than numbers.
		db.execSQL("create table TBL_MORE_APP ( " +
				"MA_ID integer primary key, MA_ASSIGN_PACKAGE varchar, MA_APP_NAME varchar, MA_APP_PACKAGE varchar" +
				", MA_APP_LINK varchar, MA_APP_ICON varchar, MA_PRIORITY_ID varchar, MA_DESCRIPTION varchar" +
				", MA_ENTRY_DATE varchar " + ");");

		// DATE_OF_BIRTH is text; the birthday queries match and sort on its leading characters, so
		// its stored layout decides which rows they return.
		db.execSQL("create table TBL_ACTOR_PROFILE ( "
				+ "ACTOR_ID integer primary key, " +
				"ACTOR_NAME varchar, ACTOR_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, " +
				"WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, " +
				"DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar" +
				", ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar" +
				", BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, " +
				"DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar" +
				", MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar" +
				", CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar" +
				", ENTRY_DATE varchar " + ");");

		// Same profile layout as the actor table except for the SINGER_ID, SINGER_NAME and
		// SINGER_IMAGE columns; the type column keeps the name ACTOR_TYPE here as well.
		db.execSQL("create table TBL_SINGER_PROFILE ( "
				+ "SINGER_ID integer primary key, " +
				"SINGER_NAME varchar, SINGER_IMAGE varchar, ACTOR_TYPE varchar" +
				", GENDER varchar, BIOGRAPHY varchar, " +
				"WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, " +
				"DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar" +
				", ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar" +
				", BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, " +
				"DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar" +
				", MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar" +
				", CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar" +
				", ENTRY_DATE varchar " + ");");


		// mid is the primary key, so inserting a known movie id fails; misbyscroll is the integer
		// flag that getScrollMovies and clearScrollMovies select with value 1.
		db.execSQL("create table TBL_MOVIE( mid integer primary key, " +
				"mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar" +
				", mmodifieddate varchar, mdescription varchar, mderctor varchar, mlanguage varchar" +
				", mcountry varchar, mawards varchar, mwriter varchar, mrated varchar" +
				", mruntime varchar, mgener varchar, mmetascore varchar" +
				", mimdbrating varchar, mimdbvotes varchar, mdialogupdatedate varchar" +
				", mwikilink varchar, misbyscroll integer );");


		// Unlike TBL_SONG, sid itself is the primary key here, so updatePopularSong can address a
		// row by sid and a duplicate insert fails.
		db.execSQL("create table TBL_POPULAR_SONG( "
				+ "sid integer primary key, " +
				"smid integer, sname varchar, srelesedate varchar, sartist varchar" +
				", slyrics varchar, slocaldate varchar, supdatedate varchar" +
				", ssongmodifydate varchar, slanguage varchar, smusic varchar, sactors varchar, smoviename varchar );");


		// Same layout as TBL_POPULAR_SONG, filled through insertShuffleSong and emptied by
		// clearShuffleSongs.
		db.execSQL("create table TBL_SHUFFLE_SONG( "
				+ "sid integer primary key, " +
				"smid integer, sname varchar, srelesedate varchar, sartist varchar" +
				", slyrics varchar, slocaldate varchar, supdatedate varchar" +
				", ssongmodifydate varchar, slanguage varchar, smusic varchar, sactors varchar, smoviename varchar );");


		// Has no primary key or unique column, so identical rows can pile up; deleteAllNamesByType
		// removes all rows of a given TYPE at once.
		db.execSQL("create table TBL_ALL_NAME ( ID integer," +
				" NAME varchar, SONG_COUNT  integer, MOVIE_COUNT integer, DIALOGUES_COUNT integer, FIRST_MOVIE varchar, LAST_MOVIE varchar, ENTRY_DATE varchar," +
				" TYPE varchar, MODIFIED_DATE varchar );");

	}

	/**
	 * Called by getWritableDatabase when the stored version is lower than the constructor's; every
	 * table is dropped and recreated empty, so all local data is discarded.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Tables are dropped before onCreate runs because each create statement has no IF NOT
		// EXISTS and would fail on an existing table.
		db.execSQL("DROP TABLE IF EXISTS TBL_SONG");
		db.execSQL("DROP TABLE IF EXISTS TBL_SEARCH_SONG");
		db.execSQL("DROP TABLE IF EXISTS TBL_SETTING");
		db.execSQL("DROP TABLE IF EXISTS TBL_FAVOURITE");
		db.execSQL("DROP TABLE IF EXISTS TBL_PLAYER");
		db.execSQL("DROP TABLE IF EXISTS TBL_RECENT_SEARCH");
		db.execSQL("DROP TABLE IF EXISTS TBL_DIALOGUES");
		db.execSQL("DROP TABLE IF EXISTS TBL_MORE_APP");
		db.execSQL("DROP TABLE IF EXISTS TBL_ACTOR_PROFILE");
		db.execSQL("DROP TABLE IF EXISTS TBL_SINGER_PROFILE");
		db.execSQL("DROP TABLE IF EXISTS TBL_MOVIE");
		db.execSQL("DROP TABLE IF EXISTS TBL_POPULAR_SONG");
		db.execSQL("DROP TABLE IF EXISTS TBL_SHUFFLE_SONG");
		db.execSQL("DROP TABLE IF EXISTS TBL_ALL_NAME");
		onCreate(db);
	}


	/**
	 * Returns every TBL_SONG row newest first by srelesedate, which is compared as text, so the
	 * order matches dates only when they are stored in a sortable, zero-padded form. This reader
	 * copies columns directly, so NULL columns stay null rather than becoming "" as readSong makes
	 * them.
	 */
	public ArrayList<Song> getSongs() {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			// Opens the file, creating it through onCreate on first use; any exception here or
			// later lands in the catch below.
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_SONG" +
					" ORDER BY srelesedate DESC ", null);
			// moveToFirst is false on an empty result, so the loop is skipped and an empty list is
			// returned.
			if (mCursor.moveToFirst()) {
				do {

					Song mItem = new Song();
					mItem.songId =mCursor.getInt(mCursor
							.getColumnIndex("sid"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("sname"));
					mItem.releaseDate = mCursor
							.getString(mCursor
									.getColumnIndex("srelesedate"));
					mItem.artist = mCursor
							.getString(mCursor
									.getColumnIndex("sartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor
							.getString(mCursor
									.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor
							.getString(mCursor
									.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor
							.getString(mCursor
									.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("smoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("slanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("smusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("sactors"));


					mList.add(mItem);
				} while (mCursor.moveToNext());

			}
			// The cursor is closed here on the normal path only; the finally block closes the
			// database whatever happens.
			mCursor.close();
		} catch (Exception e) {
			// The exception path returns the rows read so far without printing anything; the
			// finally block still closes the database before the return takes effect.
			return mList;		}

		finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Writes one song into TBL_SONG, taking slocaldate and supdatedate from the two date arguments
	 * instead of the Song's own date fields, and returns 1 on success or 0 if SQLite rejects the
	 * row or anything throws.
	 */
	public int insertSong(Song mItem, String mlDate, String mUpdateDate,
						  boolean mIsRefresh) {
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mItem.songId);
			values.put("smid", mItem.movieId);
			values.put("sname", mItem.songName);
			values.put("srelesedate", mItem.releaseDate);
			values.put("sartist", mItem.artist);
			values.put("slyrics", mItem.lyrics);
			values.put("slocaldate", mlDate);
			values.put("supdatedate", mUpdateDate);
			values.put("ssongmodifydate",  mItem.modifiedDateAlt);
			values.put("slanguage", mItem.language);
			values.put("smusic", mItem.music);
			values.put("sactors", mItem.actors);
			values.put("smoviename", mItem.movieName);

			// SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, such
			// as a duplicate sid, so the check below is what turns that case into 0.
			long l = db.insert("TBL_SONG", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}
	/**
	 * Same column mapping as the parameter form of insertSong but writes to TBL_SEARCH_SONG;
	 * callers pass movie name, language, music and actors in that order as the last four
	 * arguments.
	 */
	public int insertSearchSong(int mId,int mMId, String mName,
								String mdate, String mSingers, String lyrix,
								String mlDate, String mUpdateDate,
								String mModifyDate, String mMovNAme, String mLang, String mMusic, String mActors) {
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mId);
			values.put("smid", mMId);
			values.put("sname", mName);
			values.put("srelesedate", mdate);
			values.put("sartist", mSingers);
			values.put("slyrics", lyrix);
			values.put("slocaldate", mlDate);
			values.put("supdatedate", mUpdateDate);
			values.put("ssongmodifydate", mModifyDate);
			values.put("smoviename", mMovNAme);
			values.put("slanguage", mLang);
			values.put("smusic", mMusic);
			values.put("sactors", mActors);


			long l = db.insert("TBL_SEARCH_SONG", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}


	/**
	 * Adds a settings row keyed by mId; because STID is the primary key, a second call for the
	 * same id returns 0 and leaves the old value.
	 */
	public int insertSetting(int mId, String mText) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("STID", mId);
			values.put("STTIME", mText);

			long l = db.insert("TBL_SETTING", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}
	/**
	 * Rewrites STTIME for an existing STID. If no row has that id, the update matches nothing and
	 * nothing is inserted, so insertSetting must run first.
	 */
	public void updateSetting(int mId, String mText) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("STID", mId);
			values.put("STTIME", mText);
			// mId is an int, so concatenating it into the where clause always yields a plain
			// number.
			db.update("TBL_SETTING", values,
					"STID =" + mId, null);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * Returns the setting for mId as a list of Title objects whose name holds STTIME; with STID as
	 * primary key the list has zero or one entry, and it is empty when the id was never inserted.
	 */
	public ArrayList<Title> getSettings(int mId) {
		ArrayList<Title> mList = new ArrayList<Title>();


		try {
			db = this.getWritableDatabase();
			mList.clear();

			Cursor mCursor = db.rawQuery("select * from TBL_SETTING where STID = "
					+ mId, null);
			if (mCursor.moveToFirst()) {
				do {

					Title mItem = new Title();

					mCursor.getInt(mCursor.getColumnIndex("STID"));
					mItem.name = mCursor.getString(mCursor
							.getColumnIndex("STTIME"));



					mList.add(mItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}


	/**
	 * Positional mapping matters here: sCount goes to SONG_COUNT, dCount to DIALOGUES_COUNT, count
	 * to MOVIE_COUNT, mSTAR to FIRST_MOVIE, favsong to LAST_MOVIE, edate to ENTRY_DATE and
	 * modified to MODIFIED_DATE.
	 */
	public int insertAllName(int mID, String name, int sCount, int dCount,
							 int count, String mSTAR, String favsong , String edate , String modified , String type )  {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ID", mID);
			values.put("NAME", name);
			values.put("SONG_COUNT", sCount);
			values.put("DIALOGUES_COUNT", dCount);
			values.put("MOVIE_COUNT", count);
			values.put("FIRST_MOVIE", mSTAR);
			values.put("LAST_MOVIE", favsong);
			values.put("ENTRY_DATE", edate);
			values.put("MODIFIED_DATE", modified);
			values.put("TYPE", type);
			long l = db.insert("TBL_ALL_NAME", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}


	/**
	 * Overwrites every column of the popular-song row whose sid equals the item's songId; when no
	 * row has that sid nothing changes, so insertPopularSong must have stored it first.
	 */
	public void updatePopularSong(Song mItem) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mItem.songId);
			values.put("smid", mItem.movieId);
			values.put("sname", mItem.songName);
			values.put("srelesedate", mItem.releaseDate);
			values.put("sartist", mItem.artist);
			values.put("slyrics", mItem.lyrics);
			values.put("slocaldate", mItem.modifiedDate);
			values.put("supdatedate", mItem.updateSongDate);
			values.put("ssongmodifydate",  mItem.modifiedDateAlt);
			values.put("slanguage", mItem.language);
			values.put("smusic", mItem.music);
			values.put("sactors", mItem.actors);
			values.put("smoviename", mItem.movieName);


			db.update("TBL_POPULAR_SONG", values,
					"sid =" + mItem.songId, null);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * Stores the Song's own date fields, unlike insertSong, which takes dates as arguments; a
	 * repeated sid breaks the primary key and returns 0.
	 */
	public int insertPopularSong(Song mItem) {
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mItem.songId);
			values.put("smid", mItem.movieId);
			values.put("sname", mItem.songName);
			values.put("srelesedate", mItem.releaseDate);
			values.put("sartist", mItem.artist);
			values.put("slyrics", mItem.lyrics);
			values.put("slocaldate", mItem.modifiedDate);
			values.put("supdatedate", mItem.updateSongDate);
			values.put("ssongmodifydate",  mItem.modifiedDateAlt);
			values.put("slanguage", mItem.language);
			values.put("smusic", mItem.music);
			values.put("sactors", mItem.actors);
			values.put("smoviename", mItem.movieName);

			long l = db.insert("TBL_POPULAR_SONG", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * No ORDER BY is given, so rows come back in whatever order SQLite scans them; readSong turns
	 * NULL text columns into "".
	 */
	public ArrayList<Song> getPopularSongs() {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();

			Cursor mCursor = db.rawQuery("select * from TBL_POPULAR_SONG" , null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSong(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}
	/**
	 * The argument is used as a LIKE pattern as given, so without % it must equal the whole TYPE
	 * value (ignoring ASCII case), and any % or _ in it still acts as a wildcard.
	 */
	public ArrayList<ActorCounts> findAllNamesByType(String mId) {
		ArrayList<ActorCounts> mList = new ArrayList<ActorCounts>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ALL_NAME where TYPE like ? ", new String[]{mId});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readName(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * The first argument is bound to TYPE like ? and the second to NAME like ?, in that order;
	 * both are used as raw patterns with no wildcards added.
	 */
	public ArrayList<ActorCounts> searchAllNames(String mName, String mId) {
		ArrayList<ActorCounts> mList = new ArrayList<ActorCounts>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ALL_NAME where TYPE like ? And " +
					"NAME like ? ", new String[]{mName, mId});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readName(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * Uses an exact = comparison on TYPE, so unlike findAllNamesByType it is case-sensitive and
	 * treats % and _ as ordinary characters.
	 */
	public void deleteAllNamesByType(String mName) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_ALL_NAME", "TYPE =?", new String[]{mName});

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Looks the name up in sqlite_master, which lists every table in the file; the comparison is
	 * exact, so the caller must pass the name as it was created, for example TBL_SONG.
	 */
	public boolean tableExists(String mName) {
		boolean isEx = false;

		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("select name from sqlite_master " +
					" where type = 'table' and name = ?", new String[]{mName});
			// Any matching row means the table exists; on an exception isEx stays false, so a
			// failure reads as absent.
			if (cursor != null && cursor.getCount() > 0) {
				isEx=true;
			}

			if(cursor!=null)
			{
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		if (isEx) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Deletes all rows but keeps the table, so the next insertPopularSong works without recreating
	 * anything.
	 */
	public void clearPopularSongs() {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_POPULAR_SONG", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Empties TBL_SHUFFLE_SONG the same way, leaving the table in place.
	 */
	public void clearShuffleSongs() {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SHUFFLE_SONG", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Argument order differs from insertSearchSong: mActors comes tenth, before movie name,
	 * language and music, so swapping callers between the two would shift those columns.
	 */
	public int insertShuffleSong(int mId,int mMId, String mName,
								 String mdate, String mSingers, String lyrix,
								 String mlDate, String mUpdateDate,
								 String mModifyDate, String mActors, String mMovNAme, String mLang, String mMusic) {
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mId);
			values.put("smid", mMId);
			values.put("sname", mName);
			values.put("srelesedate", mdate);
			values.put("sartist", mSingers);
			values.put("slyrics", lyrix);
			values.put("slocaldate", mlDate);
			values.put("supdatedate", mUpdateDate);
			values.put("ssongmodifydate", mModifyDate);
			values.put("slanguage", mLang);
			values.put("smusic", mMusic);
			values.put("sactors", mActors);
			values.put("smoviename", mMovNAme);
			long l = db.insert("TBL_SHUFFLE_SONG", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Returns every shuffle row in table order, with NULL text columns turned into "" by readSong.
	 */
	public ArrayList<Song> getShuffleSongs() {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();

			Cursor mCursor = db.rawQuery("select * from TBL_SHUFFLE_SONG" , null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSong(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Builds ALTER TABLE ... ADD COLUMN from the three strings; if the column already exists
	 * SQLite throws, the error is printed and the schema is unchanged, so checking with hasColumn
	 * first avoids the noise. The statement is logged at error level on success.
	 */
	public void addColumn(String mTableName, String mColumnName, String mType) {
		try {
			db = this.getWritableDatabase();
			db.execSQL("alter table " + mTableName + " add column "
					+ mColumnName + " " + mType);
			Log.e("______", "alter table " + mTableName + " add column "
					+ mColumnName + " " + mType);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes every search song whose smid equals the movie id; the int is concatenated directly
	 * into the where clause.
	 */
	public void deleteSearchSongsByMovie(int mSid) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SEARCH_SONG", "smid=" + mSid, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Returns the search songs of one movie in table order; columns are copied as read, so NULLs
	 * remain null here.
	 */
	public ArrayList<Song> findSearchSongsByMovie(int mSId) {
		ArrayList<Song> mList = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			mList.clear();

			// The id is wrapped in quotes, but smid has integer affinity, so SQLite converts the
			// text to a number before comparing and rows still match.
			Cursor mCursor = db.rawQuery(
					"select * from TBL_SEARCH_SONG where smid = '" + mSId + "'", null);
			if (mCursor.moveToFirst()) {
				do {


					Song mItem = new Song();

					mItem.songId = mCursor
							.getInt(mCursor.getColumnIndex("sid"));
					mItem.movieId =mCursor.getInt(mCursor
							.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("sname"));
					mItem.releaseDate = mCursor
							.getString(mCursor.getColumnIndex("srelesedate"));
					mItem.artist = mCursor
							.getString(mCursor.getColumnIndex("sartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor
							.getString(mCursor
									.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor
							.getString(mCursor.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor
							.getString(mCursor
									.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("smoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("slanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("smusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("sactors"));
					mList.add(mItem);

				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}
	/**
	 * Parameter form of insertSong for TBL_SONG; a failure, including a duplicate sid, yields 0,
	 * and exceptions are not printed here.
	 */
	public int insertSong(int mId,int mMId, String mName,
						  String mdate, String mSingers, String lyrix,
						  String mlDate, String mUpdateDate,
						  String mModifyDate, String mMovNAme, String mLang, String mMusic, String mActors) {
		int isSuccess = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mId);
			values.put("smid", mMId);
			values.put("sname", mName);
			values.put("srelesedate", mdate);
			values.put("sartist", mSingers);
			values.put("slyrics", lyrix);
			values.put("slocaldate", mlDate);
			values.put("supdatedate", mUpdateDate);
			values.put("ssongmodifydate", mModifyDate);
			values.put("smoviename", mMovNAme);
			values.put("slanguage", mLang);
			values.put("smusic", mMusic);
			values.put("sactors", mActors);


			long l = db.insert("TBL_SONG", null, values);

			if (l > 0) {
				isSuccess = 1;
			}
		} catch (Exception e) {
			isSuccess = 0;
		} finally {
			db.close();
		}
		return isSuccess;
	}

	/**
	 * Rewrites every column of the TBL_SONG row whose sid is mId; no matching row means no change
	 * and no insert.
	 */
	public void updateSong(int mId,int mMId, String mName,
						   String mdate, String mSingers, String lyrix,
						   String mlDate, String mUpdateDate,
						   String mModifyDate, String mMovNAme, String mLang, String mMusic, String mActors) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sid", mId);
			values.put("smid", mMId);
			values.put("sname", mName);
			values.put("srelesedate", mdate);
			values.put("sartist", mSingers);
			values.put("slyrics", lyrix);
			values.put("slocaldate", mlDate);
			values.put("supdatedate", mUpdateDate);
			values.put("ssongmodifydate", mModifyDate);
			values.put("smoviename", mMovNAme);
			values.put("slanguage", mLang);
			values.put("smusic", mMusic);
			values.put("sactors", mActors);

			db.update("TBL_SONG", values,
					"sid =" + mId, null);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * Deletes all TBL_SONG rows of one movie, keyed on smid.
	 */
	public void deleteSongsByMovie(int mId) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SONG", "smid=" + mId, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}
	}
	/**
	 * mnTetle is stored as the movie name; the row is keyed by the unique fsid, so favouriting the
	 * same song id again returns 0.
	 */
	public int insertFavourite(int mId,int mMId, String mName,
							   String mdate, String mSingers, String lyrix, String mnTetle,
							   String mLang, String mMus, String mActors) {
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("fsid", mId);
			values.put("fsmid", mMId);
			values.put("fsname", mName);
			values.put("fsrelesedate", mdate);
			values.put("fsartist", mSingers);
			values.put("fslyrics", lyrix);
			values.put("fsmoviename", mnTetle);
			values.put("fslanguage", mLang);
			values.put("fsmusic", mMus);
			values.put("fsactors", mActors);


			long l = db.insert("TBL_FAVOURITE", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Fills only the fields TBL_FAVOURITE has columns for, so the date fields of each returned
	 * Song keep the defaults of a new Song.
	 */
	public ArrayList<Song> getFavourites() {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_FAVOURITE", null);
			if (mCursor.moveToFirst()) {
				do {
					Song mItem = new Song();
					mItem.songId =mCursor.getInt(mCursor
							.getColumnIndex("fsid"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("fsmid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("fsname"));
					mItem.releaseDate = mCursor
							.getString(mCursor
									.getColumnIndex("fsrelesedate"));
					mItem.artist = mCursor
							.getString(mCursor
									.getColumnIndex("fsartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("fslyrics"));

					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("fsmoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("fslanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("fsmusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("fsactors"));


					mList.add(mItem);
				} while (mCursor.moveToNext());

			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Returns all promoted-app rows in table order; each text column that is NULL becomes "", so
	 * callers never get null strings from this list.
	 */
	public ArrayList<MoreApp> getMoreApps() {
		ArrayList<MoreApp> mList = new ArrayList<MoreApp>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(" select * from TBL_MORE_APP", null);
			if (mCursor.moveToFirst()) {
				do {
					MoreApp mItem = new MoreApp();
					mItem.id =mCursor.getInt(mCursor
							.getColumnIndex("MA_ID"));
					// Each column is read twice, once for the null check and once for the value; a
					// cached local would change nothing in the result.
					mItem.assignPackage =((mCursor.getString(mCursor
							.getColumnIndex("MA_ASSIGN_PACKAGE")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_ASSIGN_PACKAGE")) : "");
					mItem.appName = ((mCursor.getString(mCursor
							.getColumnIndex("MA_APP_NAME")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_APP_NAME")) : "");
					mItem.appPackage = ((mCursor.getString(mCursor
							.getColumnIndex("MA_APP_PACKAGE")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_APP_PACKAGE")) : "");
					mItem.appLink = ((mCursor.getString(mCursor
							.getColumnIndex("MA_APP_LINK")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_APP_LINK")) : "");
					mItem.appIcon = ((mCursor.getString(mCursor
							.getColumnIndex("MA_APP_ICON")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_APP_ICON")) : "");
					mItem.priorityId = ((mCursor.getString(mCursor
							.getColumnIndex("MA_PRIORITY_ID")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_PRIORITY_ID")) : "");
					mItem.description = ((mCursor.getString(mCursor
							.getColumnIndex("MA_DESCRIPTION")) != null ) ?
							mCursor.getString(mCursor.getColumnIndex("MA_DESCRIPTION")) : "");
					mItem.entryDate = ((mCursor.getString(mCursor
							.getColumnIndex("MA_ENTRY_DATE")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("MA_ENTRY_DATE")) : "");
					mList.add(mItem);
				} while (mCursor.moveToNext());

			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

		return mList;
	}

	/**
	 * mAdd is stored as DUPDATEDATE and mTrailer as DRELEASEDATE; DID is the primary key, so a
	 * repeated dialogue id returns 0.
	 */
	public int insertDialogue(int mID, int mmId, String mName,
							  String mHINDI, String mENG, String mSTAR, String mCat,
							  String mAdd, String mTrailer) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("DID", mID);
			values.put("DMID", mmId);
			values.put("DMNAME", mName);
			values.put("DHINDI", mHINDI);
			values.put("DENGLISH", mENG);
			values.put("DSTAR", mSTAR);
			values.put("DCATEGORY",mCat);
			values.put("DUPDATEDATE", mAdd);
			values.put("DRELEASEDATE", mTrailer);
			long l = db.insert("TBL_DIALOGUES", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Removes every dialogue of one movie id, matched on DMID.
	 */
	public void deleteDialoguesByMovie(int mId) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_DIALOGUES", "DMID=" + mId, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Positional mapping: mURL goes to MA_APP_PACKAGE, mTcons to MA_PRIORITY_ID, MTAG to
	 * MA_DESCRIPTION and mDis to MA_ENTRY_DATE; MA_ID is the primary key, so a known id returns 0.
	 */
	public int insertMoreApp(int ID, String mAddPack, String mName, String mURL ,
							 String mLink, String mURLIcon, String mTcons, String MTAG, String mDis) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("MA_ID", ID);
			values.put("MA_ASSIGN_PACKAGE", mAddPack);
			values.put("MA_APP_NAME", mName);
			values.put("MA_APP_PACKAGE", mURL);
			values.put("MA_APP_LINK", mLink);
			values.put("MA_APP_ICON", mURLIcon);
			values.put("MA_PRIORITY_ID", mTcons);
			values.put("MA_DESCRIPTION", MTAG);
			values.put("MA_ENTRY_DATE", mDis);
			long l = db.insert("TBL_MORE_APP", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Removes the singer rows whose name is mName (case-insensitive), as findSingerByName matches.
	 */
	public void deleteSingersByName(String mName) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SINGER_PROFILE", "SINGER_NAME like ?", new String[]{mName});

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}


	/**
	 * Removes the actor rows whose name is mName (case-insensitive), as findActorByName matches.
	 */
	public void deleteActorsByName(String mName) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_ACTOR_PROFILE", "ACTOR_NAME like ?", new String[]{mName});

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Updates the row whose PSID equals ID, rewriting PSID with the same value; with no such row
	 * nothing is stored, so insertPlayer has to run first.
	 */
	public void updatePlayer(int ID, String mName, String mPath, String mURL) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("PSID", ID);
			values.put("PSNAME", mName);
			values.put("PSPATH", mPath);
			values.put("PSURL", mURL);
			db.update("TBL_PLAYER", values,
					"PSID = " + ID, null);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
		}
	}

	/**
	 * mLocalPAth is stored as PSPATH and mAPID as PSURL; PSID is unique, so a second insert for an
	 * id returns 0.
	 */
	public int insertPlayer(int ID, String mName, String mLocalPAth, String mAPID) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("PSID", ID);
			values.put("PSNAME", mName);
			values.put("PSPATH", mLocalPAth);
			values.put("PSURL", mAPID);

			long l = db.insert("TBL_PLAYER", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}
	/**
	 * Returns the stored path for PSID mId, or "" when there is no row or the query fails; a row
	 * whose PSPATH is NULL yields null. PSID is unique, so the loop sees at most one row.
	 */
	public String getPlayerPath(int mId) {
		String isTrue = "";

		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery(
					"select PSPATH from TBL_PLAYER where PSID = " + mId,
					null);
			if (mCursor.moveToFirst()) {
				do {

					isTrue = mCursor.getString(mCursor
							.getColumnIndex("PSPATH"));

				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
		} finally {
			db.close();
		}

		return isTrue;
	}

	/**
	 * Each call appends a row with an automatically assigned RSID; no duplicate check is made.
	 */
	public int insertRecentSearch(String mItemName, String mType) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("rsitemname", mItemName);
			values.put("rsitemtype", mType);
			long l = db.insert("TBL_RECENT_SEARCH", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Same lookup as getPlayerPath but for PSNAME, returning "" when nothing matches.
	 */
	public String getPlayerName(int mId) {
		String isTrue = "";

		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery(
					"select PSNAME from TBL_PLAYER where PSID = " + mId,
					null);
			if (mCursor.moveToFirst()) {
				do {

					isTrue = mCursor.getString(mCursor
							.getColumnIndex("PSNAME"));

				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return isTrue;
	}

	/**
	 * Newest first by DUPDATEDATE as text; NULL text columns become "", matching what readDialogue
	 * produces.
	 */
	public ArrayList<Dialogue> getDialoguesSortedByUpdate() {
		ArrayList<Dialogue> mList = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_DIALOGUES ORDER BY DUPDATEDATE DESC ",
					null);
			if (mCursor.moveToFirst()) {
				do {

					Dialogue mItem = new Dialogue();
					mItem.dialogueId =mCursor.getInt(mCursor
							.getColumnIndex("DID"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("DMID"));
					mItem.movieName =((mCursor.getString(mCursor
							.getColumnIndex("DMNAME")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DMNAME")) : "");
					mItem.hindiDialogue =((mCursor.getString(mCursor
							.getColumnIndex("DHINDI")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DHINDI")) : "");
					mItem.englishDialogue =((mCursor.getString(mCursor
							.getColumnIndex("DENGLISH")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DENGLISH")) : "");
					mItem.star =((mCursor.getString(mCursor
							.getColumnIndex("DSTAR")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DSTAR")) : "");
					mItem.category =((mCursor.getString(mCursor
							.getColumnIndex("DCATEGORY")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DCATEGORY")) : "");
					mItem.updateDialoguesDate =((mCursor.getString(mCursor
							.getColumnIndex("DUPDATEDATE")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DUPDATEDATE")) : "");
					mItem.releaseDate =((mCursor.getString(mCursor
							.getColumnIndex("DRELEASEDATE")) != null ) ? mCursor.getString(mCursor
							.getColumnIndex("DRELEASEDATE")) : "");
					mList.add(mItem);


				} while (mCursor.moveToNext());


			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * The category is wrapped in % on both sides, so it matches anywhere in DCATEGORY, ignoring
	 * ASCII case; for example "love" matches a row whose category is "Love, Romance".
	 */
	public ArrayList<Dialogue> findDialoguesByCategory(String mId) {
		ArrayList<Dialogue> mList = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_DIALOGUES where DCATEGORY like ?",
					new String[]{"%" + mId + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readDialogue(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Uses = rather than LIKE, so the star must match DSTAR exactly, including case.
	 */
	public ArrayList<Dialogue> findDialoguesByStar(String mId) {
		ArrayList<Dialogue> mList = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_DIALOGUES where DSTAR = ?", new String[]{mId});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readDialogue(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}


	/**
	 * Returns the dialogues of one movie id in table order.
	 */
	public ArrayList<Dialogue> findDialoguesByMovie(int mId) {
		ArrayList<Dialogue> mList = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_DIALOGUES where DMID = " + mId + "",
					null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readDialogue(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Positional mapping: mTag goes to mgener, mReview to mmetascore, mCritical to mimdbrating,
	 * mTCountry to mdialogupdatedate and mIsByScrool to misbyscroll, where 1 marks rows for
	 * getScrollMovies and clearScrollMovies.
	 */
	public int insertMovie(int mID, String mdate, String mName, String mActors,
						   String mUPDAte, String mModified, String mDESC, String mDerecetor,
						   String mLaG, String mCountry, String mAward, String mWriter, String mRAte,
						   String mRun, String mTag, String mReview, String mCritical, String mVotes,String mLink, String mTCountry, int mIsByScrool) {
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("mid", mID);
			values.put("mrelesedate", mdate);
			values.put("mname", mName);
			values.put("mactors", mActors);
			values.put("mupdatedate", mUPDAte);
			values.put("mmodifieddate", mModified);
			values.put("mdescription", mDESC);
			values.put("mderctor", mDerecetor);
			values.put("mlanguage", mLaG);
			values.put("mcountry", mCountry);
			values.put("mawards", mAward);
			values.put("mwriter", mWriter);
			values.put("mrated", mRAte);
			values.put("mruntime", mRun);
			values.put("mgener", mTag);
			values.put("mmetascore", mReview);
			values.put("mimdbrating", mCritical);
			values.put("mimdbvotes", mVotes);
			values.put("mwikilink", mLink);
			values.put("mdialogupdatedate", mTCountry);
			values.put("misbyscroll",mIsByScrool);

			long l = db.insert("TBL_MOVIE", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}



	/**
	 * Only rows flagged misbyscroll = 1 are returned, newest first by mrelesedate compared as
	 * text.
	 */
	public ArrayList<MovieInfo> getScrollMovies() {
		ArrayList<MovieInfo> mList = new ArrayList<MovieInfo>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_MOVIE where misbyscroll = 1  ORDER BY mrelesedate DESC ",
					null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readMovie(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Passes the name as a raw LIKE pattern, so without wildcards it matches only the whole name,
	 * ignoring ASCII case; searchMoviesByName is the substring form.
	 */
	public ArrayList<MovieInfo> findMoviesByName(String mId) {
		ArrayList<MovieInfo> mList = new ArrayList<MovieInfo>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_MOVIE where mname like ?", new String[]{mId});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readMovie(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Wraps the text in %, so "dil" matches any movie name containing it anywhere.
	 */
	public ArrayList<MovieInfo> searchMoviesByName(String mId) {
		ArrayList<MovieInfo> mList = new ArrayList<MovieInfo>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_MOVIE where mname like ?", new String[]{"%" + mId + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readMovie(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}


	/**
	 * Substring search on sname in TBL_SEARCH_SONG, newest first by srelesedate as text.
	 */
	public ArrayList<Song> searchSearchSongsByName(String mId) {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_SEARCH_SONG where sname like ? " +
							" ORDER BY srelesedate DESC ", new String[]{"%" + mId + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSong(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}
	/**
	 * Substring search on sactors in TBL_SEARCH_SONG; columns are copied as read, so NULL fields
	 * stay null unlike readSong results.
	 */
	public ArrayList<Song> searchSearchSongsByActors(String mActor) {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_SEARCH_SONG where sactors like ? " +
							" ORDER BY srelesedate DESC ", new String[]{"%" + mActor + "%"});
			if (mCursor.moveToFirst()) {
				do {
					Song mItem = new Song();
					mItem.songId =mCursor.getInt(mCursor
							.getColumnIndex("sid"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("sname"));
					mItem.releaseDate = mCursor
							.getString(mCursor
									.getColumnIndex("srelesedate"));
					mItem.artist = mCursor
							.getString(mCursor
									.getColumnIndex("sartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor
							.getString(mCursor
									.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor
							.getString(mCursor
									.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor
							.getString(mCursor
									.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("smoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("slanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("smusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("sactors"));


					mList.add(mItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}
	/**
	 * Substring match on sactors in TBL_SONG, newest first; NULL columns are kept as null.
	 */
	public ArrayList<Song> findSongsByActors(String mActor) {
		ArrayList<Song> mList = new ArrayList<Song>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SONG where sactors like ? " +
					" ORDER BY srelesedate DESC ", new String[]{"%" + mActor + "%"});
			if (mCursor.moveToFirst()) {
				do {
					Song mItem = new Song();
					mItem.songId =mCursor.getInt(mCursor
							.getColumnIndex("sid"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("sname"));
					mItem.releaseDate = mCursor
							.getString(mCursor
									.getColumnIndex("srelesedate"));
					mItem.artist = mCursor
							.getString(mCursor
									.getColumnIndex("sartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor
							.getString(mCursor
									.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor
							.getString(mCursor
									.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor
							.getString(mCursor
									.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("smoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("slanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("smusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("sactors"));

					mList.add(mItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * Substring match on sartist in TBL_SONG, newest first, with NULL text turned into "" by
	 * readSong.
	 */
	public ArrayList<Song> findSongsByArtist(String mArtis) {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_SONG where sartist like ? " +
					" ORDER BY srelesedate DESC ", new String[]{"%" + mArtis + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSong(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Substring match on sartist in TBL_SEARCH_SONG; this reader keeps NULL columns as null.
	 */
	public ArrayList<Song> searchSearchSongsByArtist(String mArtis) {
		ArrayList<Song> mList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_SEARCH_SONG where sartist like ? " +
					" ORDER BY srelesedate DESC ", new String[]{"%" + mArtis + "%"});
			if (mCursor.moveToFirst()) {
				do {
					Song mItem = new Song();
					mItem.songId =mCursor.getInt(mCursor
							.getColumnIndex("sid"));
					mItem.movieId=mCursor.getInt(mCursor
							.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor
							.getColumnIndex("sname"));
					mItem.releaseDate = mCursor
							.getString(mCursor
									.getColumnIndex("srelesedate"));
					mItem.artist = mCursor
							.getString(mCursor
									.getColumnIndex("sartist"));
					mItem.lyrics = mCursor
							.getString(mCursor
									.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor
							.getString(mCursor
									.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor
							.getString(mCursor
									.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor
							.getString(mCursor
									.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor
							.getString(mCursor
									.getColumnIndex("smoviename"));
					mItem.language = mCursor
							.getString(mCursor
									.getColumnIndex("slanguage"));
					mItem.music = mCursor
							.getString(mCursor
									.getColumnIndex("smusic"));
					mItem.actors = mCursor
							.getString(mCursor
									.getColumnIndex("sactors"));


					mList.add(mItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * mid is the primary key, so the returned list holds one movie or is empty.
	 */
	public ArrayList<MovieInfo> findMoviesById(int mItem) {
		ArrayList<MovieInfo> mList = new ArrayList<MovieInfo>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery(
					"select * from TBL_MOVIE where mid = " + mItem + "",
					null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readMovie(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Looks up each id in turn and keeps the order of the input list.
	 */
	public ArrayList<MovieInfo> findMoviesByIds(ArrayList<Integer> mList) {
		ArrayList<MovieInfo> mArrayList = new ArrayList<MovieInfo>();
		try {
			for (int i = 0; i <mList.size();i++){

				// Each lookup opens and closes the database again, so a list of n ids costs n
				// separate open and close cycles.
				ArrayList<MovieInfo> mL =findMoviesById(mList.get(i));
				// When an id has no movie, get(0) throws; the catch below ends the loop, so the
				// result holds only the movies found before that id.
				mArrayList.add(mL.get(0));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mArrayList;
	}


	/**
	 * Runs any single SQL statement that returns no rows, then logs it at error level; a failing
	 * statement is printed and skipped, leaving the database unchanged.
	 */
	public void executeSql(String mSql) {
		try {
			db = this.getWritableDatabase();

			db.execSQL(mSql);
			Log.e("______", "" + mSql);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}

	/**
	 * Actor names sorted by ACTOR_NAME; the array is sized from the cursor count before iterating,
	 * so it always has one slot per row, and a NULL name stays null in its slot.
	 */
	public String[] getActorNames() {
		String[] mItems = new String[0];
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ACTOR_PROFILE order by ACTOR_NAME asc ", null);
			mItems= new String[mCursor.getCount()];

			int i = 0;
			if (mCursor.moveToFirst()) {
				do {
					mItems[i] = mCursor.getString(mCursor.getColumnIndex("ACTOR_NAME"));
					i++;

				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mItems;
	}

	/**
	 * Same as getActorNames for singers, sorted by SINGER_NAME.
	 */
	public String[] getSingerNames() {
		String[] mItems = new String[0];
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SINGER_PROFILE order by SINGER_NAME asc ", null);
			mItems= new String[mCursor.getCount()];

			int i = 0;
			if (mCursor.moveToFirst()) {
				do {
					mItems[i] = mCursor.getString(mCursor.getColumnIndex("SINGER_NAME"));
					i++;

				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mItems;
	}


	/**
	 * Substring match on mactors, newest first by release date as text.
	 */
	public ArrayList<MovieInfo> findMoviesByActors(String mActors) {
		ArrayList<MovieInfo> mList = new ArrayList<MovieInfo>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_MOVIE where mactors like ? ORDER BY mrelesedate DESC ", new String[]{"%" + mActors + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readMovie(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}


	/**
	 * Returns the TBL_SONG rows of one movie; the quoted id still matches the integer smid column
	 * through affinity, and NULL columns stay null.
	 */
	public ArrayList<Song> findSongsByMovie(int mSId) {
		ArrayList<Song> mList = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			mList.clear();

			Cursor mCursor = db.rawQuery(
					"select * from TBL_SONG where smid = '" + mSId + "'", null);
			if (mCursor.moveToFirst()) {
				do {
					Song mItem = new Song();
					mItem.songId = mCursor.getInt(mCursor.getColumnIndex("sid"));
					mItem.movieId = mCursor.getInt(mCursor.getColumnIndex("smid"));
					mItem.songName = mCursor.getString(mCursor.getColumnIndex("sname"));
					mItem.releaseDate = mCursor.getString(mCursor.getColumnIndex("srelesedate"));
					mItem.artist = mCursor.getString(mCursor.getColumnIndex("sartist"));
					mItem.lyrics = mCursor.getString(mCursor.getColumnIndex("slyrics"));
					mItem.modifiedDate = mCursor.getString(mCursor.getColumnIndex("slocaldate"));
					mItem.updateSongDate = mCursor.getString(mCursor.getColumnIndex("supdatedate"));
					mItem.modifiedDateAlt = mCursor.getString(mCursor.getColumnIndex("ssongmodifydate"));
					mItem.movieName = mCursor.getString(mCursor.getColumnIndex("smoviename"));
					mItem.language = mCursor.getString(mCursor.getColumnIndex("slanguage"));
					mItem.music = mCursor.getString(mCursor.getColumnIndex("smusic"));
					mItem.actors = mCursor.getString(mCursor.getColumnIndex("sactors"));
					mList.add(mItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return mList;
	}

	/**
	 * All actor profiles in name order, each built by readActor.
	 */
	public ArrayList<MediaItem> getAllActors() {
		ArrayList<MediaItem> mList = new ArrayList<MediaItem>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ACTOR_PROFILE order by ACTOR_NAME asc ", null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readActor(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * All singer profiles in name order, each built by readSinger.
	 */
	public ArrayList<ItemDetails> getAllSingers() {
		ArrayList<ItemDetails> mList = new ArrayList<ItemDetails>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SINGER_PROFILE order by SINGER_NAME asc ", null);
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSinger(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * The name is used as a LIKE pattern, so it must match the whole ACTOR_NAME, ignoring ASCII
	 * case; with no match an empty MediaItem is returned, not null.
	 */
	public MediaItem findActorByName(String mName) {
		MediaItem mActor = new MediaItem();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ACTOR_PROFILE where ACTOR_NAME like ? ", new String[]{mName});
			if (mCursor.moveToFirst()) {
				do {
					// If several rows match, each overwrites the previous, so the last row
					// returned wins.
					mActor = readActor(mCursor);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mActor;
	}

	/**
	 * Builds the pattern mDAte + "/" + mMonth + "%", so mDAte "05" and mMonth "08" give "05/08%",
	 * which matches a DATE_OF_BIRTH such as "05/08/1970".
	 */
	public ArrayList<MediaItem> findActorsByBirthDate(String mMonth, String mDAte) {
		ArrayList<MediaItem> mList = new ArrayList<MediaItem>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_ACTOR_PROFILE where DATE_OF_BIRTH like ?" , new String[]{mDAte + "/" + mMonth + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readActor(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * Same prefix pattern as findActorsByBirthDate, applied to TBL_SINGER_PROFILE.
	 */
	public ArrayList<ItemDetails> findSingersByBirthDate(String mMonth, String mDAte) {
		ArrayList<ItemDetails> mList = new ArrayList<ItemDetails>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SINGER_PROFILE where DATE_OF_BIRTH like ?" , new String[]{mDAte + "/" + mMonth + "%"});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSinger(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}
	/**
	 * The argument is bound only inside ORDER BY, not as a filter, so every actor is returned and
	 * only the order depends on it.
	 */
	public ArrayList<MediaItem> sortActorsByBirthDate(String mMonth) {
		ArrayList<MediaItem> mList = new ArrayList<MediaItem>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			// Birthdays on or after the given date come first, each group in date order
			Cursor mCursor = db.rawQuery("select * from TBL_ACTOR_PROFILE order by SUBSTR(?,0,5)> SUBSTR(DATE_OF_BIRTH,0,5)" +
					", SUBSTR(DATE_OF_BIRTH,0,5) ", new String[]{mMonth});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readActor(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * The first key is the boolean "argument prefix greater than birth-date prefix", so rows where
	 * it is false (0) sort before rows where it is true (1), and each group is then ordered by its
	 * own prefix. Every singer is returned; the comparison is on text, so it follows calendar
	 * order only when dates share one zero-padded layout.
	 */
	public ArrayList<ItemDetails> sortSingersByBirthDate(String mMonth) {
		ArrayList<ItemDetails> mList = new ArrayList<ItemDetails>();
		mList.clear();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SINGER_PROFILE order by SUBSTR(?,0,5) > SUBSTR(DATE_OF_BIRTH,0,5)" +
					" , SUBSTR(DATE_OF_BIRTH,0,5)", new String[]{mMonth});
			if (mCursor.moveToFirst()) {
				do {
					mList.add(readSinger(mCursor));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mList;
	}

	/**
	 * The filter is the fixed pattern %Category%, so rows whose type contains "Category" in any
	 * ASCII case are returned, each as a Label carrying only the item name.
	 */
	public ArrayList<Label> getRecentCategories() {
		ArrayList<Label> mList = new ArrayList<Label>();
		try {
			db = this.getWritableDatabase();
			mList.clear();
			Cursor mCursor = db.rawQuery("select * from TBL_RECENT_SEARCH where rsitemtype like '%" + "Category%" + "' ", null);
			if (mCursor.moveToFirst()) {
				do {

					Label mItem = new Label();

					mItem.text = mCursor.getString(mCursor.getColumnIndex("rsitemname"));

					mCursor.getString(mCursor.getColumnIndex("rsitemtype"));
					mList.add(mItem);

				} while (mCursor.moveToNext());

			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

		return mList;
	}

	/**
	 * Exact match on rsitemtype, so only rows with exactly that type string are removed.
	 */
	public void deleteRecentSearchByType(String mId) {
		try {
			db = this.getWritableDatabase();

			db.delete("TBL_RECENT_SEARCH", "rsitemtype=?", new String[]{mId});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Removes the favourite whose fsid is mId; a missing id deletes nothing.
	 */
	public void deleteFavourite(int mId) {
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_FAVOURITE", "fsid=" + mId, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			db.close();
		}

	}
	/**
	 * Deletes every actor profile; the table itself remains.
	 */
	public void clearActors() {
		try {

			db = this.getWritableDatabase();
			db.delete("TBL_ACTOR_PROFILE", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes every singer profile; the table itself remains.
	 */
	public void clearSingers() {
		try {

			db = this.getWritableDatabase();
			db.delete("TBL_SINGER_PROFILE", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes every promoted-app row before the list is reloaded with insertMoreApp.
	 */
	public void clearMoreApps() {
		try {

			db = this.getWritableDatabase();
			db.delete("TBL_MORE_APP", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes every TBL_SONG row; TBL_SEARCH_SONG is untouched.
	 */
	public void clearSongs() {
		try {

			db = this.getWritableDatabase();
			db.delete("TBL_SONG", null, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Removes only the movies flagged misbyscroll = 1, leaving other movie rows in place.
	 */
	public void clearScrollMovies() {
		try {

			db = this.getWritableDatabase();
			db.delete("TBL_MOVIE", "misbyscroll = 1" , null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * The subquery takes the ids of the first mSize rows in descending srelesedate order and the
	 * outer statement deletes those rows; with mSize 3 and five songs, the three with the greatest
	 * dates go.
	 */
	public void trimSongs(int mSize) {
		try {
			db = this.getWritableDatabase();
			// getCount() makes the raw delete statement actually run
			Cursor mC =db.rawQuery("delete from TBL_SONG where id in( select id from TBL_SONG order by srelesedate desc limit " + mSize + " )",null);
			int l = mC.getCount();
			mC.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}


	/**
	 * Positional mapping for the profile: mAType goes to ACTOR_TYPE, mBOD to DATE_OF_BIRTH, mCOnt
	 * to MARITAL_STATUS, mTag to EDUCATION and mImage to ACTOR_IMAGE; returns 1 only when insert
	 * yields a positive row id.
	 */
	public int insertActorValues(int mId, String mAType, String mName, String mGender, String mBio, String mWikiLink,
								 String mBirthName, String mNickName, String mBOD, String mPLaceBirth, String mHeight,
								 String mWeight, String mZodiac, String mFather, String mMName, String mSname, String mBName,
								 String mOCcu, String mNation, String mDebut, String mREside, String mHcolor,
								 String mEColr, String mCOnt, String mRel, String mTag,
								 String mSpouse, String mChil, String mOther, String mImage,
								 String mDescp, String mDeat, String mModif, String mEDate
	) {
		int isSuccess = 0;
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("ACTOR_ID", mId);
			values.put("ACTOR_TYPE", mAType);
			values.put("ACTOR_NAME", mName);
			values.put("GENDER", mGender);
			values.put("BIOGRAPHY", mBio);
			values.put("WIKI_LINK", mWikiLink);
			values.put("BIRTH_NAME", mBirthName);
			values.put("NICK_NAME", mNickName);
			values.put("DATE_OF_BIRTH", mBOD);
			values.put("PLACE_OF_BIRTH", mPLaceBirth);
			values.put("HEIGHT", mHeight);
			values.put("WEIGHT", mWeight);
			values.put("ZODIAC_SIGN", mZodiac);
			values.put("FATHER_NAME", mFather);
			values.put("MOTHER_NAME", mMName);
			values.put("SISTER_NAME", mSname);
			values.put("BROTHER_NAME", mBName);
			values.put("OCCUPATION", mOCcu);
			values.put("NATIONALITY", mNation);
			values.put("DEBUT_MOVIE", mDebut);
			values.put("RESIDENCE",mREside);
			values.put("HAIR_COLOR", mHcolor);
			values.put("EYE_COLOR", mEColr);
			values.put("MARITAL_STATUS",mCOnt);
			values.put("RELIGION", mRel);
			values.put("EDUCATION", mTag);
			values.put("SPOUSE_NAME", mSpouse);
			values.put("CHILDREN", mChil);
			values.put("OTHER", mOther);
			values.put("ACTOR_IMAGE", mImage);
			values.put("DESCRIPTION",mDescp);
			values.put("DEATH_DATE", mDeat);
			values.put("MODIFIED_DATE", mModif);
			values.put("ENTRY_DATE", mEDate);

			long l = db.insert("TBL_ACTOR_PROFILE", null, values);

			if (l > 0) {
				isSuccess = 1;
			}
		} catch (Exception e) {
			isSuccess = 0;
		} finally {
			db.close();
		}
		return isSuccess;
	}

	/**
	 * Same mapping as insertActorValues but into TBL_SINGER_PROFILE, with mImage stored as
	 * SINGER_IMAGE.
	 */
	public int insertSingerValues(int mId, String mAType, String mName, String mGender, String mBio, String mWikiLink,
								  String mBirthName, String mNickName, String mBOD, String mPLaceBirth, String mHeight,
								  String mWeight, String mZodiac, String mFather, String mMName, String mSname, String mBName,
								  String mOCcu, String mNation, String mDebut, String mREside, String mHcolor,
								  String mEColr, String mCOnt, String mRel, String mTag,
								  String mSpouse, String mChil, String mOther, String mImage,
								  String mDescp, String mDeat, String mModif, String mEDate
	) {
		int isSuccess = 0;
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("SINGER_ID", mId);
			values.put("ACTOR_TYPE", mAType);
			values.put("SINGER_NAME", mName);
			values.put("GENDER", mGender);
			values.put("BIOGRAPHY", mBio);
			values.put("WIKI_LINK", mWikiLink);
			values.put("BIRTH_NAME", mBirthName);
			values.put("NICK_NAME", mNickName);
			values.put("DATE_OF_BIRTH", mBOD);
			values.put("PLACE_OF_BIRTH", mPLaceBirth);
			values.put("HEIGHT", mHeight);
			values.put("WEIGHT", mWeight);
			values.put("ZODIAC_SIGN", mZodiac);
			values.put("FATHER_NAME", mFather);
			values.put("MOTHER_NAME", mMName);
			values.put("SISTER_NAME", mSname);
			values.put("BROTHER_NAME", mBName);
			values.put("OCCUPATION", mOCcu);
			values.put("NATIONALITY", mNation);
			values.put("DEBUT_MOVIE", mDebut);
			values.put("RESIDENCE",mREside);
			values.put("HAIR_COLOR", mHcolor);
			values.put("EYE_COLOR", mEColr);
			values.put("MARITAL_STATUS",mCOnt);
			values.put("RELIGION", mRel);
			values.put("EDUCATION", mTag);
			values.put("SPOUSE_NAME", mSpouse);
			values.put("CHILDREN", mChil);
			values.put("OTHER", mOther);
			values.put("SINGER_IMAGE", mImage);
			values.put("DESCRIPTION",mDescp);
			values.put("DEATH_DATE", mDeat);
			values.put("MODIFIED_DATE", mModif);
			values.put("ENTRY_DATE", mEDate);

			long l = db.insert("TBL_SINGER_PROFILE", null, values);

			if (l > 0) {
				isSuccess = 1;
			}
		} catch (Exception e) {
			isSuccess = 0;
		} finally {
			db.close();
		}
		return isSuccess;
	}

	/**
	 * Copies every MediaItem field into its column; ACTOR_ID is the primary key, so a known id
	 * returns 0, and exceptions are not printed.
	 */
	public int insertActor(MediaItem mItem) {
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("ACTOR_ID", mItem.id);
			values.put("ACTOR_TYPE", mItem.type);
			values.put("ACTOR_NAME", mItem.name);
			values.put("GENDER", mItem.gender);
			values.put("BIOGRAPHY", mItem.biography);
			values.put("WIKI_LINK", mItem.wikiLink);
			values.put("BIRTH_NAME", mItem.birthName);
			values.put("NICK_NAME", mItem.nickName);
			values.put("DATE_OF_BIRTH", mItem.dateOfBirth);
			values.put("PLACE_OF_BIRTH", mItem.placeOfBirth);
			values.put("HEIGHT", mItem.height);
			values.put("WEIGHT", mItem.weight);
			values.put("ZODIAC_SIGN",  mItem.zodiacSign);
			values.put("FATHER_NAME", mItem.fatherName);
			values.put("MOTHER_NAME", mItem.motherName);
			values.put("SISTER_NAME", mItem.sisterName);
			values.put("BROTHER_NAME", mItem.brotherName);
			values.put("OCCUPATION", mItem.occupation);
			values.put("NATIONALITY", mItem.nationality);
			values.put("DEBUT_MOVIE", mItem.debutMovie);
			values.put("RESIDENCE",mItem.residence);
			values.put("HAIR_COLOR", mItem.hairColor);
			values.put("EYE_COLOR", mItem.eyeColor);
			values.put("MARITAL_STATUS",mItem.maritalStatus);
			values.put("RELIGION", mItem.religion);
			values.put("EDUCATION", mItem.education);
			values.put("SPOUSE_NAME", mItem.spouseName);
			values.put("CHILDREN", mItem.children);
			values.put("OTHER", mItem.other);
			values.put("ACTOR_IMAGE", mItem.image);
			values.put("DESCRIPTION",mItem.description);
			values.put("DEATH_DATE", mItem.deathDate);
			values.put("MODIFIED_DATE", mItem.modifiedDate);
			values.put("ENTRY_DATE", mItem.entryDate);

			long l = db.insert("TBL_ACTOR_PROFILE", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	public boolean hasColumn(String mTable, String mColumn) {
		boolean isTrue = false;
		try {
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery("PRAGMA table_info(" + mTable + ")",
					null);
			if (cursor.moveToFirst()) {
				do {
					int columnIndex = cursor.getColumnIndex("name");
					// The -1 guard skips a result without a name column, and equals makes the
					// match case-sensitive, so "SNAME" does not match a column created as sname.
					if (columnIndex != -1 && cursor.getString(columnIndex).equals(mColumn)) {
						isTrue = true;
					}
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return isTrue;
	}

	/**
	 * Singer counterpart of insertActor, writing into TBL_SINGER_PROFILE with the image stored as
	 * SINGER_IMAGE.
	 */
	public int insertSinger(ItemDetails mItem) {
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("SINGER_ID", mItem.id);
			values.put("ACTOR_TYPE", mItem.type);
			values.put("SINGER_NAME", mItem.name);
			values.put("GENDER", mItem.gender);
			values.put("BIOGRAPHY", mItem.biography);
			values.put("WIKI_LINK", mItem.wikiLink);
			values.put("BIRTH_NAME", mItem.birthName);
			values.put("NICK_NAME", mItem.nickName);
			values.put("DATE_OF_BIRTH", mItem.dateOfBirth);
			values.put("PLACE_OF_BIRTH", mItem.placeOfBirth);
			values.put("HEIGHT", mItem.height);
			values.put("WEIGHT", mItem.weight);
			values.put("ZODIAC_SIGN",  mItem.zodiacSign);
			values.put("FATHER_NAME", mItem.fatherName);
			values.put("MOTHER_NAME", mItem.motherName);
			values.put("SISTER_NAME", mItem.sisterName);
			values.put("BROTHER_NAME", mItem.brotherName);
			values.put("OCCUPATION", mItem.occupation);
			values.put("NATIONALITY", mItem.nationality);
			values.put("DEBUT_MOVIE", mItem.debutMovie);
			values.put("RESIDENCE",mItem.residence);
			values.put("HAIR_COLOR", mItem.hairColor);
			values.put("EYE_COLOR", mItem.eyeColor);
			values.put("MARITAL_STATUS",mItem.maritalStatus);
			values.put("RELIGION", mItem.religion);
			values.put("EDUCATION", mItem.education);
			values.put("SPOUSE_NAME", mItem.spouseName);
			values.put("CHILDREN", mItem.children);
			values.put("OTHER", mItem.other);
			values.put("SINGER_IMAGE", mItem.image);
			values.put("DESCRIPTION",mItem.description);
			values.put("DEATH_DATE", mItem.deathDate);
			values.put("MODIFIED_DATE", mItem.modifiedDate);
			values.put("ENTRY_DATE", mItem.entryDate);

			long l = db.insert("TBL_SINGER_PROFILE", null, values);

			if (l <= 0) {
				return 0;
			}
		} catch (Exception e) {
			return 0;

		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * Whole-name LIKE match, ignoring ASCII case; the last matching row wins, and an empty
	 * ItemDetails comes back when none matches.
	 */
	public ItemDetails findSingerByName(String mName) {
		ItemDetails mSinger = new ItemDetails();
		try {
			db = this.getWritableDatabase();

			Cursor mCursor = db.rawQuery("select * from TBL_SINGER_PROFILE where SINGER_NAME like ? ", new String[]{mName});
			if (mCursor.moveToFirst()) {
				do {
					mSinger = readSinger(mCursor);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mSinger;
	}

	/**
	 * Builds a Dialogue from the cursor's current row, expecting every TBL_DIALOGUES column to be
	 * present, as select * provides; NULL text columns become "".
	 */
	private Dialogue readDialogue(Cursor mCursor) {
		Dialogue mItem = new Dialogue();

		mItem.dialogueId=mCursor.getInt(mCursor
				.getColumnIndex("DID"));

		mItem.movieId=mCursor.getInt(mCursor
				.getColumnIndex("DMID"));
		mItem.movieName = ((mCursor.getString(mCursor
				.getColumnIndex("DMNAME")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DMNAME")) : "");

		mItem.hindiDialogue= ((mCursor.getString(mCursor
				.getColumnIndex("DHINDI")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DHINDI")) : "");

		mItem.englishDialogue= ((mCursor.getString(mCursor
				.getColumnIndex("DENGLISH")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DENGLISH")) : "");

		mItem.star= ((mCursor.getString(mCursor
				.getColumnIndex("DSTAR")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DSTAR")) : "");

		mItem.category = ((mCursor.getString(mCursor
				.getColumnIndex("DCATEGORY")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DCATEGORY")) : "");

		mItem.updateDialoguesDate= ((mCursor.getString(mCursor
				.getColumnIndex("DUPDATEDATE")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DUPDATEDATE")) : "");

		mItem.releaseDate= ((mCursor.getString(mCursor
				.getColumnIndex("DRELEASEDATE")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("DRELEASEDATE")) : "");

		return mItem;
	}

	/**
	 * Expects a row with the TBL_SONG column set, which TBL_SEARCH_SONG, TBL_POPULAR_SONG and
	 * TBL_SHUFFLE_SONG share; every text field is null-checked and replaced by "", unlike the
	 * inline readers above.
	 */
	private Song readSong(Cursor mCursor) {
		Song mItem = new Song();
		mItem.songId =mCursor.getInt(mCursor
				.getColumnIndex("sid"));
		mItem.movieId=mCursor.getInt(mCursor
				.getColumnIndex("smid"));
		mItem.songName = ((mCursor.getString(mCursor
				.getColumnIndex("sname")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("sname")) : "");

		mItem.releaseDate = ((mCursor
				.getString(mCursor
						.getColumnIndex("srelesedate")) != null ) ? mCursor
				.getString(mCursor
						.getColumnIndex("srelesedate")) : "");

		mItem.artist = ((mCursor
				.getString(mCursor
						.getColumnIndex("sartist")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("sartist")) : "");

		mItem.lyrics =((mCursor
				.getString(mCursor
						.getColumnIndex("slyrics")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("slyrics")) : "");

		mItem.modifiedDate = ((mCursor
				.getString(mCursor
						.getColumnIndex("slocaldate")) != null ) ? mCursor
				.getString(mCursor
						.getColumnIndex("slocaldate")) : "");

		mItem.updateSongDate =((mCursor.getString(mCursor
				.getColumnIndex("supdatedate")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("supdatedate")) : "");

		mItem.modifiedDateAlt = ((mCursor
				.getString(mCursor
						.getColumnIndex("ssongmodifydate")) != null ) ? mCursor
				.getString(mCursor
						.getColumnIndex("ssongmodifydate")) : "");

		mItem.actors = ((mCursor.getString(mCursor
				.getColumnIndex("sactors")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("sactors")) : "");

		mItem.movieName = ((mCursor.getString(mCursor
				.getColumnIndex("smoviename")) != null ) ? mCursor
				.getString(mCursor
						.getColumnIndex("smoviename")) : "");


		mItem.language =((mCursor.getString(mCursor
				.getColumnIndex("slanguage")) != null ) ? mCursor
				.getString(mCursor
						.getColumnIndex("slanguage")) : "");

		mItem.music = ((mCursor.getString(mCursor
				.getColumnIndex("smusic")) != null ) ? mCursor
				.getString(mCursor.getColumnIndex("smusic")) : "");
		return mItem;
	}

	/**
	 * Maps one TBL_MOVIE row, with mdescription stored in plot, mgener in genre and mupdatedate in
	 * updateSongDate; text NULLs become "" and misbyscroll is read as an int.
	 */
	private MovieInfo readMovie(Cursor mCursor) {
		MovieInfo mItem = new MovieInfo();

		mItem.movieId=mCursor.getInt(mCursor
				.getColumnIndex("mid"));
		mItem.releaseDate= ((mCursor.getString(mCursor
				.getColumnIndex("mrelesedate")) != null ) ?
				mCursor.getString(mCursor.getColumnIndex("mrelesedate")) : "");

		mItem.movieName= ((mCursor.getString(mCursor
				.getColumnIndex("mname")) != null ) ?
				mCursor.getString(mCursor
						.getColumnIndex("mname")) : "");

		mItem.actors= ((mCursor.getString(mCursor
				.getColumnIndex("mactors")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mactors")) : "");

		mItem.updateSongDate= ((mCursor.getString(mCursor
				.getColumnIndex("mupdatedate")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mupdatedate")) : "");

		mItem.modifiedDate= ((mCursor.getString(mCursor
				.getColumnIndex("mmodifieddate")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mmodifieddate")) : "");

		mItem.plot= ((mCursor.getString(mCursor
				.getColumnIndex("mdescription")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mdescription")) : "");

		mItem.director= ((mCursor.getString(mCursor
				.getColumnIndex("mderctor")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mderctor")) : "");

		mItem.language= ((mCursor.getString(mCursor
				.getColumnIndex("mlanguage")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mlanguage")) : "");

		mItem.country= ((mCursor.getString(mCursor
				.getColumnIndex("mcountry")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mcountry")) : "");

		mItem.awards= ((mCursor.getString(mCursor
				.getColumnIndex("mawards")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mawards")) : "");

		mItem.writer= ((mCursor.getString(mCursor
				.getColumnIndex("mwriter")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mwriter")) : "");

		mItem.rated =((mCursor.getString(mCursor
				.getColumnIndex("mrated")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mrated")) : "");

		mItem.runtime =((mCursor.getString(mCursor
				.getColumnIndex("mruntime")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mruntime")) : "");

		mItem.genre =((mCursor.getString(mCursor
				.getColumnIndex("mgener")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mgener")) : "");

		mItem.metascore =((mCursor.getString(mCursor
				.getColumnIndex("mmetascore")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mmetascore")) : "");

		mItem.imdbRating = ((mCursor.getString(mCursor
				.getColumnIndex("mimdbrating")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mimdbrating")) : "");

		mItem.imdbVotes =((mCursor.getString(mCursor
				.getColumnIndex("mimdbvotes")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mimdbvotes")) : "");
		mItem.wikiLink = ((mCursor.getString(mCursor
				.getColumnIndex("mwikilink")) != null ) ? mCursor.getString(mCursor
				.getColumnIndex("mwikilink")) : "");

		mItem.updateDialoguesDate = ((mCursor.getString(mCursor
				.getColumnIndex("mdialogupdatedate")) != null ) ? 		mCursor.getString(mCursor
				.getColumnIndex("mdialogupdatedate")) : "");

		// misbyscroll holds whatever int insertMovie stored; the scroll queries look for 1 only.
		mItem.isByScroll =mCursor.getInt(mCursor
				.getColumnIndex("misbyscroll"));

		return mItem;
	}

	/**
	 * Maps one actor profile row into MediaItem, replacing each NULL text column with "" so
	 * callers can use the strings without null checks.
	 */
	private MediaItem readActor(Cursor mCursor) {
		MediaItem mItem = new MediaItem();

		mItem.id= mCursor.getInt(mCursor.getColumnIndex("ACTOR_ID"));
		mItem.type= (mCursor.getString(mCursor.getColumnIndex("ACTOR_TYPE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ACTOR_TYPE")) : "";
		mItem.name= (mCursor.getString(mCursor.getColumnIndex("ACTOR_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ACTOR_NAME")) : "";
		mItem.gender= (mCursor.getString(mCursor.getColumnIndex("GENDER")) != null ) ? mCursor.getString(mCursor.getColumnIndex("GENDER")) : "";
		mItem.biography= (mCursor.getString(mCursor.getColumnIndex("BIOGRAPHY")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BIOGRAPHY")) : "";
		mItem.wikiLink= (mCursor.getString(mCursor.getColumnIndex("WIKI_LINK")) != null ) ? mCursor.getString(mCursor.getColumnIndex("WIKI_LINK")) : "";

		mItem.birthName= (mCursor.getString(mCursor.getColumnIndex("BIRTH_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BIRTH_NAME")) : "";
		mItem.nickName= (mCursor.getString(mCursor.getColumnIndex("NICK_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("NICK_NAME")) : "";
		mItem.dateOfBirth= (mCursor.getString(mCursor.getColumnIndex("DATE_OF_BIRTH")) != null ) ? mCursor.getString(mCursor.getColumnIndex("DATE_OF_BIRTH")) : "";
		mItem.placeOfBirth= (mCursor.getString(mCursor.getColumnIndex("PLACE_OF_BIRTH")) != null ) ? mCursor.getString(mCursor.getColumnIndex("PLACE_OF_BIRTH")) : "";
		mItem.height= (mCursor.getString(mCursor.getColumnIndex("HEIGHT")) != null ) ? mCursor.getString(mCursor.getColumnIndex("HEIGHT")) : "";
		mItem.weight= (mCursor.getString(mCursor.getColumnIndex("WEIGHT")) != null ) ? mCursor.getString(mCursor.getColumnIndex("WEIGHT")) : "";
		mItem.zodiacSign= (mCursor.getString(mCursor.getColumnIndex("ZODIAC_SIGN")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ZODIAC_SIGN")) : "";
		mItem.fatherName= (mCursor.getString(mCursor.getColumnIndex("FATHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("FATHER_NAME")) : "";
		mItem.motherName= (mCursor.getString(mCursor.getColumnIndex("MOTHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("MOTHER_NAME")) : "";
		mItem.sisterName= (mCursor.getString(mCursor.getColumnIndex("SISTER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SISTER_NAME")) : "";
		mItem.brotherName= (mCursor.getString(mCursor.getColumnIndex("BROTHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BROTHER_NAME")) : "";
		mItem.occupation= (mCursor.getString(mCursor.getColumnIndex("OCCUPATION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("OCCUPATION")) : "";
		mItem.nationality= (mCursor.getString(mCursor.getColumnIndex("NATIONALITY")) != null ) ? mCursor.getString(mCursor.getColumnIndex("NATIONALITY")) : "";
		mItem.debutMovie = (mCursor.getString(mCursor.getColumnIndex("DEBUT_MOVIE")) != null ) ?  mCursor.getString(mCursor.getColumnIndex("DEBUT_MOVIE")) :  "";
		mItem.residence=(mCursor.getString(mCursor.getColumnIndex("RESIDENCE")) != null ) ?   mCursor.getString(mCursor.getColumnIndex("RESIDENCE")) :   "";
		mItem.hairColor =   (mCursor.getString(mCursor.getColumnIndex("HAIR_COLOR")) != null ) ? mCursor.getString(mCursor.getColumnIndex("HAIR_COLOR"))   :
				"";
		mItem.eyeColor=(mCursor.getString(mCursor.getColumnIndex("EYE_COLOR")) != null ) ? mCursor.getString(mCursor.getColumnIndex("EYE_COLOR")) :  "";
		mItem.maritalStatus =(mCursor.getString(mCursor.getColumnIndex("MARITAL_STATUS")) != null ) ? mCursor.getString(mCursor.getColumnIndex("MARITAL_STATUS"))  :
				"";
		mItem.religion  = (mCursor.getString(mCursor.getColumnIndex("RELIGION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("RELIGION"))         : "";
		mItem.education  =  (mCursor.getString(mCursor.getColumnIndex("EDUCATION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("EDUCATION"))   : "";
		mItem.spouseName  = (mCursor.getString(mCursor.getColumnIndex("SPOUSE_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SPOUSE_NAME"))        :  "";
		mItem.children  =   (mCursor.getString(mCursor.getColumnIndex("CHILDREN")) != null ) ? mCursor.getString(mCursor.getColumnIndex("CHILDREN"))      : "";
		mItem.other  =   (mCursor.getString(mCursor.getColumnIndex("OTHER")) != null ) ? mCursor.getString(mCursor.getColumnIndex("OTHER"))            : "";
		mItem.image  =  (mCursor.getString(mCursor.getColumnIndex("ACTOR_IMAGE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ACTOR_IMAGE"))         :
				"";

		mItem.description= (mCursor.getString(mCursor.getColumnIndex("DESCRIPTION")) != null ) ?   mCursor.getString(mCursor.getColumnIndex("DESCRIPTION")) :
				"";

		mItem.deathDate=(mCursor.getString(mCursor.getColumnIndex("DEATH_DATE")) != null ) ?  mCursor.getString(mCursor.getColumnIndex("DEATH_DATE")) : "";


		mItem.modifiedDate=(mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE")) != null ) ?
				mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE"))   :
				"";
		mItem.entryDate= (mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) : "";

		return mItem;
	}

	/**
	 * Same mapping as readActor but reads SINGER_ID, SINGER_NAME and SINGER_IMAGE; the type still
	 * comes from the ACTOR_TYPE column.
	 */
	private ItemDetails readSinger(Cursor mCursor) {
		ItemDetails mItem = new ItemDetails();

		mItem.id= mCursor.getInt(mCursor.getColumnIndex("SINGER_ID"));
		mItem.type= (mCursor.getString(mCursor.getColumnIndex("ACTOR_TYPE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ACTOR_TYPE")) : "";
		mItem.name= (mCursor.getString(mCursor.getColumnIndex("SINGER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SINGER_NAME")) : "";
		mItem.gender= (mCursor.getString(mCursor.getColumnIndex("GENDER")) != null ) ? mCursor.getString(mCursor.getColumnIndex("GENDER")) : "";
		mItem.biography= (mCursor.getString(mCursor.getColumnIndex("BIOGRAPHY")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BIOGRAPHY")) : "";
		mItem.wikiLink= (mCursor.getString(mCursor.getColumnIndex("WIKI_LINK")) != null ) ? mCursor.getString(mCursor.getColumnIndex("WIKI_LINK")) : "";

		mItem.birthName= (mCursor.getString(mCursor.getColumnIndex("BIRTH_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BIRTH_NAME")) : "";
		mItem.nickName= (mCursor.getString(mCursor.getColumnIndex("NICK_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("NICK_NAME")) : "";
		mItem.dateOfBirth= (mCursor.getString(mCursor.getColumnIndex("DATE_OF_BIRTH")) != null ) ? mCursor.getString(mCursor.getColumnIndex("DATE_OF_BIRTH")) : "";
		mItem.placeOfBirth= (mCursor.getString(mCursor.getColumnIndex("PLACE_OF_BIRTH")) != null ) ? mCursor.getString(mCursor.getColumnIndex("PLACE_OF_BIRTH")) : "";
		mItem.height= (mCursor.getString(mCursor.getColumnIndex("HEIGHT")) != null ) ? mCursor.getString(mCursor.getColumnIndex("HEIGHT")) : "";
		mItem.weight= (mCursor.getString(mCursor.getColumnIndex("WEIGHT")) != null ) ? mCursor.getString(mCursor.getColumnIndex("WEIGHT")) : "";
		mItem.zodiacSign= (mCursor.getString(mCursor.getColumnIndex("ZODIAC_SIGN")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ZODIAC_SIGN")) : "";
		mItem.fatherName= (mCursor.getString(mCursor.getColumnIndex("FATHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("FATHER_NAME")) : "";
		mItem.motherName= (mCursor.getString(mCursor.getColumnIndex("MOTHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("MOTHER_NAME")) : "";
		mItem.sisterName= (mCursor.getString(mCursor.getColumnIndex("SISTER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SISTER_NAME")) : "";
		mItem.brotherName= (mCursor.getString(mCursor.getColumnIndex("BROTHER_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("BROTHER_NAME")) : "";
		mItem.occupation= (mCursor.getString(mCursor.getColumnIndex("OCCUPATION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("OCCUPATION")) : "";
		mItem.nationality= (mCursor.getString(mCursor.getColumnIndex("NATIONALITY")) != null ) ? mCursor.getString(mCursor.getColumnIndex("NATIONALITY")) : "";
		mItem.debutMovie = (mCursor.getString(mCursor.getColumnIndex("DEBUT_MOVIE")) != null ) ?  mCursor.getString(mCursor.getColumnIndex("DEBUT_MOVIE")) :  "";
		mItem.residence=(mCursor.getString(mCursor.getColumnIndex("RESIDENCE")) != null ) ?   mCursor.getString(mCursor.getColumnIndex("RESIDENCE")) :   "";
		mItem.hairColor =   (mCursor.getString(mCursor.getColumnIndex("HAIR_COLOR")) != null ) ? mCursor.getString(mCursor.getColumnIndex("HAIR_COLOR"))   :
				"";
		mItem.eyeColor=(mCursor.getString(mCursor.getColumnIndex("EYE_COLOR")) != null ) ? mCursor.getString(mCursor.getColumnIndex("EYE_COLOR")) :  "";
		mItem.maritalStatus =(mCursor.getString(mCursor.getColumnIndex("MARITAL_STATUS")) != null ) ? mCursor.getString(mCursor.getColumnIndex("MARITAL_STATUS"))  :
				"";
		mItem.religion  = (mCursor.getString(mCursor.getColumnIndex("RELIGION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("RELIGION"))         : "";
		mItem.education  =  (mCursor.getString(mCursor.getColumnIndex("EDUCATION")) != null ) ? mCursor.getString(mCursor.getColumnIndex("EDUCATION"))   : "";
		mItem.spouseName  = (mCursor.getString(mCursor.getColumnIndex("SPOUSE_NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SPOUSE_NAME"))        :  "";
		mItem.children  =   (mCursor.getString(mCursor.getColumnIndex("CHILDREN")) != null ) ? mCursor.getString(mCursor.getColumnIndex("CHILDREN"))      : "";
		mItem.other  =   (mCursor.getString(mCursor.getColumnIndex("OTHER")) != null ) ? mCursor.getString(mCursor.getColumnIndex("OTHER"))            : "";
		mItem.image  =  (mCursor.getString(mCursor.getColumnIndex("SINGER_IMAGE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("SINGER_IMAGE"))         :
				"";

		mItem.description= (mCursor.getString(mCursor.getColumnIndex("DESCRIPTION")) != null ) ?   mCursor.getString(mCursor.getColumnIndex("DESCRIPTION")) :
				"";

		mItem.deathDate=(mCursor.getString(mCursor.getColumnIndex("DEATH_DATE")) != null ) ?  mCursor.getString(mCursor.getColumnIndex("DEATH_DATE")) : "";


		mItem.modifiedDate=(mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE")) != null ) ?
				mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE"))
				:
				"";
		mItem.entryDate= (mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) : "";

		return mItem;
	}

	/**
	 * Maps one TBL_ALL_NAME row; the three counts are read as ints and the text columns fall back
	 * to "" when NULL.
	 */
	private ActorCounts readName(Cursor mCursor) {
		ActorCounts mName = new ActorCounts();

		mName.id=mCursor.getInt(mCursor.getColumnIndex("ID"));
		mName.name=((mCursor.getString(mCursor.getColumnIndex("NAME")) != null ) ? mCursor.getString(mCursor.getColumnIndex("NAME")) : "");
		mName.dialoguesCount=mCursor.getInt(mCursor.getColumnIndex("DIALOGUES_COUNT"));
		mName.songCount=mCursor.getInt(mCursor.getColumnIndex("SONG_COUNT"));
		mName.movieCount=mCursor.getInt(mCursor.getColumnIndex("MOVIE_COUNT"));
		mName.firstMovie=((mCursor.getString(mCursor.getColumnIndex("FIRST_MOVIE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("FIRST_MOVIE")) : "");
		mName.lastMovie=((mCursor.getString(mCursor.getColumnIndex("LAST_MOVIE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("LAST_MOVIE")) : "");
		mName.entryDate=((mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("ENTRY_DATE")) : "");
		mName.modifiedDate=((mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("MODIFIED_DATE")) : "");
		mName.type=((mCursor.getString(mCursor.getColumnIndex("TYPE")) != null ) ? mCursor.getString(mCursor.getColumnIndex("TYPE")) : "");
		return mName;
	}

}
