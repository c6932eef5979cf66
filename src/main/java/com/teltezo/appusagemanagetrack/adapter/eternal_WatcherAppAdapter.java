/*
 * Shows apps from a list with a checkbox each, reflecting each entry's selected flag and recording
 * every checkbox change both in the list entry and through the activity's updateAppInfoList with
 * the package name. Name and icon are resolved from the package name through eternal_NewUtil at
 * each bind. getAppInfoList returns the same list object, so a caller reading it sees selections
 * as soon as they are made.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_WatcherAppActivity;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.List;

public class eternal_WatcherAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<eternal_AppInfo> appInfoList;
    private eternal_WatcherAppActivity context;

    public eternal_WatcherAppAdapter(eternal_WatcherAppActivity context, List<eternal_AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_watcher_list_row, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContentView contentView;
        contentView = (ContentView) holder;
        final eternal_AppInfo appInfo = appInfoList.get(position);
        contentView.appName.setText(eternal_NewUtil.getAppName(context,appInfo.pname));
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context,appInfo.pname));
        // setChecked runs while the listener from this holder's earlier bind is still attached;
        // that listener reads holder.getAdapterPosition(), which is now this row, so it writes
        // this entry's flag and reports it to the activity.
        contentView.checkBox.setChecked(appInfo.isSelected());
        contentView.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read at click time, so a recycled holder updates the entry it
                // currently shows rather than the one it was first bound to.
                appInfoList.get(holder.getAdapterPosition()).setSelected(isChecked);
                // The list entry is updated first, so the activity is told the package name and
                // new state after the entry already holds it.
                context.updateAppInfoList(appInfoList.get(holder.getAdapterPosition()).pname,isChecked);
            }
        });
    }

    public List<eternal_AppInfo> getAppInfoList() {
        // Returns the adapter's own list, the one the checkboxes write into.
        return appInfoList;
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    public static class ContentView extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView appName;
        private ImageView appIcon;

        ContentView(View itemView) {
            super(itemView);
            checkBox=itemView.findViewById(R.id.check_box);
            appIcon =itemView.findViewById(R.id.app_icon);
            appName=itemView.findViewById(R.id.app_name);
        }
    }
}
