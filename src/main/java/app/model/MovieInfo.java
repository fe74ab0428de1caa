/*
 * Movie record that can be written to and rebuilt from an Android Parcel. Fields are public and
 * set directly, as MovieJsonParser does. writeToParcel then flattens them in a fixed order and
 * CREATOR reads that same order back into a fresh instance. The getters only return fields and add
 * no defaults or copies.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable movie record. createFromParcel must read fields in exactly the order writeToParcel
 * writes them: one int, twenty strings, then two ints. Any reordering, insertion or removal on just
 * one side shifts every later field, which corrupts values or breaks the read. Strings may be
 * null, and writeString and readString round-trip null.
 */
public class MovieInfo implements Parcelable {

    public int movieId;

    public String movieName;
    public String releaseDate;
    public String actors;

    public String modifiedDate;
    public String updateSongDate;

    public String plot;                 // Plot
    public String director;             // Director
    public String language;             // Language
    public String country;              // Country
    public String awards;               // Awards
    public String writer;


    public String rated;                // Rated
    public String runtime;              // Runtime
    public String genre;                // Genre
    public String metascore;            // Metascore
    public String imdbRating;           // ImdbRating
    public String imdbVotes;            // ImdbVotes

    public String wikiLink;
    public String updateDialoguesDate;
    public int isByScroll;

    /**
     * parcelVersion is carried as the final int of the parcel. Nothing here checks its value on
     * read, so any value is copied across unchanged.
     */
    public int parcelVersion;

    public MovieInfo() {
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type. Renaming or
     * removing it breaks every read of MovieInfo from a Parcel.
     */
    public static final Creator<MovieInfo> CREATOR =
            new Creator<MovieInfo>() {

                @Override
                public MovieInfo createFromParcel(Parcel in) {
                    MovieInfo movie = new MovieInfo();

                    // A Parcel stores no field names, so position alone decides where each value
                    // lands. For example, swapping the reads of plot and director would silently
                    // put the director's text into plot and the plot into director.
                    movie.movieId = in.readInt();

                    movie.movieName = in.readString();
                    movie.releaseDate = in.readString();
                    movie.actors = in.readString();

                    movie.modifiedDate = in.readString();
                    movie.updateSongDate = in.readString();

                    movie.plot = in.readString();
                    movie.director = in.readString();
                    movie.language = in.readString();
                    movie.country = in.readString();
                    movie.awards = in.readString();
                    movie.writer = in.readString();


                    movie.rated = in.readString();
                    movie.runtime = in.readString();
                    movie.genre = in.readString();
                    movie.metascore = in.readString();
                    movie.imdbRating = in.readString();
                    movie.imdbVotes = in.readString();

                    movie.wikiLink = in.readString();
                    movie.updateDialoguesDate = in.readString();
                    // isByScroll is the first int after the strings, mirroring writeToParcel, and
                    // parcelVersion follows it.
                    movie.isByScroll = in.readInt();

                    movie.parcelVersion = in.readInt();
                    return movie;
                }

                @Override
                public MovieInfo[] newArray(int size) {
                    // Required by the Creator contract for typed arrays, and every slot of the new
                    // array starts null.
                    return new MovieInfo[size];
                }
            };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the contract with createFromParcel. A field added to the class is dropped
        // in transit unless it is written here and read at the same position there.
        dest.writeInt(movieId);

        dest.writeString(movieName);
        dest.writeString(releaseDate);
        dest.writeString(actors);

        dest.writeString(modifiedDate);
        dest.writeString(updateSongDate);

        dest.writeString(plot);
        dest.writeString(director);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(awards);
        dest.writeString(writer);

        dest.writeString(rated);
        dest.writeString(runtime);
        dest.writeString(genre);
        dest.writeString(metascore);
        dest.writeString(imdbRating);
        dest.writeString(imdbVotes);

        dest.writeString(wikiLink);
        dest.writeString(updateDialoguesDate);
        dest.writeInt(isByScroll);

        dest.writeInt(parcelVersion); // always last
    }

    // ===== Getters =====

    public String getReleaseDateField() {
        // Getter names do not all mirror the fields; this one returns releaseDate. rated,
        // isByScroll and parcelVersion have no getter, so callers read those fields directly.
        return releaseDate;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getUpdateSongDate() {
        return updateSongDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPlot() {
        return plot;
    }

    public String getActors() {
        return actors;
    }

    public String getDirector() {
        return director;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry(){
        return country;
    }
    public String getWriter(){
        return writer;
    }

    public String getAwards() {
        return awards;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getGenre() {
        return genre;
    }

    public String getMetascore() {
        return metascore;
    }

    public String getImdbRating() {
        return imdbRating;
    }

    public String getImdbVotes() {
        return imdbVotes;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getUpdateDialoguesDate() {
        return updateDialoguesDate;
    }

    public String getWikiLink() {
        return wikiLink;
    }
}
