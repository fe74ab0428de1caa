/*
 * Lists songs held as UserInfo objects in the single_raw_dialog row layout. Each row shows the
 * title, then "artist | album", then the duration passed through AppUtility.formatDuration. Every
 * getView call inflates a new row, and the most recent one is kept in currentView.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.R;

import app.model.UserInfo;

import java.util.ArrayList;

public class DialogSongAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<UserInfo> songs;
    AppUtility formatter;
    View currentView = null;

    public DialogSongAdapter(Context context, ArrayList<UserInfo> songs) {
        this.context= context;
        this.songs=songs;
        // One AppUtility instance is created per adapter and reused to format every row's
        // duration.
        formatter = new AppUtility(context);
    }

    @Override
    public int getCount()
    {
        return songs.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored. currentView is overwritten on each call, so it only ever holds
        // the row built last.
        currentView = LayoutInflater.from(context).inflate(R.layout.single_raw_dialog, parent, false);
        TextView view = (TextView)currentView.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) currentView.findViewById(R.id.tv_artist);
        TextView tv_duration = (TextView) currentView.findViewById(R.id.tv_duration);

        final String tag = String.valueOf(position + 1);
        view.setText(songs.get(position).getTitle());
        // The parts are joined with plain string concatenation. Artist "X" and album "Y" give "X |
        // Y", and a null part shows as the text "null".
        tv_artist.setText(songs.get(position).getArtist() + " | " + songs.get(position).getAlbum());
        tv_duration.setText(formatter.formatDuration(songs.get(position).getDuration()));


        return currentView;

    }

}
