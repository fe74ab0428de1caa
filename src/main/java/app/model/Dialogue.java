/*
 * Carries one dialogue record between the network parser, the database and the screens, and across
 * Android components through Parcel. writeToParcel writes the two int ids and then eight strings.
 * CREATOR reads them back in the same order into a blank instance made by the no-argument
 * constructor. The two sequences must stay in step, since a Parcel holds no field names and a
 * swapped or missing entry shifts every later value. Fields are public and set directly, and the
 * getters only return them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable movie dialogue, as parsed from the server and as read back from TBL_DIALOGUES.
 */
public class Dialogue implements Parcelable {

    public int dialogueId;
    public int movieId;
    public String movieName;
    public String movieType;
    public String hindiDialogue;
    public String englishDialogue;
    public String star;
    public String category;
    public String updateDialoguesDate;
    public String releaseDate;

    public Dialogue() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, movieId second and releaseDate last; a
     * string that was null when written comes back null.
     */
    public static final Creator<Dialogue> CREATOR = new Creator<Dialogue>() {
        @Override
        public Dialogue createFromParcel(Parcel in) {
            Dialogue dialogue = new Dialogue();
            dialogue.dialogueId = in.readInt();
            dialogue.movieId = in.readInt();
            dialogue.movieName = in.readString();
            dialogue.movieType = in.readString();
            dialogue.hindiDialogue = in.readString();
            dialogue.englishDialogue = in.readString();
            dialogue.star = in.readString();
            dialogue.category = in.readString();
            dialogue.updateDialoguesDate = in.readString();
            dialogue.releaseDate = in.readString();
            return dialogue;
        }

        @Override
        public Dialogue[] newArray(int size) {
            return new Dialogue[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dialogueId);
        dest.writeInt(movieId);
        dest.writeString(movieName);
        dest.writeString(movieType);
        dest.writeString(hindiDialogue);
        dest.writeString(englishDialogue);
        dest.writeString(star);
        dest.writeString(category);
        dest.writeString(updateDialoguesDate);
        dest.writeString(releaseDate);
    }

    public String getMovieName() {
        return movieName;
    }

    public String getHindiDialogue() {
        return hindiDialogue;
    }

    public String getEnglishDialogue() {
        return englishDialogue;
    }

    /**
     * The actor is kept in the star field.
     */
    public String getActorName() {
        return star;
    }

    public String getCategory() {
        return category;
    }

    public String getUpdateDialoguesDate() {
        return updateDialoguesDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
