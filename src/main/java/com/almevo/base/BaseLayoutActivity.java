/*
 * Base activity that builds each screen inside one container layout and fills it in a fixed order:
 * onCreate styles the status bar, sets the AutoUtils design size, loads the container, finds the
 * header, main, child and error views, then calls the subclass's onCreateView. Subclasses give a
 * header layout id and initHeader, and place their content through addContentView. That method
 * adds the view to the child container, binds ButterKnife, moves the main layout below a visible
 * header, optionally scales the view, and then calls initLayout. Touches on the root event layout
 * are passed to mainTouchEvent and mainDownEvent.
 */
package com.almevo.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.almevo.utils.AndroidBug5497Workaround;
import com.almevo.utils.AutoUtils;
import com.almevo.utils.DeviceInfo;
import com.almevo.widget.EventFrameLayout;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.MainEventLayout;
import com.utils.R;

public abstract class BaseLayoutActivity extends BaseToolsActivity {
    private JFrameLayout mMianLayout;
    private JFrameLayout mLlHeader;
    private View mErrorView;
    private Unbinder mUnbinder;
    private EventFrameLayout mLayoutChild;
    private MainEventLayout mMainEventView;//根布局最低层
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载baseActivity 的ui 容器
        initToolbarColor();
        // The design size is set before the container is inflated, so that AutoUtils.auto below
        // scales the container against DeviceInfo's width and height.
        AutoUtils.setSize(this, false, DeviceInfo.UI_WIDTH, DeviceInfo.UI_HEIGHT);
        // Goes through super because this class's own setContentView(int) throws; initView must
        // follow so the views exist before onCreateView adds content.
        super.setContentView(R.layout.act_base_layout);
        initView();
        AutoUtils.auto(this);
        onCreateView(savedInstanceState);
        initSoftKeyboardSeting();
        // Turns off the swipe-back gesture for every screen built on this class.
        getSwipeBackLayout().setEnableGesture(false);
    }

    private void initSoftKeyboardSeting() {
        //设置btn 内容输入框始终处于 最上方 adjustResize;挤占屏幕空间
        if (autoSoftKeyboard() )
        AndroidBug5497Workaround.assistActivity(mActivity);
    }


    /**
     * 自定义状态栏色值
     */

    protected void initToolbarColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    protected abstract void onCreateView(Bundle savedInstanceState);

    /***
     * 设置该界面是否自动调整布局;默认会自行调整
     */
    protected boolean autoSoftKeyboard() {
        return true;
    }

    private void initView() {
        mLlHeader = findViewById(R.id.layout_header);
        int headerLayout = getHeaderLayout();
        // A header id of 0 leaves the header GONE, so addContentView later leaves the main
        // layout's top margin as it is.
        if (headerLayout != 0) {
            loadHeader(headerLayout);
        } else {
            mLlHeader.setVisibility(View.GONE);
        }

        mMianLayout = findViewById(R.id.layout_mian);
        mMainEventView = findViewById(R.id.mainEventLinearLayout);
        mLayoutChild = findViewById(R.id.layout_child);
        mErrorView = findViewById(R.id.layout_error);
        // Method references send the root layout's touch and down events to overridable hooks.
        mMainEventView.setOnTouchEvent(this::mainTouchEvent);
        mMainEventView.setOnDownListener(this::mainDownEvent);
    }

    private void loadHeader(int headerLayout) {
        View view = addHeadleView(headerLayout);
        initHeader(view);
    }

    /**
     * 头部导航栏布局 。 返回 0 时不显示导航栏
     */
    protected abstract int getHeaderLayout();

    /***
     * 初始化头部导航栏
     */
    protected abstract void initHeader(View headerView) ;

    //隐藏头部导航栏
    protected void hideHeader(){
        mLlHeader.setVisibility(View.GONE);
        MarginLayoutParams layoutParams = (MarginLayoutParams) mMianLayout.getLayoutParams();
        // With the margin at 0, the content takes over the space the header used.
        layoutParams.topMargin = 0;
        mMianLayout.setLayoutParams(layoutParams);
    }

    //显示 头部导航
    protected void showHeader(){
        mLlHeader.setVisibility(View.VISIBLE);
        MarginLayoutParams layoutParams = (MarginLayoutParams) mMianLayout.getLayoutParams();
        // The margin is worked out again from the header's first child, so it follows the header's
        // current layout.
        layoutParams.topMargin = getHeaderHeight(mLlHeader);
        mMianLayout.setLayoutParams(layoutParams);
    }

    /**
     * 加载头部导航栏
     *
     * @param layout
     */
    protected View addHeadleView(int layout) {
        // Clearing first makes repeated calls replace the header instead of stacking it; because a
        // root is given, inflate returns mLlHeader itself, so initHeader receives the container.
        mLlHeader.removeAllViews();
        return View.inflate(mActivity, layout, mLlHeader);
    }

    protected View addHeadleView(View view){
        // A null view leaves the current header in place.
        if (view == null)
            return  null;
        mLlHeader.removeAllViews();
        mLlHeader.addView(view);
        return view;
    }

    /**
     * 禁止直接调用 ，请使用 addContentView
     *
     * @param layout
     */
    @Override
    @Deprecated
    public final void setContentView(int layout) {
        throw new IllegalStateException("请使用 addContentView");
    }

    protected void addContentView(int chidLayout) {
        // Passes through addContentView(View), so auto-sizing is on and the gap is off.
        addContentView(View.inflate(mActivity, chidLayout, null));
    }


    protected void addContentView(int chidLayout, boolean isAutoSize) {
        addContentView(View.inflate(mActivity, chidLayout, null), isAutoSize, false);
    }

    /**
     * @param chidLayout
     * @param isAutoSize
     * @param isNeedGap  是否隠藏间距；留作沉浸式当头部；单独做头部时 。不需要调整间距;默认只需要 #isAutoSize
     */
    protected void addContentView(int chidLayout, boolean isAutoSize, boolean isNeedGap) {
        addContentView(View.inflate(mActivity, chidLayout, null), isAutoSize, isNeedGap);
    }

    protected void addContentView(View view) {
        addContentView(view, true, false);
    }

    /**
     * 添加内容布局界面
     *
     * @param view
     * @param isAutoSize
     * @param isNeedGap
     */
    protected void addContentView(View view, boolean isAutoSize, boolean isNeedGap) {
        mLayoutChild.addView(view);
        // Binding runs after the child is attached so that its views can be found; each call
        // rebinds, and only the last Unbinder is kept.
        mUnbinder = ButterKnife.bind(this);
        //头部可见时调整主布局的顶部间距
        if (mLlHeader.getVisibility() == View.VISIBLE) {
            //设置头部高度
            int headerHeight = getHeaderHeight(mLlHeader);
            MarginLayoutParams layoutParams = (MarginLayoutParams) mMianLayout.getLayoutParams();
            // With isNeedGap the content sits under the header: for a header 120 px high the
            // margin is 0 instead of 120.
            layoutParams.topMargin = isNeedGap ? 0 : headerHeight;
            mMianLayout.setLayoutParams(layoutParams);
        }
        if (isAutoSize)
            AutoUtils.auto(view, this::onAutoSize);
        // initLayout comes last, after binding and sizing, so subclasses see bound, scaled views.
        initLayout();
    }

    protected boolean onAutoSize(View view, int o) {
        return true;
    }

    protected abstract void initLayout();


    /**
     * 设置错误界面布局
     *
     * @param errorView
     * @param isVisibility
     */
    protected void setErrorView(View errorView, boolean isVisibility) {
    }

    protected void setErrorView(int layout) {
        View errorView = inflateView(layout);
        setErrorView(errorView, true);
    }

    protected void setErrorView(int layout, boolean visibility) {
        View view = inflateView(layout);
        setErrorView(view, visibility);
    }

    /**
     * @param isInterceptEvent 判断是否拦截 点击事件 true 拦截
     */
    protected void setChildInterceptEvent(boolean isInterceptEvent) {
        //设置内容布局是否 拦截事件;
        mLayoutChild.setInterceptEvent(isInterceptEvent);
    }

    /***
     * 触摸事件监听器
     *
     * @param event
     */
    public void mainTouchEvent(MotionEvent event) {
    }

    /***
     * 按下 监听器 | / 点击监听器。
     * @param event
     */
    public void mainDownEvent(MotionEvent event) {
        // A press anywhere on the root layout hides the soft keyboard.
        hideInputKeyVisibility(100);
    }

    public void setLayoutHide() {
        // Unlike hideHeader, this changes only the visibility and keeps the main layout's top
        // margin.
        mLlHeader.setVisibility(View.GONE);
    }

    /**
     * 显示头部布局
     */
    public void setLayoutShow() {
        mLlHeader.setVisibility(View.VISIBLE);
    }

    public void setErrorVisibility(boolean visibility) {
        // Toggles the layout_error view found in initView.
        mErrorView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取头部导航栏的 高度
     *
     * @param headView
     */
    public int getHeaderHeight(View headView) {
        // Expects the header to have a first child; a fixed layout height is returned as is, and
        // WRAP_CONTENT or MATCH_PARENT are measured against the screen's width instead.
        View childAt = ((ViewGroup) headView).getChildAt(0);
        // For example, a child height of 96 returns 96, while WRAP_CONTENT is -2 and so falls
        // through to measuring.
        if (childAt.getLayoutParams().height >= 0) return childAt.getLayoutParams().height;
        childAt.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return childAt.getMeasuredHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that never added content has nothing bound.
        if (mUnbinder != null) mUnbinder.unbind();
        // Releases the ImmersionBar state that initToolbarColor set up for this activity.
        ImmersionBar.with(this).destroy();
    }
}
