/*
 * Shows FileInfo entries as rows of name, time, size and an icon, reusing row views through a
 * holder kept in each view's tag. Folders get a tinted folder icon and no size. Files get a
 * formatted size and an icon chosen by their lower-cased extension: apk files are handed to
 * ApkIconLoader, and jks files get a file icon.
 */
package cn.valretra.sckit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import cn.valretra.sckit.R;
import cn.valretra.sckit.bean.FileInfo;

import java.util.List;

import cn.valretra.common.utils.FileSize;
import cn.valretra.sckit.loader.ApkIconLoader;
import lib.util.io.FileNameUtil;

public class FileListAdapter extends BaseAdapter {

	/**
	 * Holds the row's child views so recycled rows skip the lookups.
	 */
	public class FileViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView time;
		public TextView size;
	}

	public Context context;
	public List<FileInfo> fileList;
	
	public ApkIconLoader iconLoader;

    public FileListAdapter(Context context, List<FileInfo> list) {
        this.context = context;
        this.fileList = list;
        iconLoader = new ApkIconLoader(context);
    }

	public int getCount() {
		return fileList.size();
	}

	public Object getItem(int i) {
		return fileList.get(i);
	}

	/**
	 * Ids are positions in fileList.
	 */
	public long getItemId(int i) {
		return i;
	}

    @Override
    public boolean hasStableIds() {
        return true;
    }

	/**
	 * Inflates item_file only when no reusable view is passed in. Both branches below reset the
	 * size text and icon, since a recycled row may still show another entry's values.
	 */
	public View getView(int i, View v, ViewGroup parent) {
		if (v == null) {
		    v = LayoutInflater.from(context).inflate(R.layout.item_file, null);
			FileViewHolder holder = new FileViewHolder();
			holder.icon = v.findViewById(R.id.item_file_ImageView_icon);
			holder.name = v.findViewById(R.id.item_file_TextView_name);
            holder.time = v.findViewById(R.id.item_file_TextView_time);
            holder.size = v.findViewById(R.id.item_file_TextView_size);
			TextView state = v.findViewById(R.id.item_file_TextView_state);
			v.setTag(holder);
		}
        FileViewHolder holder = (FileViewHolder) v.getTag();
        
        FileInfo info = fileList.get(i);
        holder.name.setText(info.Name);
        holder.time.setText(info.Time);
        
        holder.icon.setTag(info.Path.getAbsoluteFile());
        if (info.isFile) {
            holder.size.setText("");
            holder.size.setText(FileSize.format(info.Length));
            // Every file first gets the tinted folder drawable; only the apk and jks cases below
            // replace it, so files with other extensions keep it.
            Drawable drawable= DrawableCompat.wrap(context.getDrawable(R.drawable.ic_folder));
			DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.colorPrimary));
			holder.icon.setImageDrawable(drawable);
            // Lower-casing makes the match case-insensitive, e.g. an extension of APK becomes apk
            // and takes the first case.
            String _Suffix = FileNameUtil.getExtension(info.Path.getName()).toLowerCase();
            switch (_Suffix) {
                case "apk":
                    if (holder.icon.getTag() != null) {
                        holder.icon.getTag().equals(info.Path.getAbsoluteFile());
                    }
                    // The loader receives the view, whose tag was set to this file above, together
                    // with the APK path.
                    iconLoader.load(holder.icon, info.Path.getAbsolutePath());
                    break;
                case "jks":
                    drawable= DrawableCompat.wrap(context.getDrawable(R.drawable.ic_file));
    				DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.colorPrimary));
                    holder.icon.setImageDrawable(drawable);         
                    break;
            }
        } else {
            holder.size.setText("");
            Drawable drawable= DrawableCompat.wrap(context.getDrawable(R.drawable.ic_folder));
			DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.colorPrimary));
			holder.icon.setImageDrawable(drawable);
        }
		return v;
	}

}
