/*
 * Lets the user pick a province, city and area from a three-level wheel picker and shows the
 * joined choice in tv. initViews builds the picker once. initDatas then loads cityData from
 * city.json through CommonUtils and gives the picker its three item lists. A click on tvShow opens
 * the picker. The selection callback reads cityData again, so it indexes the same lists that the
 * picker was given.
 */
package com.dorrevan.myapplication.ui;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrevan.myapplication.R;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.lx.xiaolongbao.bean.CityBean;
import com.lx.xiaolongbao.utils.CommonUtils;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.lx.xiaolongbao.widget.XTextView;

@Layout(R.layout.activity_city)
@SwipeBack(true)
public class CityActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.tv_show)
    XTextView tvShow;
    @BindView(R.id.tv)
    XTextView tv;

    @Override
    public void initViews() {
        // Binding has to come before the titleBar call below, because the bound fields stay null
        // until then.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("地址选择");
        initPicker();

    }

    /**
     * Built in initPicker and filled in initDatas, so initDatas needs initViews to have run first
     * or setPicker would hit a null field.
     */
    OptionsPickerView pvOptions;

    private void initPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Shows the chosen province, city and area.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The indices nest. options2 picks a city within province options1, and options3
                // picks an area within that city. For example, (2, 0, 5) joins province 2, its
                // first city and that city's sixth area, with no separator.
                tv.setText(cityData.getOptions1Items().get(options1) + cityData.getOptions2Items().get(options1).get(options2)
                        + cityData.getOptions3Items().get(options1).get(options2).get(options3));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("选择区域")
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Holds the three nested lists and stays null until initDatas runs, so the picker must not be
     * shown before then.
     */
    CityBean cityData;

    @Override
    public void initDatas(JumpParameter parameter) {
        cityData = CommonUtils.getCityData(this, "city.json");
        pvOptions.setPicker(cityData.getOptions1Items(), cityData.getOptions2Items(), cityData.getOptions3Items());//添加数据源
    }

    @Override
    public void setEvents() {

    }


    @OnClick(R.id.tv_show)
    public void onViewClicked() {
        pvOptions.show();
    }
}
