/*
 * Brings the local database schema up to date on a background thread and then signals completion.
 * Four parallel arrays describe fourteen tables: tableNames, columnNames, columnTypes and
 * createTableCommands share the index i, so the same position must refer to the same table in all
 * four. doInBackground creates each absent table from its full statement and, for a table that
 * exists, adds any listed column it lacks. onPostExecute then records the check in AppPreferences
 * and calls listener.onComplete().
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import app.db.DatabaseHelper;
import app.listener.VoidCallback;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;

public class TableSetupTask extends AsyncTask<Void, Void, Void> {


    /**
     * Built in the constructor and used for every existence check, column add and create
     * statement.
     */
    private DatabaseHelper dbHelper;
    /**
     * Kept so onPostExecute can write the preference flag.
     */
    private Context context;


    /**
     * Name and type arrays are paired by position: entry j of a _column array gets the type at
     * entry j of the matching _type array when addColumn runs, so both must stay the same length
     * and order. This pair serves both TBL_SONG and TBL_SEARCH_SONG.
     */
    private Object tblSong_column[] = {"id", "sid", "smid", "sname", "srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate", "ssongmodifydate", "smoviename", "slanguage", "smusic", "sactors"};
    private Object tblSong_type[] = {"integer primary key", "integer unique", "integer", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};

    private Object tblFavourite_column[] = {"fid", "fsid", "fsmid", "fsname", "fsrelesedate", "fsartist", "fslyrics", "fsmoviename", "fslanguage", "fsmusic", "fsactors"};
    private Object tblFavourite_type[] = {"integer primary key", "integer unique", "integer", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};

    private Object tblPlayer_column[] = {"PID", "PSID", "PSNAME", "PSPATH", "PSURL"};
    private Object tblPlayer_type[] = {"integer primary key", "integer unique", "varchar", "varchar", "varchar"};

    private Object tblRecentSearch_column[] = {"RSID", "rsitemname", "rsitemtype"};
    private Object tblRecentSearch_type[] = {"integer primary key", "varchar", "varchar"};

    private Object tblSetting_column[] = {"STID", "STTIME"};
    private Object tblSetting_type[] = {"integer primary key", "varchar"};

    /**
     * The order here differs from the TBL_DIALOGUES statement, where DCATEGORY comes last; only
     * the pairing with the type array matters, because each column is checked by its name.
     */
    private Object tblDialogues_column[] = {"DID", "DMID", "DMNAME", "DHINDI", "DENGLISH", "DSTAR", "DCATEGORY", "DUPDATEDATE", "DRELEASEDATE"};
    private Object tblDialogues_type[] = {"integer primary key", "integer", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};

    private Object tblMoreApp_column[] = {"MA_ID", "MA_ASSIGN_PACKAGE", "MA_APP_NAME", "MA_APP_PACKAGE", "MA_APP_LINK", "MA_APP_ICON", "MA_PRIORITY_ID", "MA_DESCRIPTION", "MA_ENTRY_DATE"};
    private Object tblMoreApp_type[] = {"integer primary key", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};

    private Object tblMovie_column[] = {"mid", "mrelesedate", "mname", "mactors", "mupdatedate", "mmodifieddate", "mdescription", "mderctor", "mlanguage", "mcountry", "mawards", "mwriter", "mrated", "mruntime", "mgener", "mmetascore", "mimdbrating", "mimdbvotes", "mdialogupdatedate", "mwikilink", "misbyscroll"};
    /**
     * misbyscroll is the only integer column besides the key; a movie table lacking it gets it
     * added with type integer.
     */
    private Object tblMovie_type[] = {"integer primary key", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "integer"};


    private Object tblActorProfile_column[] = {"ACTOR_ID", "ACTOR_NAME", "ACTOR_IMAGE", "ACTOR_TYPE", "GENDER", "BIOGRAPHY", "WIKI_LINK", "BIRTH_NAME", "NICK_NAME", "DATE_OF_BIRTH", "PLACE_OF_BIRTH", "HEIGHT", "WEIGHT", "ZODIAC_SIGN", "FATHER_NAME", "MOTHER_NAME", "SISTER_NAME", "BROTHER_NAME", "OCCUPATION", "NATIONALITY", "DEBUT_MOVIE", "RESIDENCE", "HAIR_COLOR", "EYE_COLOR", "MARITAL_STATUS", "RELIGION", "EDUCATION", "SPOUSE_NAME", "CHILDREN", "OTHER", "DESCRIPTION", "DEATH_DATE", "MODIFIED_DATE", "ENTRY_DATE"};
    private Object tblActorProfile_type[] = {"integer primary key", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};


    private Object tblSingerProfile_column[] = {"SINGER_ID", "SINGER_NAME", "SINGER_IMAGE", "ACTOR_TYPE", "GENDER", "BIOGRAPHY", "WIKI_LINK", "BIRTH_NAME", "NICK_NAME", "DATE_OF_BIRTH", "PLACE_OF_BIRTH", "HEIGHT", "WEIGHT", "ZODIAC_SIGN", "FATHER_NAME", "MOTHER_NAME", "SISTER_NAME", "BROTHER_NAME", "OCCUPATION", "NATIONALITY", "DEBUT_MOVIE", "RESIDENCE", "HAIR_COLOR", "EYE_COLOR", "MARITAL_STATUS", "RELIGION", "EDUCATION", "SPOUSE_NAME", "CHILDREN", "OTHER", "DESCRIPTION", "DEATH_DATE", "MODIFIED_DATE", "ENTRY_DATE"};
    private Object tblSingerProfile_type[] = {"integer primary key", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};


    /**
     * Popular and shuffle songs use sid itself as the primary key and have no separate id column,
     * unlike TBL_SONG.
     */
    private Object tblPopularSongs_column[] = {"sid", "smid", "sname", "srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate", "ssongmodifydate", "slanguage", "smusic", "sactors", "smoviename"};
    private Object tblPopularSongs_type[] = {"integer primary key", "integer", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};


    private Object tblShuffleSongs_column[] = {"sid", "smid", "sname", "srelesedate", "sartist", "slyrics", "slocaldate", "supdatedate", "ssongmodifydate", "slanguage", "smusic", "sactors", "smoviename"};
    private Object tblShuffleSongs_type[] = {"integer primary key", "integer", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar"};

    private Object tblAllName_column[] = {"ID", "NAME", "SONG_COUNT", "MOVIE_COUNT", "DIALOGUES_COUNT", "FIRST_MOVIE", "LAST_MOVIE", "ENTRY_DATE", "MODIFIED_DATE", "TYPE"};
    /**
     * TBL_ALL_NAME is the only table whose first column is declared without primary key, so ID
     * carries no uniqueness constraint; its statement also lists TYPE before MODIFIED_DATE, which
     * does not affect name checks.
     */
    private Object tblAllName_type[] = {"integer", "varchar", "integer", "integer", "integer", "varchar", "varchar", "varchar","varchar", "varchar"};


    /**
     * Position i here selects columnNames[i], columnTypes[i] and createTableCommands[i], so a new
     * table needs an entry at the same position in all four arrays. Index 1, TBL_SEARCH_SONG,
     * reuses the song arrays.
     */
    private String tableNames[] = {"TBL_SONG", "TBL_SEARCH_SONG", "TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER", "TBL_RECENT_SEARCH", "TBL_DIALOGUES", "TBL_MORE_APP", "TBL_MOVIE", "TBL_ACTOR_PROFILE", "TBL_SINGER_PROFILE", "TBL_POPULAR_SONG", "TBL_SHUFFLE_SONG", "TBL_ALL_NAME"};
    /**
     * These refer to the per-table arrays declared above; instance initializers run in textual
     * order, and a forward reference by simple name would not compile.
     */
    private Object[][] columnNames = {tblSong_column, tblSong_column, tblSetting_column, tblFavourite_column, tblPlayer_column, tblRecentSearch_column, tblDialogues_column, tblMoreApp_column, tblMovie_column, tblActorProfile_column, tblSingerProfile_column, tblPopularSongs_column, tblShuffleSongs_column, tblAllName_column};
    private Object[][] columnTypes = {tblSong_type, tblSong_type, tblSetting_type, tblFavourite_type, tblPlayer_type, tblRecentSearch_type, tblDialogues_type, tblMoreApp_type, tblMovie_type, tblActorProfile_type, tblSingerProfile_type, tblPopularSongs_type, tblShuffleSongs_type, tblAllName_type};
    /**
     * Used only when a table does not exist yet. An existing table is never recreated, so changing
     * a type or constraint here has no effect where the table is already present.
     */
    private String createTableCommands[] = {
            //1
            "create table TBL_SONG(" +
                    "id integer primary key, " +
                    " sid integer unique," +
                    " smid integer," +
                    " sname varchar," +
                    " srelesedate varchar," +
                    " sartist varchar," +
                    "slyrics varchar," +
                    " slocaldate varchar," +
                    " supdatedate varchar," +
                    " ssongmodifydate varchar," +
                    " smoviename varchar," +
                    " slanguage varchar," +
                    " smusic varchar," +
                    " sactors varchar" +

                    ");",

            //2
            "create table TBL_SEARCH_SONG(" +
                    "id integer primary key, " +
                    " sid integer unique," +
                    " smid integer," +
                    " sname varchar," +
                    " srelesedate varchar," +
                    " sartist varchar," +
                    " slyrics varchar," +
                    " slocaldate varchar," +
                    " supdatedate varchar," +
                    " ssongmodifydate varchar," +
                    " smoviename varchar," +
                    " slanguage varchar," +
                    " smusic varchar," +
                    " sactors varchar" +
                    ");",

            //3
            "create table TBL_SETTING( STID integer primary key, STTIME varchar  );",

            //4
            "create table TBL_FAVOURITE(" +
                    "fid integer primary key, " +
                    " fsid integer unique," +
                    " fsmid integer," +
                    " fsname varchar," +
                    " fsrelesedate varchar," +
                    " fsartist varchar," +
                    " fslyrics varchar," +
                    " fsmoviename varchar," +
                    " fslanguage varchar," +
                    " fsmusic varchar," +
                    " fsactors varchar" +
                    ");",

            //5
            "create table TBL_PLAYER(PID integer primary key, PSID integer unique, PSNAME varchar,  PSPATH varchar,  PSURL varchar );", // Player Table

            //6
            "create table TBL_RECENT_SEARCH ( RSID integer primary key, rsitemname varchar , rsitemtype varchar );",

            //7
            "create table TBL_DIALOGUES(DID integer primary key, DMID integer, DMNAME varchar, DHINDI varchar, DENGLISH varchar, DSTAR varchar, DUPDATEDATE varchar, DRELEASEDATE varchar, DCATEGORY varchar );", // dialogue table

            //8
            "create table TBL_MORE_APP ( MA_ID integer primary key, MA_ASSIGN_PACKAGE varchar, MA_APP_NAME varchar, MA_APP_PACKAGE varchar, MA_APP_LINK varchar, MA_APP_ICON varchar, MA_PRIORITY_ID varchar, MA_DESCRIPTION varchar, MA_ENTRY_DATE varchar );",

            //9
            "create table TBL_MOVIE( mid integer primary key, mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mmodifieddate varchar, mdescription varchar, mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar, mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar, misbyscroll integer );",


            //10
            "create table TBL_ACTOR_PROFILE ( ACTOR_ID integer primary key, ACTOR_NAME varchar, ACTOR_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar, MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar, ENTRY_DATE varchar );",

            //11
            "create table TBL_SINGER_PROFILE ( SINGER_ID integer primary key, SINGER_NAME varchar, SINGER_IMAGE varchar, ACTOR_TYPE varchar, GENDER varchar, BIOGRAPHY varchar, WIKI_LINK varchar, BIRTH_NAME varchar, NICK_NAME varchar, DATE_OF_BIRTH varchar, PLACE_OF_BIRTH varchar, HEIGHT varchar, WEIGHT varchar, ZODIAC_SIGN varchar, FATHER_NAME varchar, MOTHER_NAME varchar, SISTER_NAME varchar, BROTHER_NAME varchar, OCCUPATION varchar, NATIONALITY varchar, DEBUT_MOVIE varchar, RESIDENCE varchar, HAIR_COLOR varchar, EYE_COLOR varchar, MARITAL_STATUS varchar, RELIGION varchar, EDUCATION varchar, SPOUSE_NAME varchar, CHILDREN varchar, OTHER varchar, DESCRIPTION varchar, DEATH_DATE varchar, MODIFIED_DATE varchar, ENTRY_DATE varchar );",


            //12
            "create table TBL_POPULAR_SONG( sid integer primary key, smid integer, sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, slanguage varchar, smusic varchar, sactors varchar, smoviename varchar );",


            //13
            "create table TBL_SHUFFLE_SONG( sid integer primary key, smid integer, sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, slanguage varchar, smusic varchar, sactors varchar, smoviename varchar );",

            //14
            "create table TBL_ALL_NAME ( ID integer, NAME varchar, SONG_COUNT  integer, MOVIE_COUNT integer, DIALOGUES_COUNT integer, FIRST_MOVIE varchar, LAST_MOVIE varchar, ENTRY_DATE varchar, TYPE varchar, MODIFIED_DATE varchar );",
    };


    /**
     * Builds the helper right away on the calling thread; the schema work itself waits for
     * doInBackground.
     */
    public TableSetupTask(Context context) {
        dbHelper = new DatabaseHelper(context);
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Create missing tables; add missing columns to existing ones
        for (int i = 0; i < columnNames.length; i++) {
            if (dbHelper.tableExists(tableNames[i])) {
                // j walks the name array and indexes the type array with the same value, which is
                // why the two must have equal length.
                for (int j = 0; j < columnNames[i].length; j++) {
                    if (!dbHelper.hasColumn(tableNames[i], columnNames[i][j].toString())) {
                        dbHelper.addColumn(tableNames[i], columnNames[i][j].toString(), columnTypes[i][j].toString());
                    }
                }
            } else {
                // The statement creates every column at once, so the type arrays are not consulted
                // for a new table.
                dbHelper.executeSql(createTableCommands[i]);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Set only after doInBackground has returned, so the flag marks that the pass ran to its
        // end.
        AppPreferences.setCheckDb(context, true);
        // listener is not checked for null, so it must be assigned before the task completes.
        listener.onComplete();
    }


    /**
     * Public and assigned by the caller; it is invoked on the UI thread once the schema pass and
     * the preference write are done.
     */
    public
    VoidCallback listener = null;
}
