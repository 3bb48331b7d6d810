// Stand-in for Android-PickerView (not served by any registry): up to three linked wheel
// columns (each level's list depends on the choice above it), a title, cancel and submit.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private final LinearLayout wheels;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    /**
     * The library builds this view from its builder's options; this stub takes the listener, title
     * and button texts directly in its constructor.
     */
    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener,
                             String title, String cancel, String submit) {
        super(context, decorView);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        Button submitButton = new Button(context);
        submitButton.setText(submit);
        submitButton.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancelButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitButton);
        content.addView(bar);
        wheels = new LinearLayout(context);
        content.addView(wheels);
        setContent(content);
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private static String[] texts(List<?> list) {
        String[] out = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < out.length; i++) out[i] = text(list.get(i));
        return out;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wheels.removeAllViews();
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            columns[i] = column(context, new String[0], 0);
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setValues(columns[0], texts(items1), 0);
        columns[0].setOnValueChangedListener((p, o, n) -> refresh(1));
        if (columns[1] != null) columns[1].setOnValueChangedListener((p, o, n) -> refresh(2));
        refresh(1);
    }

    private void refresh(int level) {
        int o1 = columns[0].getValue();
        if (level <= 1 && columns[1] != null && items2 != null && o1 < items2.size())
            setValues(columns[1], texts(items2.get(o1)), 0);
        if (columns[2] != null && items3 != null && o1 < items3.size()) {
            List<List<T>> second = items3.get(o1);
            int o2 = columns[1].getValue();
            setValues(columns[2], texts(o2 < second.size() ? second.get(o2) : null), 0);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        columns[0].setValue(option1);
        refresh(1);
        if (columns[1] != null) columns[1].setValue(option2);
        refresh(2);
        if (columns[2] != null) columns[2].setValue(option3);
    }

    /**
     * The library passes the listener the view given to show(View); this stub passes its row of
     * wheels instead.
     */
    public void returnData() {
        listener.onOptionsSelect(columns[0].getValue(), columns[1] == null ? 0 : columns[1].getValue(),
                columns[2] == null ? 0 : columns[2].getValue(), wheels);
    }
}
