/*
 * Composes a new post from a title, content, a chosen classification and photos, and then submits
 * it. Two text watchers cap the title at 60 characters and the content at 1000, and refresh the
 * counters after each edit. The classification comes back from a picker opened with request 120
 * and is stored in postParams, which also collects the city, title, content and image URLs. save
 * checks the title, content and classification in that order, uploads the photos, and sends the
 * post only in the upload callback. On success the screen returns result 101 and closes.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.global.GlobalNet;
import com.dorrevan.myapplication.ui.informationService.bean.InformationTabBean;
import com.dorrevan.myapplication.ui.informationService.bean.PostParams;
import com.dorrevan.myapplication.ui.widget.AddPhotoView;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.SPUtils;
import com.almevo.utils.ToastUtils;
import com.almevo.widget.JEditText;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

@Layout(R.layout.activity_posting)
public class PostingActivity extends BaseWorkActivity {
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.et)
    JEditText et;
    @BindView(R.id.tv)
    JTextView tv;
    @BindView(R.id.tv_classify)
    JTextView tvClassify;
    @BindView(R.id.et_content)
    JEditText etContent;

    @BindView(R.id.addPhotoPreview)
    AddPhotoView addPhotoPreview;
    @BindView(R.id.tv2)
    JTextView tv2;
    @BindView(R.id.tv_selector)
    JTextView tvSelector;
    /**
     * Title limit as counted by calculateLength. mTitleWatcher trims input above it.
     */
    private int maxNum = 60;

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        titleBar.setTitleText("发帖");
        titleBar.setBackEvent((v) -> {
            finish();
        });
        titleBar.setRightMenuEvent((v) -> {
            save();
        }, "保存", Color.parseColor("#3FAD35"), 14);
        // Format strings for the two counters; each is filled with the current count.
        editTitleNum = getString(R.string.edit_post_title_num);
        editContentNum = getString(R.string.edit_post_content_num);
        setEtCount();

        setEtContentCount();
    }

    /**
     * Adds 1 per character, so the result equals c.length(); for "abc" it returns 3, and rounding
     * the double does not change that.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0.0D;

        for(int i = 0; i < c.length(); ++i) {
            len += 1.0D;
        }
        return Math.round(len);
    }
    String editTitleNum = "";
    String editContentNum = "";

    private void setEtCount() {
        // The expression reduces to the input length: with maxNum 60 and 12 characters typed, 60 -
        // (60 - 12) = 12.
        long count = (long)this.maxNum - ((long)this.maxNum - this.getInputCount());
        tv.text(String.format(editTitleNum, count));
    }
    private void setEtContentCount() {
        long count = (long)this.maxContentNum - ((long)this.maxContentNum - this.getInputContentCount());
        tv2.text(String.format(editContentNum, count));
    }

    private long getInputCount() {
        return calculateLength(et.getText().toString());
    }

    private long getInputContentCount() {
        return calculateLength(etContent.getText().toString());
    }

    /**
     * Filled step by step: classifyId from the picker result, and the other fields in save and the
     * image callback; the same instance is reused if save runs again.
     */
    PostParams postParams = new PostParams();

    private TextWatcher mTitleWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            int editStart = et.getSelectionStart();
            int editEnd = et.getSelectionEnd();
            // Removed while trimming so that deleting from s does not re-enter this method.
            et.removeTextChangedListener(mTitleWatcher);

            // Deletes the character before the cursor until the text fits. Example: 59 characters
            // with 3 pasted at the end, so the cursor is at 62; the loop deletes 61–62, then
            // 60–61, and stops at 60.
            while(calculateLength(s.toString()) > maxNum) {
                s.delete(editStart - 1, editEnd);
                --editStart;
                --editEnd;
            }
            et.addTextChangedListener(mTitleWatcher);
            setEtCount();
        }
    };
    /**
     * Content limit, enforced by mContentWatcher the same way maxNum is for the title.
     */
    private int maxContentNum = 1000;

    private TextWatcher mContentWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            int editStart = etContent.getSelectionStart();
            int editEnd = etContent.getSelectionEnd();
            etContent.removeTextChangedListener(mContentWatcher);

            while(calculateLength(s.toString()) > maxContentNum) {
                s.delete(editStart - 1, editEnd);
                --editStart;
                --editEnd;
            }
            etContent.addTextChangedListener(mContentWatcher);
            setEtContentCount();
        }
    };

    @Override
    public void setEvents() {
        // Attached here, after initViews has already set the initial counters.
        et.addTextChangedListener(this.mTitleWatcher);
        etContent.addTextChangedListener(this.mContentWatcher);
    }

    @Override
    public void initDatas(JumpParameter parameters) {

    }

    @OnClick(R.id.tv_selector)
    public void onClick() {
        // Request code 120 matches the case handled in onActivityResult.
        jumpForResult(SelectInformationActivity.class, 120);
    }

    private void save() {
        onShowLoading();

        // City id from stored preferences, 0 if none is saved; it is set even before validation.
        int cityId = SPUtils.get("cityId", 0);

        postParams.setCityId(String.valueOf(cityId));
        if (TextUtils.isEmpty(et.getString())) {
            // Each failed check hides the loading indicator shown above before returning, so the
            // indicator does not stay up.
            onHideLoading();
            ToastUtils.w("请输入标题");
            return;
        }

        postParams.setTitle(et.getString());

        if (TextUtils.isEmpty(etContent.getString())) {
            onHideLoading();
            ToastUtils.w("请输入帖子内容");
            return;
        }
        postParams.setContent(etContent.getString());
        if (TextUtils.isEmpty(postParams.getClassifyId())) {
            onHideLoading();
            ToastUtils.w("请选择模块");
            return;
        }

        // submit runs only inside the upload callback, so imgUrl is set before the post is sent.
        GlobalNet.INSTANCE.updateImage(addPhotoPreview.getPathList(), this, imgUrl -> {

            postParams.setImgUrl(imgUrl);
            submit();
            return null;
        });
    }

    void submit() {

        JNet.INSTANCE.rNetS(Api.INSTANCE().saveInformation(postParams), this, s -> {
            onHideLoading();

            ToastUtils.success("帖子审核中");

            // Result code 101 is what the caller receives; the loading indicator is hidden first.
            setResult(101);
            finish();

            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo view first, and request 120 then handles the
        // classification.
        addPhotoPreview.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 120: {
                if (resultCode == RESULT_OK && data != null) {
                    // Reads the Parcelable extra "classify"; if it is absent, nothing changes and
                    // the previous choice stays.
                    InformationTabBean.ClassifyListBean classifyListBean = data.getParcelableExtra("classify");
                    if (classifyListBean != null) {
                        String id = classifyListBean.getId();
                        String classifyName = classifyListBean.getClassifyName();
                        tvClassify.text(classifyName);

                        postParams.setClassifyId(id);
                    }

                }
            }
            break;
        }
    }

}
