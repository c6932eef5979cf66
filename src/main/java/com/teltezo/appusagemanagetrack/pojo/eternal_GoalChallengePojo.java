package com.teltezo.appusagemanagetrack.pojo;

/**
 * One day of the goal challenge, as a point in time in milliseconds.
 */
public class eternal_GoalChallengePojo {
    private long timeInMilli;

    public eternal_GoalChallengePojo(long timeInMilli) {
        this.timeInMilli = timeInMilli;
    }

    public long getTimeInMilli() {
        return timeInMilli;
    }
}
