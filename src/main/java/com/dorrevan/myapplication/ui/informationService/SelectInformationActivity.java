/*
 * Lets the user pick one information category from a list fetched for the stored city, then
 * returns that choice to the screen that opened it. initViews sets up the title bar and creates
 * the list adapter with no data. initDatas requests the categories and puts them into that
 * adapter. setEvents records each tapped row and has the adapter highlight it. The title bar's
 * right-side action reads the recorded row back out of the adapter's data, hands it back and
 * closes the screen.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.informationService.adapter.SelectInformationAdapter;
import com.dorrevan.myapplication.ui.informationService.bean.InformationTabBean;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.SPUtils;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JRecyclerView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Layout(R.layout.activity_select_information)
@SwipeBack(true)
public class SelectInformationActivity extends BaseWorkActivity {
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.rv)
    JRecyclerView rv;
    SelectInformationAdapter selectInformationAdapter;
    /**
     * Index of the chosen row, kept as text. An empty string means nothing has been picked yet.
     * Tapping the third row stores "2", and Integer.parseInt turns it back into 2 when the user
     * confirms.
     */
    String selectedPosition = "";

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        titleBar.setTitleText("信息服务");
        titleBar.setBackEvent(v -> finish());
        titleBar.setRightMenuEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without this check, parsing the empty string would throw, so the user gets a
                // toast instead.
                if (TextUtils.isEmpty(selectedPosition)) {
                    ToastUtils.w("请选择模块");
                } else {
                    // Takes the item from the adapter's current list at the stored index, so the
                    // index must still match the list that was shown when the row was tapped.
                    InformationTabBean.ClassifyListBean classifyListBean = selectInformationAdapter.getData().get(Integer.parseInt(selectedPosition));
                    Intent intent = new Intent();
                    intent.putExtra("classify", classifyListBean);
                    // The choice goes back two ways: as the "classify" extra in the activity
                    // result, and as name and id in the framework's JumpParameter response. Both
                    // are set before finish() so the caller receives them.
                    setResult(RESULT_OK, intent);

                    JumpParameter response = new JumpParameter();
                    response.put("classifyName", classifyListBean.getClassifyName());
                    response.put("classifyId", classifyListBean.getId());
                    setResponse(response);
                    finish();
                }
            }
        }, "完成", Color.parseColor("#3FAD35"), 14);


        // Starts with no items; the list is filled only when the network callback in initDatas
        // runs.
        selectInformationAdapter = new SelectInformationAdapter(R.layout.item_select_information, null);

        rv.addItemDecoration(new SpaceItemDecoration(30));
        rv.setAdapter(selectInformationAdapter);


    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Falls back to city id 0 when no "cityId" has been saved.
        int cityId = SPUtils.get("cityId", 0);
        Map<String, Object> param = new HashMap<>();
        param.put("cityId", cityId);
        JNet.INSTANCE.rNet(Api.INSTANCE().getInformationTab(param), this, new Function1<InformationTabBean, Unit>() {
            @Override
            public Unit invoke(InformationTabBean informationTabBean) {
                // Replaces the whole list with the categories returned for the city.
                selectInformationAdapter.setNewInstance(informationTabBean.getClassifyList());
                return null;
            }
        });
    }

    @Override
    public void setEvents() {
        // Uses the adapter created in initViews, so that method must have run first.
        selectInformationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps the index for the confirm action and tells the adapter which row to mark
                // as selected.
                selectedPosition = position + "";
                selectInformationAdapter.selectItem(position);
            }
        });
    }
}
