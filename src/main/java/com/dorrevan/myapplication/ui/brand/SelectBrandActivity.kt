/*
 * Shows a paged, searchable list of brands loaded from the server and returns the tapped brand's
 * ID and NAME as the activity result. initLayout wires pull-to-refresh, load-more, the search box
 * and item clicks. Each of these goes through refresh() or loadMore(), which set the shared page
 * counter before requestData sends it with searchText. A response either replaces the list (page
 * 1) or appends to it. In ADD mode the screen also offers adding a brand, and a REFRESH event
 * reloads from page 1.
 */
package com.dorrevan.myapplication.ui.brand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.constant.LaunchAction
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.brand.adapter.SelectBrandAdapter
import com.dorrevan.myapplication.ui.brand.bean.BrandListBean
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.base.EventMgsBean
import com.almevo.widget.JEditText
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrevan.myapplication.constant.Constant

/**
 * 选择品牌
 */
class SelectBrandActivity : CommonHeaderActivity() {

    /**
     * One instance is shared by the list view, the click handler and requestData.
     */
    val adapter by lazy { SelectBrandAdapter() }

    /**
     * The 1-based page number sent as pageNo: refresh sets it to 1, loadMore raises it before
     * requesting, and onFail lowers it after a failed load-more.
     */
    var page = 1
    /**
     * The latest search-box text, sent as brandName with every request; edits update it but reload
     * only when it becomes blank or on the search key.
     */
    var searchText = ""
    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_select_brand)
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun initLayout() {
        setTitle("选择品牌")
        // launch() puts MODE; without that extra this non-null cast throws.
        val mode=intent.getSerializableExtra("MODE") as LaunchAction
        if (mode==LaunchAction.ADD){
            val view=View.inflate(this,R.layout.view_select_brand_empty,null)
            view.findViewById<View>(R.id.add).setOnClickListener {
                AddBrandActivity.launch(mActivity)
            }
           // The empty view is set only in ADD mode, so an empty result there offers to add a
           // brand.
           adapter.setEmptyView(view)
            findViewById<JTextView>(R.id.addnew).visible()
            // Lets the adapter show the amend control on rows.
            adapter.editMode=true
        }
        findViewById<JRecyclerView>(R.id.jRecyclerView).run {
            setAdapter(this@SelectBrandActivity.adapter)
        }
        findViewById<JTextView>(R.id.addnew).setOnClickListener {
            AddBrandActivity.launch(mActivity)
        }
        adapter.setOnItemClickListener { _, _, position ->
            Intent().run {
                // The chosen row's ID and NAME go back to the caller that started this screen with
                // request code Constant.Results.SELECT_BRAND.
                putExtra("ID", this@SelectBrandActivity.adapter.data[position].id)
                putExtra("NAME", this@SelectBrandActivity.adapter.data[position].brandName)
                setResult(Activity.RESULT_OK, this)
                finishActivity()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            refresh()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            loadMore()
        }
        findViewById<JEditText>(com.dorrevan.myapplication.R.id.search).setOnChangedAfterTextListener {
            searchText = it
            if (searchText.isBlank()) {
                this.refresh()
            }
        }
        findViewById<JEditText>(R.id.search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) this.refresh()
            // Returning false lets the editor's default action handling run too.
            return@setOnEditorActionListener false
        }
        // First load: page 1 with an empty search.
        requestData()
    }

    fun refresh() {
        page = 1
        requestData()
    }

    fun loadMore() {
        page++
        requestData()
    }

    private fun requestData() {

        // For example, page 3 with search "abc" sends brandName=abc, pageNo=3, pageSize=10.
        JNet.rNet<BrandListBean>(Api.INSTANCE().getBrand(mapOf(Pair("brandName",searchText),Pair("pageNo",page.toString()),Pair("pageSize","10"))),this){
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // A page shorter than 10 counts as the last one: 7 records turn load-more off, while
            // exactly 10 keep it on.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            // Page 1 replaces the rows, so a refresh or new search drops earlier results.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }
    companion object {
        /**
         * The result comes back to the caller under SELECT_BRAND, carrying the ID and NAME extras.
         */
        fun launch(activity: Activity,action:LaunchAction) {
                val intent = Intent(activity, SelectBrandActivity::class.java)
                intent.putExtra("MODE",action)
                activity.startActivityForResult(intent,Constant.Results.SELECT_BRAND)
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        when (event.key) {
            // Other event keys are ignored.
            Constant.Event.REFRESH -> {
                this.refresh()
            }
        }
    }

}
