/*
 * Connects an actor profile screen's layout to an ActorProfileActivity by looking up each view by
 * id in a source view and storing it, cast to the field's declared type, in the activity's fields.
 * Eight of those views also get click listeners that call activity methods. The constructor does
 * all binding at once, and unbind reverses it: it nulls every field the constructor wrote,
 * detaches the eight listeners and marks the binding as cleared, so unbind can succeed only once.
 * The private fields below exist only so unbind can reach the clickable views again.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class ActorProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is non-null from construction until unbind, and unbind
   * treats null as "already cleared" and throws on a second call.
   */
  private ActorProfileActivity target;

  /**
   * This field and the seven after it hold the untyped clickable views, one per listener set in
   * the constructor. They are kept only so unbind can remove those listeners, because the
   * activity's own fields are nulled first.
   */
  private View llWikiView;

  private View llSongsView;

  private View llDiaoguesView;

  private View llMoviesView;

  private View tvWikiView;

  private View tvSongsView;

  private View tvMoviesView;

  private View tvDialoguesView;

  /**
   * Binds every view eagerly, in declaration order. Each required lookup throws if the id is
   * absent from source or the view has the wrong type. A failure midway leaves the earlier
   * activity fields already assigned and the later ones untouched, and no Unbinder is returned for
   * them.
   */
  public ActorProfileActivity_ViewBinding(final ActorProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one call. The quoted description is
    // used only to build the error message when the view is missing or has the wrong type.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cl_profile = Utils.findRequiredViewAsType(source, R.id.cl_profile, "field 'cl_profile'", CoordinatorLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // Clickable views are found untyped first because the same View is needed three times: cast
    // for the activity field, stored for unbind, and given the listener. The description names
    // both the field and the method, so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_wiki, "field 'll_wiki' and method 'GotoWiki_Link'");
    target.ll_wiki = Utils.castView(view, R.id.ll_wiki, "field 'll_wiki'", LinearLayout.class);
    llWikiView = view;
    // DebouncingOnClickListener runs doClick for the first click. It then drops further clicks on
    // any debounced view until the main thread has processed its re-enable step, so a fast double
    // tap calls GotoWiki_Link once. The anonymous listener captures target, so the view keeps the
    // activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoWiki_Link();
      }
    });
    // Same pattern as ll_wiki: a click on ll_songs calls GoTo_Songs on the activity.
    view = Utils.findRequiredView(source, R.id.ll_songs, "field 'll_songs' and method 'GoTo_Songs'");
    target.ll_songs = Utils.castView(view, R.id.ll_songs, "field 'll_songs'", LinearLayout.class);
    llSongsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Songs();
      }
    });
    // A click on ll_diaogues calls GoTo_Ddialogues. The id, field and method names are used
    // exactly as the activity and layout spell them, so renaming one side alone breaks the lookup
    // or the call.
    view = Utils.findRequiredView(source, R.id.ll_diaogues, "field 'll_diaogues' and method 'GoTo_Ddialogues'");
    target.ll_diaogues = Utils.castView(view, R.id.ll_diaogues, "field 'll_diaogues'", LinearLayout.class);
    llDiaoguesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Ddialogues();
      }
    });
    // A click on ll_movies calls GoTo_Movies.
    view = Utils.findRequiredView(source, R.id.ll_movies, "field 'll_movies' and method 'GoTo_Movies'");
    target.ll_movies = Utils.castView(view, R.id.ll_movies, "field 'll_movies'", LinearLayout.class);
    llMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Movies();
      }
    });
    // tv_wiki is bound separately from ll_wiki and calls a different method, GotoWikiLink rather
    // than GotoWiki_Link. Each clickable view therefore triggers only its own handler.
    view = Utils.findRequiredView(source, R.id.tv_wiki, "field 'tv_wiki' and method 'GotoWikiLink'");
    target.tv_wiki = Utils.castView(view, R.id.tv_wiki, "field 'tv_wiki'", TextView.class);
    tvWikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoWikiLink();
      }
    });
    // A click on tv_songs calls GoToSongs, which is distinct from GoTo_Songs used by ll_songs.
    view = Utils.findRequiredView(source, R.id.tv_songs, "field 'tv_songs' and method 'GoToSongs'");
    target.tv_songs = Utils.castView(view, R.id.tv_songs, "field 'tv_songs'", TextView.class);
    tvSongsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToSongs();
      }
    });
    // A click on tv_movies calls GoToMovies.
    view = Utils.findRequiredView(source, R.id.tv_movies, "field 'tv_movies' and method 'GoToMovies'");
    target.tv_movies = Utils.castView(view, R.id.tv_movies, "field 'tv_movies'", TextView.class);
    tvMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToMovies();
      }
    });
    // A click on tv_dialogues calls GoToDdialogues. This is the last listener, so unbind must
    // detach exactly these eight views.
    view = Utils.findRequiredView(source, R.id.tv_dialogues, "field 'tv_dialogues' and method 'GoToDdialogues'");
    target.tv_dialogues = Utils.castView(view, R.id.tv_dialogues, "field 'tv_dialogues'", TextView.class);
    tvDialoguesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToDdialogues();
      }
    });
    // From here on, views are only assigned to the activity and get no listener, so no private
    // field keeps them and unbind only nulls them on the activity.
    target.tv_birth_name_header = Utils.findRequiredViewAsType(source, R.id.tv_birth_name_header, "field 'tv_birth_name_header'", TextView.class);
    target.tv_birth_place_header = Utils.findRequiredViewAsType(source, R.id.tv_birth_place_header, "field 'tv_birth_place_header'", TextView.class);
    target.tv_born_header = Utils.findRequiredViewAsType(source, R.id.tv_born_header, "field 'tv_born_header'", TextView.class);
    target.tv_height_header = Utils.findRequiredViewAsType(source, R.id.tv_height_header, "field 'tv_height_header'", TextView.class);
    target.tv_weight_header = Utils.findRequiredViewAsType(source, R.id.tv_weight_header, "field 'tv_weight_header'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_biography = Utils.findRequiredViewAsType(source, R.id.tv_biography, "field 'tv_biography'", TextView.class);
    target.tv_father = Utils.findRequiredViewAsType(source, R.id.tv_father, "field 'tv_father'", TextView.class);
    target.tv_mother = Utils.findRequiredViewAsType(source, R.id.tv_mother, "field 'tv_mother'", TextView.class);
    target.tv_brother = Utils.findRequiredViewAsType(source, R.id.tv_brother, "field 'tv_brother'", TextView.class);
    target.tv_sister = Utils.findRequiredViewAsType(source, R.id.tv_sister, "field 'tv_sister'", TextView.class);
    target.tv_born = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tv_born'", TextView.class);
    target.tv_spouse = Utils.findRequiredViewAsType(source, R.id.tv_spouse, "field 'tv_spouse'", TextView.class);
    target.tv_children = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tv_children'", TextView.class);
    // ll_no_record is cast to LinearLayout. If the layout declares another type for this id,
    // binding throws here rather than failing later when the activity uses the field.
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.tv_birth_name = Utils.findRequiredViewAsType(source, R.id.tv_birth_name, "field 'tv_birth_name'", TextView.class);
    target.tv_zodiac_sign = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_hair_color = Utils.findRequiredViewAsType(source, R.id.tv_hair_color, "field 'tv_hair_color'", TextView.class);
    target.tv_eye_color = Utils.findRequiredViewAsType(source, R.id.tv_eye_color, "field 'tv_eye_color'", TextView.class);
    target.tv_marital_status = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tv_marital_status'", TextView.class);
    target.tv_religion = Utils.findRequiredViewAsType(source, R.id.tv_religion, "field 'tv_religion'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.tv_residence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tv_residence'", TextView.class);
    target.tv_debut_movie = Utils.findRequiredViewAsType(source, R.id.tv_debut_movie, "field 'tv_debut_movie'", TextView.class);
    target.tv_death_date = Utils.findRequiredViewAsType(source, R.id.tv_death_date, "field 'tv_death_date'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    // These rows must be TableRow instances in the layout. Binding them as rows lets the activity
    // act on a whole row, label and value together, apart from its TextView.
    target.tr_birth_name_header = Utils.findRequiredViewAsType(source, R.id.tr_birth_name_header, "field 'tr_birth_name_header'", TableRow.class);
    target.tr_birth_place_header = Utils.findRequiredViewAsType(source, R.id.tr_birth_place_header, "field 'tr_birth_place_header'", TableRow.class);
    target.tr_born_header = Utils.findRequiredViewAsType(source, R.id.tr_born_header, "field 'tr_born_header'", TableRow.class);
    target.tr_height_header = Utils.findRequiredViewAsType(source, R.id.tr_height_header, "field 'tr_height_header'", TableRow.class);
    target.tr_weight_header = Utils.findRequiredViewAsType(source, R.id.tr_weight_header, "field 'tr_weight_header'", TableRow.class);
    target.tr_birth_name = Utils.findRequiredViewAsType(source, R.id.tr_birth_name, "field 'tr_birth_name'", TableRow.class);
    target.tr_nick_name = Utils.findRequiredViewAsType(source, R.id.tr_nick_name, "field 'tr_nick_name'", TableRow.class);
    target.tr_zodiac_sign = Utils.findRequiredViewAsType(source, R.id.tr_zodiac_sign, "field 'tr_zodiac_sign'", TableRow.class);
    target.tr_height = Utils.findRequiredViewAsType(source, R.id.tr_height, "field 'tr_height'", TableRow.class);
    target.tr_weight = Utils.findRequiredViewAsType(source, R.id.tr_weight, "field 'tr_weight'", TableRow.class);
    target.tr_hair_color = Utils.findRequiredViewAsType(source, R.id.tr_hair_color, "field 'tr_hair_color'", TableRow.class);
    target.tr_eye_color = Utils.findRequiredViewAsType(source, R.id.tr_eye_color, "field 'tr_eye_color'", TableRow.class);
    target.tr_marital_status = Utils.findRequiredViewAsType(source, R.id.tr_marital_status, "field 'tr_marital_status'", TableRow.class);
    target.tr_religion = Utils.findRequiredViewAsType(source, R.id.tr_religion, "field 'tr_religion'", TableRow.class);
    target.tr_education = Utils.findRequiredViewAsType(source, R.id.tr_education, "field 'tr_education'", TableRow.class);
    target.tr_nationality = Utils.findRequiredViewAsType(source, R.id.tr_nationality, "field 'tr_nationality'", TableRow.class);
    target.tr_occupation = Utils.findRequiredViewAsType(source, R.id.tr_occupation, "field 'tr_occupation'", TableRow.class);
    target.tr_residence = Utils.findRequiredViewAsType(source, R.id.tr_residence, "field 'tr_residence'", TableRow.class);
    target.tr_debut_movie = Utils.findRequiredViewAsType(source, R.id.tr_debut_movie, "field 'tr_debut_movie'", TableRow.class);
    target.tr_death_date = Utils.findRequiredViewAsType(source, R.id.tr_death_date, "field 'tr_death_date'", TableRow.class);
    target.tr_father = Utils.findRequiredViewAsType(source, R.id.tr_father, "field 'tr_father'", TableRow.class);
    target.tr_mother = Utils.findRequiredViewAsType(source, R.id.tr_mother, "field 'tr_mother'", TableRow.class);
    target.tr_brother = Utils.findRequiredViewAsType(source, R.id.tr_brother, "field 'tr_brother'", TableRow.class);
    target.tr_sister = Utils.findRequiredViewAsType(source, R.id.tr_sister, "field 'tr_sister'", TableRow.class);
    target.tr_spouse = Utils.findRequiredViewAsType(source, R.id.tr_spouse, "field 'tr_spouse'", TableRow.class);
    target.tr_child = Utils.findRequiredViewAsType(source, R.id.tr_child, "field 'tr_child'", TableRow.class);
    // The three count TextViews are bound like the others. Nothing here sets their text; that is
    // left to the activity after binding.
    target.tv_song_count = Utils.findRequiredViewAsType(source, R.id.tv_song_count, "field 'tv_song_count'", TextView.class);
    target.tv_movie_count = Utils.findRequiredViewAsType(source, R.id.tv_movie_count, "field 'tv_movie_count'", TextView.class);
    target.tv_dialogue_count = Utils.findRequiredViewAsType(source, R.id.tv_dialogue_count, "field 'tv_dialogue_count'", TextView.class);
    // The CardView sections are the last bindings. If any one is missing, the whole constructor
    // throws after all earlier fields have been set.
    target.cv_other = Utils.findRequiredViewAsType(source, R.id.cv_other, "field 'cv_other'", CardView.class);
    target.cv_description = Utils.findRequiredViewAsType(source, R.id.cv_description, "field 'cv_description'", CardView.class);
    target.cv_biography = Utils.findRequiredViewAsType(source, R.id.cv_biography, "field 'cv_biography'", CardView.class);
    target.cv_personal_info = Utils.findRequiredViewAsType(source, R.id.cv_personal_info, "field 'cv_personal_info'", CardView.class);
    target.cv_body_info = Utils.findRequiredViewAsType(source, R.id.cv_body_info, "field 'cv_body_info'", CardView.class);
    target.cv_family_info = Utils.findRequiredViewAsType(source, R.id.cv_family_info, "field 'cv_family_info'", CardView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field lets one null check reject a repeated
    // call with IllegalStateException before any field is touched.
    ActorProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so the rest of the method works
    // only through the local reference.
    this.target = null;

    // Every activity field written by the constructor is reset to null so the activity no longer
    // references the view hierarchy. A view added to the constructor must also be nulled here, or
    // it stays referenced after unbind.
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.cl_profile = null;
    target.ll_info = null;
    target.ll_wiki = null;
    target.ll_songs = null;
    target.ll_diaogues = null;
    target.ll_movies = null;
    target.tv_wiki = null;
    target.tv_songs = null;
    target.tv_movies = null;
    target.tv_dialogues = null;
    target.tv_birth_name_header = null;
    target.tv_birth_place_header = null;
    target.tv_born_header = null;
    target.tv_height_header = null;
    target.tv_weight_header = null;
    target.tv_description = null;
    target.tv_nick_name = null;
    target.tv_biography = null;
    target.tv_father = null;
    target.tv_mother = null;
    target.tv_brother = null;
    target.tv_sister = null;
    target.tv_born = null;
    target.tv_spouse = null;
    target.tv_children = null;
    target.ll_no_record = null;
    target.tv_birth_name = null;
    target.tv_zodiac_sign = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_hair_color = null;
    target.tv_eye_color = null;
    target.tv_marital_status = null;
    target.tv_religion = null;
    target.tv_education = null;
    target.tv_nationality = null;
    target.tv_occupation = null;
    target.tv_residence = null;
    target.tv_debut_movie = null;
    target.tv_death_date = null;
    target.tv_other = null;
    target.tr_birth_name_header = null;
    target.tr_birth_place_header = null;
    target.tr_born_header = null;
    target.tr_height_header = null;
    target.tr_weight_header = null;
    target.tr_birth_name = null;
    target.tr_nick_name = null;
    target.tr_zodiac_sign = null;
    target.tr_height = null;
    target.tr_weight = null;
    target.tr_hair_color = null;
    target.tr_eye_color = null;
    target.tr_marital_status = null;
    target.tr_religion = null;
    target.tr_education = null;
    target.tr_nationality = null;
    target.tr_occupation = null;
    target.tr_residence = null;
    target.tr_debut_movie = null;
    target.tr_death_date = null;
    target.tr_father = null;
    target.tr_mother = null;
    target.tr_brother = null;
    target.tr_sister = null;
    target.tr_spouse = null;
    target.tr_child = null;
    target.tv_song_count = null;
    target.tv_movie_count = null;
    target.tv_dialogue_count = null;
    target.cv_other = null;
    target.cv_description = null;
    target.cv_biography = null;
    target.cv_personal_info = null;
    target.cv_body_info = null;
    target.cv_family_info = null;

    // Removing each listener drops the anonymous class that captured the activity, so no click can
    // reach the activity after its fields are null. These eight fields are never null at this
    // point, because the constructor either sets all of them or throws before an Unbinder exists.
    llWikiView.setOnClickListener(null);
    llWikiView = null;
    llSongsView.setOnClickListener(null);
    llSongsView = null;
    llDiaoguesView.setOnClickListener(null);
    llDiaoguesView = null;
    llMoviesView.setOnClickListener(null);
    llMoviesView = null;
    tvWikiView.setOnClickListener(null);
    tvWikiView = null;
    tvSongsView.setOnClickListener(null);
    tvSongsView = null;
    tvMoviesView.setOnClickListener(null);
    tvMoviesView = null;
    // The last clickable view is detached and released like the others, leaving this binding
    // holding no views and no activity.
    tvDialoguesView.setOnClickListener(null);
    tvDialoguesView = null;
  }
}
