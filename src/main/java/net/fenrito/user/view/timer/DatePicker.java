package net.fenrito.user.view.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Day wheel beside TimePicker, built the same way: today and the following days, reporting the
 * chosen year, month (from 1), day of month and day of week.
 */
public class DatePicker extends LinearLayout {
	private static final int DAYS = 7;
	private final ArrayList<DateObject> dayList = new ArrayList<>();

	private OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void onChange(int year, int month, int day, int dayOfWeek);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DatePicker(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < DAYS; i++) {
			dayList.add(new DateObject(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK)));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		WheelView days = new WheelView(context);
		// Half the screen, beside TimePicker's two quarter-width wheels.
		days.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, -2));
		days.setAdapter(new StringWheelAdapter(dayList, 12));
		days.setCyclic(false);
		days.addChangingListener((wheel, oldValue, newValue) -> {
			if (onChangeListener != null) {
				DateObject d = dayList.get(newValue);
				onChangeListener.onChange(d.getYear(), d.getMonth(), d.getDay(), d.getWeek());
			}
		});
		addView(days);
	}
}
