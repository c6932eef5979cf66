/*
 * Lists apps with their time limit and lets the user open an edit dialog per row. Each bind reads
 * the limit from the "mobilePePreference" shared preferences, keyed by the app's package name, and
 * shows it in two formats. Tapping edit hands the dialog the whole app list and the owning
 * eternal_CustomizeTimerActivity, plus a Bundle with the tapped app, the limit shown at bind time
 * and the row's adapter position.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_CustomizeTimerActivity;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_EditAppTimeLimitDialog;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.List;

public class eternal_UpdateClockTimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<eternal_AppInfo> appInfoList;
    private eternal_CustomizeTimerActivity activity;

    public eternal_UpdateClockTimerAdapter(eternal_CustomizeTimerActivity activity, List<eternal_AppInfo> appInfoList) {
        this.activity=activity;
        this.appInfoList = appInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_app_time_limit_row, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {
        final ContentView contentView;
        contentView = (ContentView) holder;

        // Preferences are fetched on every bind, so a limit saved elsewhere under the same file
        // name and package key shows up the next time the row is bound.
        SharedPreferences sharedPreferences=activity.getSharedPreferences("mobilePePreference",Context.MODE_PRIVATE);
        final eternal_AppInfo appInfo = appInfoList.get(position);
        // default limit is 30 minutes
        final long timeLimit = sharedPreferences.getLong(appInfo.getPname(),1000*60*30);
        // The same limit is shown twice: via convertMiliToHMS in the timing field and via
        // convertMilliToTimeString after "Max Limit: ".
        String appMaxTime = Util.convertMiliToHMS(timeLimit);

        contentView.appName.setText(appInfo.appname);
        contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(activity, appInfo.pname));
        contentView.appMaxTime.setText(appMaxTime);
        contentView.maxTimeLimit.setText("Max Limit: "+ Util.convertMilliToTimeString(timeLimit));

        contentView.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_EditAppTimeLimitDialog dialog=new eternal_EditAppTimeLimitDialog();
                dialog.setAllAppList(activity,appInfoList);
                // Requests a rebind of the tapped row, which reads its limit from preferences
                // again.
                notifyItemChanged(holder.getAdapterPosition());
                Bundle bundle=new Bundle();
                // The tapped app travels as a Parcelable under "appInfo", so the dialog gets it
                // through its arguments.
                bundle.putParcelable("appInfo",appInfo);
                // timeLimit was captured when the row was bound, so the dialog gets the value the
                // row displayed, not a fresh read.
                bundle.putLong("previousUsageTimeValue",timeLimit);
                // getAdapterPosition is read at click time, so it reflects moves since binding; it
                // is RecyclerView.NO_POSITION (-1) while the row is being removed.
                bundle.putInt("position",holder.getAdapterPosition());
                dialog.setArguments(bundle);
                dialog.show(activity.getFragmentManager(),"editAppTimeLimitDialog");
            }
        });
    }


    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    public static class ContentView extends RecyclerView.ViewHolder {

        private ImageView appIcon;
        private TextView appName;
        private TextView appMaxTime;
        private TextView maxTimeLimit;
        private TextView edit;

        ContentView(View itemView) {
            super(itemView);
            appIcon=itemView.findViewById(R.id.app_icon);
            appName=itemView.findViewById(R.id.app_name);
            edit=itemView.findViewById(R.id.edit);
            maxTimeLimit=itemView.findViewById(R.id.maxtime);
            appMaxTime=itemView.findViewById(R.id.app_timing);
        }
    }
}
