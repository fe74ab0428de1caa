/*
 * Converts org.json objects into new MovieInfo and Song instances. Each static method creates a
 * fresh object, copies keys by name through the opt accessors, and decodes HTML only in selected
 * display fields. Neither method keeps state or throws for absent keys.
 */
package app.model;

import android.text.Html;

import org.json.JSONObject;

public class MovieJsonParser {

    // -------------------- Movie --------------------
    public static MovieInfo parseMovie(JSONObject obj) {
        MovieInfo m = new MovieInfo();

        // optInt gives 0 for a missing or non-numeric key, and optString gives an empty string for
        // a missing one, so an absent key never aborts parsing.
        m.movieId            = obj.optInt("MovieId");
        // Html.fromHtml decodes entities and drops tags, and toString keeps only the plain text.
        // For example, "Tom &amp; Jerry" becomes "Tom & Jerry".
        m.movieName          = Html.fromHtml(obj.optString("MovieName")).toString();
        m.releaseDate        = obj.optString("ReleaseDate");
        m.actors             = Html.fromHtml(obj.optString("Actors_Actresses")).toString();
        m.updateSongDate     = obj.optString("UpdateSongDate");
        m.modifiedDate       = obj.optString("ModifiedDate");

        m.plot            = Html.fromHtml(obj.optString("Plot")).toString();
        m.director           = Html.fromHtml(obj.optString("Director")).toString();
        m.language           = Html.fromHtml(obj.optString("Language")).toString();
        m.country            = Html.fromHtml(obj.optString("Country")).toString();
        // Awards, Rated, Runtime, Metascore and the IMDb values are copied as-is, so any markup or
        // entities in them remain in the stored string.
        m.awards          = obj.optString("Awards");
        m.writer             = Html.fromHtml(obj.optString("Writer")).toString();
        m.rated            = obj.optString("Rated");
        m.runtime    = obj.optString("Runtime");
        m.genre                 = Html.fromHtml(obj.optString("Genre")).toString();
        m.metascore = obj.optString("Metascore");
        m.imdbRating         = obj.optString("ImdbRating");
        m.imdbVotes          = obj.optString("ImdbVotes");
        m.wikiLink = obj.optString("Wiki_Link");

        // isByScroll and parcelVersion are not set here, so they stay 0 on the returned movie.
        m.updateDialoguesDate =
                obj.optString("UpdateDialoguesDate");

        return m;
    }

    // -------------------- Song --------------------
    public static Song parseSong(JSONObject obj) {
        Song s = new Song();

        s.songId          = obj.optInt("SongId");
        s.movieId         = obj.optInt("MovieId");
        s.songName        = Html.fromHtml(obj.optString("SongName")).toString();
        // Lyrics skip HTML decoding, so any tags or entities in them reach the caller unchanged.
        s.lyrics          = obj.optString("Lyrics");
        s.artist          = Html.fromHtml(obj.optString("Artist")).toString();
        s.releaseDate     = obj.optString("ReleaseDate");
        s.modifiedDate    = obj.optString("ModifiedDate");

        s.updateSongDate =
                obj.optString("UpdateSongDate");

        // modifiedDateAlt reads the same ModifiedDate key as modifiedDate, so both fields receive
        // identical text.
        s.modifiedDateAlt =
                obj.optString("ModifiedDate");

        s.actors          = Html.fromHtml(obj.optString("Actors_Actresses")).toString();
        s.movieName       = Html.fromHtml(obj.optString("MovieName")).toString();
        s.language        = obj.optString("Language");
        s.music           = obj.optString("Music");

        return s;
    }
}
