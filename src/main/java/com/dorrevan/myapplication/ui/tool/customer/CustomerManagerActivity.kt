/*
 * Shows a paged, searchable customer list that asks for ten records per request. Pull-to-refresh,
 * load-more, the search box and a REFRESH event all end in requestData, which sends the current
 * page and searchText. refresh resets the page to 1, loadMore increments it before the request,
 * and onFail rolls that increment back. A page-1 response replaces the list and later pages append
 * to it.
 */
package com.dorrevan.myapplication.ui.tool.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.tool.customer.adapter.CustomerManagerAdapter
import com.almevo.base.EventMgsBean
import kotlinx.android.synthetic.main.activity_customer_manager.*
import com.dorrevan.myapplication.constant.Constant

class CustomerManagerActivity : CommonHeaderActivity() {

    companion object{
        fun launch(context: Context){
            context.startActivity(Intent(context, CustomerManagerActivity::class.java))
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_customer_manager)
    }

    override fun onFail(message: String) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (smartRefreshLayout.isLoading) page--
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    val adapter: CustomerManagerAdapter by lazy {
        CustomerManagerAdapter()
    }

    /**
     * This 1-based page is sent as pageNo, and a value of 1 makes the response replace the list
     * rather than append to it.
     */
    var page = 1
    var searchText = ""

    fun refresh(){
        page = 1
        requestData()
    }

    fun loadMore(){
        page ++
        requestData()
    }

    override fun initLayout() {
        this.setTitle("客户管理")
        jRecyclerView.setAdapter(adapter)
        smartRefreshLayout.setOnRefreshListener {
            refresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        search.setOnChangedAfterTextListener {
            searchText = it
            // Clearing the box reloads the unfiltered list at once, while typed text waits for the
            // search key.
            if(searchText.isNullOrBlank()){
                refresh()
            }
        }
        search.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                refresh()
            }
            // Returning false leaves the editor action unconsumed.
            false
        }

        jRecyclerView.setAdapter(adapter)
        requestData()
    }

    private fun requestData(){
        JNet.rNet(Api.INSTANCE().customerManagement(mapOf(
            "keyword" to searchText,
            "pageNo" to page.toString(),
            "pageSize" to "10"
        )), this, {
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()

            // A short page, such as 7 records on page 3, disables load-more, and a later full page
            // turns it back on.
            smartRefreshLayout.setNoMoreData(it.records.size < 10)

            if(page == 1){
                adapter.setData(it.records)
            }else{
                adapter.addData(it.records)
            }
        })
    }

    /**
     * A REFRESH event from any source restarts at page 1 and keeps the current keyword.
     */
    override fun onReceiveEvent(event: EventMgsBean) {
        when (event.key) {
            Constant.Event.REFRESH -> {
                refresh()
            }
        }
    }

}
