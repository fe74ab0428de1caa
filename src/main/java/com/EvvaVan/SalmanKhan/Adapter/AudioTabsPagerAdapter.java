/*
 * Supplies four tabs: all songs, then songs by artist, by album and by year. Tab titles come from
 * static fields on each fragment class. Every page is built through newInstance with the shared
 * audioSource callback. Any position beyond 3 falls back to the all-songs page.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;

import app.listener.ResultCallback;

import com.EvvaVan.SalmanKhan.Fragment.Audio.SongAlbumFragment;
import com.EvvaVan.SalmanKhan.Fragment.Audio.SongAllFragment;
import com.EvvaVan.SalmanKhan.Fragment.Audio.SongArtistFragment;
import com.EvvaVan.SalmanKhan.Fragment.Audio.SongYearFragment;

public class AudioTabsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Matches the four switch cases, positions 0 to 3.
     */
    private static int tabCount = 4;
    /**
     * Each newInstance call receives whatever value this holds at that moment, so it should be
     * assigned before the pager first asks for pages.
     */
    public ResultCallback audioSource = null;

    public AudioTabsPagerAdapter(android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return SongAllFragment.title;
            case 1:
                return SongArtistFragment.categoryName;
            case 2:
                return SongAlbumFragment.categoryName;
            case 3:
                return SongYearFragment.sortType;
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        switch (position) {
            case 0:
                return SongAllFragment.newInstance(audioSource);
            case 1:
                return SongArtistFragment.newInstance(audioSource);
            case 2:
                return SongAlbumFragment.newInstance(audioSource);
            case 3:
                return SongYearFragment.newInstance(audioSource);
            default:
                return SongAllFragment.newInstance(audioSource);
        }
    }
}
