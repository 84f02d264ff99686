package net.fenrito.user.view.timer;

/**
 * One row of a picker wheel: an hour, a minute (the unused part is -1) or a date, with the text
 * the wheel shows for it.
 */
public class DateObject {
    private int year, month, day, week;
    private int hour, minute;
    private final String listItem;

    public DateObject(int hour, int minute, boolean isHourItem) {
        this.hour = hour;
        this.minute = minute;
        listItem = isHourItem ? String.format("%02d点", hour) : String.format("%02d分", minute);
    }

    /**
     * month counts from 1; week is a Calendar.DAY_OF_WEEK (1 Sunday .. 7 Saturday).
     */
    public DateObject(int year, int month, int day, int week) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        listItem = month + "月" + day + "日 周" + "日一二三四五六".charAt(week - 1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getListItem() {
        return listItem;
    }
}
