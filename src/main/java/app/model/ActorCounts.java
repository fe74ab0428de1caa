package app.model;

/**
 * A star's or singer's name with its song, movie and dialogue counts (TBL_ALL_NAME).
 */
public class ActorCounts {
    public int id;
    public String name;
    public int songCount;
    public int movieCount;
    public int dialoguesCount;
    public String firstMovie;
    public String lastMovie;
    public String entryDate;
    public String modifiedDate;
    public String type;

    public String getName() {
        return name;
    }

    public int getSongCount() {
        return songCount;
    }

    public int getMovieCount() {
        return movieCount;
    }

    public int getDialogueCount() {
        return dialoguesCount;
    }
}
