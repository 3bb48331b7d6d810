/*
 * Opens a date picker when tvShow is tapped and writes the chosen date into tv. initViews creates
 * one PickerViewUtils and sets its range, layout and column flags. It also registers the dismiss
 * listener that delivers the chosen date.
 */
package com.dorrevan.myapplication.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevan.myapplication.R;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.lx.xiaolongbao.utils.PickerViewUtils;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;

import java.util.Calendar;

@Layout(R.layout.layout_picker)
@SwipeBack(true)
public class PickerActivity extends BaseActivity {

    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("日期选择");
        pickerViewUtils = new PickerViewUtils();
        // The start year comes from the picker's own start date, so the selectable range begins in
        // whatever year getStartDate reports.
        pickerViewUtils.initPicker(this, pickerViewUtils.getStartDate().get(Calendar.YEAR), 0, 1, 2099, 11, 30, R.layout.picker_date_options, true, true, true, false, false, false, false, false);
        //时间选择后回调
        pickerViewUtils.setPickerDismissListener(dateTime -> tv.setText(dateTime));
    }

    @Override
    public void initDatas(JumpParameter parameter) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * Created in initViews. onViewClicked relies on that having run, or showPicker would be called
     * on a null field.
     */
    PickerViewUtils pickerViewUtils;

    @OnClick(R.id.tv_show)
    public void onViewClicked() {
        pickerViewUtils.showPicker();
    }
}
