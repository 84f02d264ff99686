/*
 * Builds a two-wheel hour and minute picker that, by default, offers only times from now to the
 * end of the day in ten-minute steps. init and getCurrent fill hourList and minuteList from the
 * stored calendar and hand them to WheelView adapters. getHourOfDay and getMinute read back the
 * list entry at each wheel's current index, so the lists and adapters must stay in step. Turning
 * the hour wheel rebuilds the minute list, and a change on either wheel reports the pair through
 * OnChangeListener. clear removes the time limit and offers the whole day.
 */
package net.fenrito.user.view.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {
	private WheelView hours;
	private ArrayList<DateObject> hourList;
	private WheelView mins;
	private ArrayList<DateObject> minuteList;
	/**
	 * Scratch slot reused by every list-building loop; it holds only the last entry built.
	 */
	private DateObject dateObject;
	/**
	 * Taken at construction and refreshed only by getCurrent. The hour listener compares against
	 * it, so it can lag behind the clock.
	 */
	private Calendar calendar = Calendar.getInstance();

	private OnChangeListener onChangeListener;

	private final int MARGIN_RIGHT = 0;

	public interface OnChangeListener {
		public void onChange(int hour, int min);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	/**
	 * Called after every hour or minute change; does nothing until a listener is set.
	 */
	private void change() {
		if (onChangeListener != null) {
			onChangeListener.onChange(getHourOfDay(), getMinute());
		}
	}

	/**
	 * Maps the wheel's index back to the list entry rather than reading the displayed text.
	 */
	public int getHourOfDay() {
		return hourList.get(hours.getCurrentItem()).getHour();
	}

	public int getMinute() {
		return minuteList.get(mins.getCurrentItem()).getMinute();
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化时间
		init(context);
	}

	public TimePicker(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 初始化时间
	 * 
	 * @param context
	 */
	private void init(Context context) {

		// 当前时分
		float hours_cur = calendar.get(Calendar.HOUR_OF_DAY);
		float min_cur = calendar.get(Calendar.MINUTE);
		hourList = new ArrayList<DateObject>();
		minuteList = new ArrayList<DateObject>();

		// Rounds the minute up to the next ten-minute slot, e.g. 23 gives 3 (slot 30) and 0 gives
		// 0. Minutes 51 to 59 give 6, meaning no slot is left in this hour.
		int mincur = (int) Math.ceil(min_cur / 10);
		if (mincur > 5) {
			// 分钟已过50，从下一个小时开始
			for (; hours_cur < 23 || hourList.isEmpty(); hours_cur++) {
				int hour = (int) hours_cur;
				dateObject = new DateObject((hour + 1) % 24, -1, true);
				hourList.add(dateObject);
			}
		} else {
			// From the current hour through 23, e.g. 14 gives 14 to 23.
			for (; hours_cur < 24; hours_cur++) {
				int hour = (int) hours_cur;
				dateObject = new DateObject(hours_cur < 10 ? hour + 0 : hour,
						-1, true);
				hourList.add(dateObject);
			}
		}
		if (mincur > 5) {
			// The first hour offered is the next one, so the whole hour is available: 0 to 50.
			for (int i = 0; i < 6; i++) {
				int min = i * 10;
				dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
				minuteList.add(dateObject);
			}
		} else {
			// E.g. at 14:23, mincur 3 yields 30, 40, 50.
			for (; mincur < 6; mincur++) {
				int min = mincur * 10;
				dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
				minuteList.add(dateObject);
			}
		}

		// 获取屏幕宽度，用于计算滚轮宽度
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();

		hours = new WheelView(context);
		// Each wheel takes a quarter of the screen width; -2 is a wrap-content height.
		LinearLayout.LayoutParams hoursLayoutParams = new LinearLayout.LayoutParams(
				width / 4, -2);
		hoursLayoutParams.setMargins(0, 0, 0, 0);
		hours.setLayoutParams(hoursLayoutParams);
		hours.setAdapter(new StringWheelAdapter(hourList, 24));
		hours.setVisibleItems(3);
		hours.setCyclic(false);
		hours.addChangingListener(onHoursChangedListener);
		addView(hours);

		mins = new WheelView(context);
		LinearLayout.LayoutParams minsLayoutParams = new LinearLayout.LayoutParams(
				width / 4, -2);
		mins.setLayoutParams(minsLayoutParams);
		mins.setAdapter(new StringWheelAdapter(minuteList, 60));
		mins.setVisibleItems(3);
		mins.setCyclic(false);
		mins.addChangingListener(onMinsChangedListener);
		addView(mins);
	}

	// 清除数据
	public void clear() {
		hourList.clear();
		minuteList.clear();
		float hours_cur = 0;
		for (; hours_cur < 24; hours_cur++) {
			int hour = (int) hours_cur;
			dateObject = new DateObject(hours_cur < 10 ? hour + 0 : hour, -1,
					true);
			hourList.add(dateObject);
		}
		hours.setAdapter(new StringWheelAdapter(hourList, 24));

		for (int i = 0; i < 6; i++) {
			int min = i * 10;
			dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
			minuteList.add(dateObject);
		}
		mins.setAdapter(new StringWheelAdapter(minuteList, 60));

		mins.setCurrentItem(0);
	}

	// 重置为当前时间
	public void getCurrent() {
		// Repeats init's list building with a fresh time, then swaps in new adapters and moves
		// both wheels to their first item.
		calendar = Calendar.getInstance();
		// 当前时分
		float hours_cur = calendar.get(Calendar.HOUR_OF_DAY);
		float min_cur = calendar.get(Calendar.MINUTE);

		hourList.clear();
		minuteList.clear();

		int mincur = (int) Math.ceil(min_cur / 10);
		if (mincur > 5) {
			// 分钟已过50，从下一个小时开始
			for (; hours_cur < 23 || hourList.isEmpty(); hours_cur++) {
				int hour = (int) hours_cur;
				dateObject = new DateObject((hour + 1) % 24, -1, true);
				hourList.add(dateObject);
			}
		} else {
			for (; hours_cur < 24; hours_cur++) {
				int hour = (int) hours_cur;
				dateObject = new DateObject(hours_cur < 10 ? hour + 0 : hour,
						-1, true);
				hourList.add(dateObject);
			}
		}
		if (mincur > 5) {
			for (int i = 0; i < 6; i++) {
				int min = i * 10;
				dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
				minuteList.add(dateObject);
			}
		} else {
			for (; mincur < 6; mincur++) {
				int min = mincur * 10;
				dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
				minuteList.add(dateObject);
			}
		}

		hours.setAdapter(new StringWheelAdapter(hourList, 24));
		mins.setAdapter(new StringWheelAdapter(minuteList, 60));

		hours.setCurrentItem(0);
		mins.setCurrentItem(0);
	}

	// 滚轮滑动监听
	private OnWheelChangedListener onHoursChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			minuteList.clear();
			// Compares against the hour of the stored calendar. Only that hour gets the rounded-up
			// minute list; every other hour gets 0–50.
			float curr = calendar.get(Calendar.HOUR_OF_DAY);
			int curMin = (int) Math.ceil(calendar.get(Calendar.MINUTE) / 10.0f);
			// In the past-50 case the list starts at the next hour, so this never matches and the
			// full 0–50 list is shown.
			if (hourList.get(wheel.getCurrentItem()).getHour() == curr) {
				for (; curMin < 6; curMin++) {
					int min = (curMin) * 10;
					dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
					minuteList.add(dateObject);
				}
			} else {
				for (int i = 0; i < 6; i++) {
					int min = (i) * 10;
					dateObject = new DateObject(-1, min == 0 ? 0 : min, false);
					minuteList.add(dateObject);
				}
			}

			// The minute list may change length, so the wheel goes back to index 0 rather than
			// keeping an index that may no longer exist.
			mins.setAdapter(new StringWheelAdapter(minuteList, 60));
			mins.setCurrentItem(0);
			change();
		}
	};

	/**
	 * Minute changes need no rebuild; they only report the current pair.
	 */
	private OnWheelChangedListener onMinsChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			change();
		}

	};
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
