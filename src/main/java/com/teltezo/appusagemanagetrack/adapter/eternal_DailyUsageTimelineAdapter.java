/*
 * Shows a day's app timeline, where each entry holds a list of eternal_AppUsage records. Entries
 * with more than one record render as a collapsible group; the rest render as a single app row. A
 * collapsed group shows up to five app icons, the first record's start time and the summed usage.
 * Tapping it toggles a per-position flag and rebinds the row, which then lists every record, idle
 * periods included, as inflated sub-rows. Sub-rows are added by hand inside subLayout, so they are
 * removed on collapse and when the holder is recycled.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_TimeUtil;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_DailyTimelineListPojo;

import java.util.ArrayList;
import java.util.List;

public class eternal_DailyUsageTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SINGLE_ITEM_VIEW_TYPE = 2;
    private ArrayList<eternal_DailyTimelineListPojo> timelineEntries;
    private static final int GROUP_ITEM_VIEW_TYPE = 1;
    private Context context;
    /**
     * Holds one expanded flag per entry, indexed by adapter position and sized once from the list
     * given to the constructor; every flag starts false.
     */
    private boolean selectedFlag[];
    public eternal_DailyUsageTimelineAdapter(ArrayList<eternal_DailyTimelineListPojo> timelineEntries, Context context) {
        Log.d(eternal_Constant.TAG, "Daily Usage Adapter Constructor");
        this.timelineEntries = timelineEntries;
        selectedFlag = new boolean[timelineEntries.size()];
        for (int i = 0; i < selectedFlag.length; i++) {
            selectedFlag[i] = false;
        }
        this.context = context;


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType are expected here.
        if (viewType == GROUP_ITEM_VIEW_TYPE){
            return new GroupView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eternal_open_app_group_row, parent, false));
        } else if (viewType == SINGLE_ITEM_VIEW_TYPE){
            return new ContentView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eternal_open_app_instance_row, parent, false));
        }
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == GROUP_ITEM_VIEW_TYPE){
            // A group entry has at least two records, so shrinkGroupView can read the first one.
            final List<eternal_AppUsage> appProfileList = timelineEntries.get(viewHolder.getAdapterPosition()).dailyTimelineList;
            final GroupView groupView = (GroupView) viewHolder;
            if (selectedFlag[position]) {
                expandGroupView(groupView, appProfileList);
            } else {
                shrinkGroupView(groupView, appProfileList);
            }
            // The listener reads getAdapterPosition at click time, not the captured position, so
            // it toggles the row's current flag; notifyItemChanged then rebinds the row in the
            // other state.
            groupView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFlag[viewHolder.getAdapterPosition()] = !selectedFlag[viewHolder.getAdapterPosition()];
                    notifyItemChanged(viewHolder.getAdapterPosition());
                }
            });
        } else if (viewHolder.getItemViewType() == SINGLE_ITEM_VIEW_TYPE){
            final List<eternal_AppUsage> appProfileList = timelineEntries.get(position).dailyTimelineList;
            final ContentView contentView = (ContentView) viewHolder;
            // Only the first record is shown; with an empty list nothing is set.
            if (appProfileList.size() > 0){
                eternal_AppUsage appUsage = appProfileList.get(0);
                if (appUsage != null) {
                    String usageTime = Util.convertMilliToTime(appUsage.usageTime);
                    contentView.appName.setText(eternal_NewUtil.getAppName(context, appUsage.pName));
                    contentView.appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context, appUsage.pName));
                    contentView.appRunTime.setText(usageTime);
                    contentView.appLaunchTime.setText(eternal_TimeUtil.getDailyTimeLineStartTime(appProfileList.get(0).startTime));
                }
            }
        }
    }



    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Removes the sub-rows added by expandGroupView so a reused group holder starts empty.
        if (holder.getItemViewType() == GROUP_ITEM_VIEW_TYPE)
            ((GroupView) holder).subLayout.removeAllViews();
    }
    private void shrinkGroupView(GroupView groupView, List<eternal_AppUsage> appProfileList) {
        // Clearing the expanded sub-rows and the old icons first keeps a rebind from stacking
        // views.
        if (groupView.subLayout.getChildCount() > 0)
            groupView.subLayout.removeAllViews();
        groupView.groupLayout.setVisibility(View.VISIBLE);
        if (groupView.layout.getChildCount() > 0)
            groupView.layout.removeAllViews();

        // Collapsed row shows at most five app icons
        for (int i = 0; i < appProfileList.size(); i++) {
            // Only non-idle records add an icon, so idle records don't count toward the five: with
            // seven app records and two idle ones, the first five app icons show.
            if (groupView.layout.getChildCount() < 5) {
                ImageView imageView = new ImageView(context);
                // ViewGroup.LayoutParams sizes are in pixels, so each icon is a 45 px square
                // whatever the screen density.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(45, 45));
                imageView.setMaxHeight(45);
                imageView.setMaxWidth(45);
                if (!appProfileList.get(i).isIdleTime()) {
                    imageView.setImageDrawable(eternal_NewUtil.getAppIcon(context, appProfileList.get(i).pName));
                    groupView.layout.addView(imageView);
                }
            }
        }
        long totalTime = 0;
        groupView.appLaunchTime.setText(eternal_TimeUtil.getDailyTimeLineStartTime(appProfileList.get(0).startTime));
        // The total adds the usageTime of every record, idle ones included.
        for (eternal_AppUsage appProfile : appProfileList) {
            totalTime += appProfile.usageTime;
        }

        groupView.appRunTime.setText(Util.convertMilliToTime(totalTime));
    }
    /**
     * groupLayout holds the collapsed summary, with the icon strip in layout plus the times, and
     * is hidden on expand; subLayout receives the expanded sub-rows.
     */
    private class GroupView extends RecyclerView.ViewHolder {
        private LinearLayout groupLayout;
        private LinearLayout subLayout;
        private LinearLayout layout;
        private TextView appLaunchTime;

        private TextView appRunTime;

        GroupView(View itemView) {
            super(itemView);
            subLayout = itemView.findViewById(R.id.sub_layout);
            groupLayout = itemView.findViewById(R.id.group_layout);
            layout = itemView.findViewById(R.id.image_group);
            appLaunchTime = itemView.findViewById(R.id.open_time);
            appRunTime = itemView.findViewById(R.id.spent_time);

        }
    }
    private class ContentView extends RecyclerView.ViewHolder {
        private ImageView appIcon;
        private TextView appName;
        private TextView appLaunchTime;
        private TextView appRunTime;
        ContentView(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            appLaunchTime = itemView.findViewById(R.id.open_time);
            appRunTime = itemView.findViewById(R.id.spent_time);

        }
    }
    private void expandGroupView(GroupView groupView, List<eternal_AppUsage> appProfileList) {
        // subLayout is not cleared here; shrinkGroupView and onViewRecycled are what empty it.
        groupView.groupLayout.setVisibility(View.GONE);

        for (int i = 0; i < appProfileList.size(); i++) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, inflate ignores the row root's layout params from XML, so
            // addView gives each sub-row subLayout's default params.
            View subView = vi.inflate(R.layout.eternal_open_app_instance_row, null);
            ImageView appIcon = subView.findViewById(R.id.app_icon);
            TextView appNameview = subView.findViewById(R.id.app_name);
            TextView appOpenTime = subView.findViewById(R.id.open_time);
            TextView appSpentTime = subView.findViewById(R.id.spent_time);
            eternal_AppUsage appProfile = appProfileList.get(i);
            if (appProfile.isIdleTime()) {
                // Idle entries are drawn as a thin vertical line instead of an icon
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(4, 165);
                // These rules take effect only when app_icon's parent is a RelativeLayout; the 4
                // by 165 px line sits centered below divider_top.
                parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
                parms.addRule(RelativeLayout.BELOW, R.id.divider_top);
                appIcon.setLayoutParams(parms);
                appIcon.setBackgroundResource(R.color.secondary_text);
                appNameview.setText(context.getResources().getString(R.string.idle_time));
            } else {
                appIcon.setImageDrawable(eternal_NewUtil.getAppIcon(context, appProfile.pName));
                appNameview.setText(eternal_NewUtil.getAppName(context, appProfile.pName));
            }
            appOpenTime.setText(eternal_TimeUtil.getDailyTimeLineStartTime(appProfile.startTime));
            appSpentTime.setText(Util.convertMilliToTime(appProfileList.get(i).usageTime));
            groupView.subLayout.addView(subView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Two or more records make a group; one record, or none, makes a single row.
        if (timelineEntries.get(position).dailyTimelineList.size() > 1) {
            return GROUP_ITEM_VIEW_TYPE;
        } else {
            return SINGLE_ITEM_VIEW_TYPE;
        }
    }
    @Override
    public int getItemCount() {
        return timelineEntries.size();
    }
}
