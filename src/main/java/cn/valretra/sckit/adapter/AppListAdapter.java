/*
 * Turns a list of AppInfo records into list rows, one inflated item_app view per row. Each row
 * gets a tinted placeholder icon, and ApkIconLoader is then asked to fill it from the app's APK
 * path. Views are recycled through a holder stored in each row's tag, so getView only inflates
 * when no convertView is given.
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
import cn.valretra.sckit.bean.AppInfo;

import java.util.List;

import cn.valretra.common.utils.FileSize;
import cn.valretra.common.utils.FileUtils;
import cn.valretra.sckit.loader.ApkIconLoader;

public class AppListAdapter extends BaseAdapter {

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	public class AppViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView pkgName;
		public TextView versionName;
		public TextView versionCode;
		public TextView time;
		public TextView size;
	}

	public Context context;
	public List<AppInfo> appList;
	/**
	 * One loader per adapter, created in the constructor and shared by every row.
	 */
	public ApkIconLoader iconLoader;
	
    public AppListAdapter(Context context, List<AppInfo> list) {
        this.context = context;
        this.appList = list;
        iconLoader = new ApkIconLoader(context);
    }

	public int getCount() {
		return appList.size();
	}

	public Object getItem(int i) {
		return appList.get(i);
	}

	/**
	 * Ids are list positions, so an item's id follows its position in appList.
	 */
	public long getItemId(int i) {
		return i;
	}

    @Override
    public boolean hasStableIds() {
        return true;
    }

	public View getView(int i, View v, ViewGroup parent) {
		if (v == null) {
		    v = LayoutInflater.from(context).inflate(R.layout.item_app, null);
			AppViewHolder holder = new AppViewHolder();
            holder.icon = v.findViewById(R.id.item_app_ImageView_icon);
            holder.name = v.findViewById(R.id.item_app_TextView_name);
            holder.pkgName = v.findViewById(R.id.item_app_TextView_pkgName);
            holder.versionName = v.findViewById(R.id.item_app_TextView_versionName);
            holder.versionCode = v.findViewById(R.id.item_app_TextView_versionCode);
            holder.size = v.findViewById(R.id.item_app_TextView_size);
            holder.time = v.findViewById(R.id.item_app_TextView_time);
			// The holder goes in the tag so the cast below works for both new and recycled views.
			v.setTag(holder);
		}
        AppViewHolder holder = (AppViewHolder) v.getTag();
        
        AppInfo app = appList.get(i);
        holder.name.setText(app.Name);
        holder.pkgName.setText(app.PkgName);
        holder.versionName.setText("版本名称:" + app.VersionName);
        holder.versionCode.setText("版本号:" + app.VersionCode);
        holder.size.setText("大小:" + FileSize.format(app.Length));
        // The time shown is read from the APK file itself by its path.
        holder.time.setText("安装时间:" + FileUtils.getFileTime(app.Path.getAbsolutePath()));
        
        // Tags the icon view with the row's file before loading, so a recycled view carries the
        // file of the row it now shows.
        holder.icon.setTag(app.Path.getAbsoluteFile());
        Drawable drawable= DrawableCompat.wrap(context.getDrawable(R.drawable.ic_android));
		DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.colorPrimary));
		holder.icon.setImageDrawable(drawable);
        iconLoader.load(holder.icon, app.Path.getAbsolutePath());
		return v;
	}

}
