/*
 * Wraps a pickerview TimePickerView. initPicker builds it with a date range, the fields to show
 * and a custom layout, and derives a SimpleDateFormat from the same field flags so the text handed
 * back matches the columns shown. setPickerDismissListener can be called before or after
 * initPicker, because the selection callback reads listener only when it fires. showPicker needs
 * initPicker to have run, since picker is null before that. In the layout, btnSubmit passes the
 * selection on and btnCancel closes without it.
 */
package com.lx.xiaolongbao.utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lx.xiaolongbao.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time picker in a custom layout (buttons btnCancel and btnSubmit); the picked moment
 * goes to the dismiss listener as text, with only the fields that the picker shows.
 */
public class PickerViewUtils {
    public interface OnPickerDismissListener {
        void onDismiss(String dateTime);
    }

    /**
     * This is taken when the object is made and passed to the builder, so adjusting it through
     * getStartDate before initPicker moves the first selection.
     */
    private final Calendar startDate = Calendar.getInstance();
    private TimePickerView picker;
    private OnPickerDismissListener listener;

    /** Today, the picker's first selection. */
    public Calendar getStartDate() {
        return startDate;
    }

    public void initPicker(Activity activity, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay,
                           int layoutRes, boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second,
                           boolean isDialog, boolean isCenterLabel) {
        Calendar start = Calendar.getInstance();
        // Calendar months count from 0, so startMonth 0 is January. set changes only year, month
        // and day, so the time of day stays at the moment of the call.
        start.set(startYear, startMonth, startDay);
        Calendar end = Calendar.getInstance();
        end.set(endYear, endMonth, endDay);
        boolean[] type = {year, month, day, hour, minute, second};
        String[] fields = {"yyyy", "MM", "dd", "HH", "mm", "ss"};
        StringBuilder date = new StringBuilder();
        StringBuilder time = new StringBuilder();
        // This joins the chosen fields into a date part and a time part. With year through minute
        // set, the pattern becomes yyyy-MM-dd HH:mm, and with only hour and minute it becomes
        // HH:mm.
        for (int i = 0; i < fields.length; i++) {
            if (!type[i]) continue;
            StringBuilder to = i < 3 ? date : time;
            if (to.length() > 0) to.append(i < 3 ? "-" : ":");
            to.append(fields[i]);
        }
        // trim drops the joining space when one part is empty.
        SimpleDateFormat format = new SimpleDateFormat((date + " " + time).trim(), Locale.getDefault());
        picker = new TimePickerBuilder(activity, (picked, v) -> {
            // This fires when returnData runs, and with no listener set the pick is dropped.
            if (listener != null) listener.onDismiss(format.format(picked));
        })
                .setDate(startDate)
                .setRangDate(start, end)
                .setLayoutRes(layoutRes, v -> {
                    // The picker field is read at click time, after build has assigned it.
                    v.findViewById(R.id.btnCancel).setOnClickListener(x -> picker.dismiss());
                    v.findViewById(R.id.btnSubmit).setOnClickListener(x -> {
                        // returnData runs before dismiss, so the listener receives the formatted
                        // text while the view is still open.
                        picker.returnData();
                        picker.dismiss();
                    });
                })
                .setType(type)
                .isDialog(isDialog)
                .isCenterLabel(isCenterLabel)
                .setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    public void setPickerDismissListener(OnPickerDismissListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        picker.show();
    }
}
