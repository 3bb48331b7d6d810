// Stand-in for Android-PickerView (not served by any registry): a date/time picker of wheel
// columns (year, month, day, hour, minute, second, as the type asks) inside the custom layout's
// "timepicker" group.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final View content;

    public TimePickerView(Context context, ViewGroup decorView, OnTimeSelectListener listener, Calendar date,
                          Calendar start, Calendar end, int layoutRes, CustomListener customListener,
                          boolean[] type, String[] labels) {
        super(context, decorView);
        this.listener = listener;
        this.start = start;
        content = View.inflate(context, layoutRes, null);
        if (customListener != null) customListener.customLayout(content);
        int groupId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        ViewGroup group = content.findViewById(groupId);
        if (group == null) {
            group = new LinearLayout(context);
            ((ViewGroup) content).addView(group);
        }
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start.get(Calendar.YEAR) : (i == 2 ? 1 : 0);
            // Only the year takes its bounds from start and end here, and the day always spans 1
            // to 31, while Android-PickerView keeps each column within the start and end range and
            // within the real length of the chosen month.
            int max = i == 0 ? end.get(Calendar.YEAR) : new int[]{0, 11, 31, 23, 59, 59}[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            int value = date.get(FIELDS[i]);
            picker.setValue(Math.max(min, Math.min(max, value)));
            String label = labels != null && labels.length > i ? labels[i] : "";
            final int field = FIELDS[i];
            picker.setFormatter(v -> i1(v, field) + label);
            pickers[i] = picker;
            if (type == null || type[i]) {
                group.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setContent(content);
    }

    private static String i1(int value, int field) {
        return String.valueOf(field == Calendar.MONTH ? value + 1 : value);
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) pickers[i].setValue(date.get(FIELDS[i]));
    }

    /** Hands the chosen time to the listener (fields of hidden columns stay as set). */
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < 6; i++) calendar.set(FIELDS[i], pickers[i].getValue());
        listener.onTimeSelect(calendar.getTime(), content);
    }
}
