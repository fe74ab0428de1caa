/*
 * Lists MediaSource entries by name with an icon. Directories get a folder icon, names accepted by
 * AppUtility.isMp3File get a music icon, and everything else a generic file icon. getItem and
 * getItemId return no per-item data, so callers must index the list themselves.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;

import java.util.ArrayList;

import app.model.MediaSource;

public class FileListAdapter extends BaseAdapter{

    LayoutInflater inflater;

    ArrayList<MediaSource> files;

    public FileListAdapter(Context context, ArrayList<MediaSource> files) {

        this.files = files;
        // The system LayoutInflater is fetched once here and reused by every getView call.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
	@Override
    public View getView(int position, View arg1, ViewGroup arg2) {

        // Inflates a new row on every call and ignores the recycled view. The icon choice checks
        // isDirectory first, so a directory whose name passes isMp3File still gets the folder
        // icon.
        View vi = inflater.inflate(R.layout.file_list_item, arg2, false);

        TextView tvFileName = (TextView) vi.findViewById(R.id.fname);
        ImageView imgFile = (ImageView) vi.findViewById(R.id.imgfile);

        // set the file name

        tvFileName.setText(files.get(position).getName());

        // set the image for file

        imgFile.setImageResource(files.get(position).isDirectory() ? R.drawable.vac_folder : (AppUtility.isMp3File(files.get(position).getName()) ? 
                R.drawable.vac_ic_music : R.drawable.vac_file));

        return vi;

    }

}
