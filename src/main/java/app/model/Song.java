/*
 * Song record, filled by MovieJsonParser.parseSong, that can be written to and rebuilt from an
 * Android Parcel. writeToParcel emits the fields in a fixed sequence, and CREATOR reads them back
 * into a new instance in that same sequence. A Parcel carries no field names, so this shared order
 * is the only link between the two.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {

    public String songName;
    public String lyrics;
    public String releaseDate;
    public String artist;

    public int songId;
    public int movieId;

    public String modifiedDate;       // From "ModifiedDate"
    public String updateSongDate;     // From "UpdateSongDate"
    /**
     * modifiedDateAlt is filled from the same source key as modifiedDate, so the two are equal
     * after parsing. Both are still parcelled separately.
     */
    public String modifiedDateAlt;    // From "ModifiedDate" (alt)

    public String actors;
    public String movieName;
    public String language;
    public String music;

    public Song() {
    }

    public static final Creator<Song> CREATOR =
            new Creator<Song>() {
                @Override
                public Song createFromParcel(Parcel in) {
                    Song song = new Song();
                    song.songName = in.readString();
                    song.lyrics = in.readString();
                    song.releaseDate = in.readString();
                    song.artist = in.readString();

                    // The two ints sit between artist and modifiedDate, matching writeToParcel.
                    // Reading them at any other position would hand string data to readInt and
                    // shift every field after it.
                    song.songId = in.readInt();
                    song.movieId = in.readInt();

                    song.modifiedDate = in.readString();
                    song.updateSongDate = in.readString();
                    song.modifiedDateAlt = in.readString();

                    song.actors = in.readString();
                    song.movieName = in.readString();
                    song.language = in.readString();
                    song.music = in.readString();
                    return song;
                }

                @Override
                public Song[] newArray(int size) {
                    return new Song[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field requires a write here and a read at the matching position in
        // createFromParcel. Otherwise the receiver's later fields come out shifted.
        dest.writeString(songName);
        dest.writeString(lyrics);
        dest.writeString(releaseDate);
        dest.writeString(artist);

        dest.writeInt(songId);
        dest.writeInt(movieId);

        dest.writeString(modifiedDate);
        dest.writeString(updateSongDate);
        dest.writeString(modifiedDateAlt);

        dest.writeString(actors);
        dest.writeString(movieName);
        dest.writeString(language);
        dest.writeString(music);
    }

    // ===== Getters =====

    public int getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getArtist() {
        return artist;
    }

    public String getReleaseDateField() {
        return releaseDate;
    }

    /**
     * Some getter names differ from their fields: getMovieIdField returns movieId and
     * getReleaseDateField returns releaseDate. modifiedDateAlt has no getter at all.
     */
    public int getMovieIdField() {
        return movieId;
    }

    public String getUpdateSongDate() {
        return updateSongDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getActors(){return actors;}
    public  String getMusic(){return music;}
    public String getLanguage(){return language;}


    public String getMovieName() {
        return movieName;
    }
}
