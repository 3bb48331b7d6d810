/*
 * Shows goods in a row of classify tabs, a row of three state tabs with counts and a view pager
 * holding three fragments. initLayout wires the views, builds the state tabs and pager, then loads
 * classifies from the network. The selected classify's counts fill the state tabs, and a REFRESH
 * event carrying its id is dispatched to the pager adapter. The keyword lives in searchText, and
 * clearing it or running an IME search re-dispatches REFRESH. A REFRESH event received here
 * reloads the classifies.
 */
package com.dorrevan.myapplication.ui.goodsList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.adapter.ViewPagerAdapter
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.goodsList.adapter.GoodsClassifyAdapter
import com.dorrevan.myapplication.ui.goodsList.adapter.GoodsStateAdapter
import com.dorrevan.myapplication.ui.goodsList.bean.GoodsStateBean
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.tool.addGoods.AddNewGoodsActivity
import com.almevo.base.EventBean
import com.almevo.base.EventMgsBean
import com.almevo.widget.JEditText
import com.almevo.widget.JImageView
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JViewPager
import com.dorrevan.myapplication.constant.Constant

class GoodsListActivity: CommonHeaderActivity() {

    val classifyAdapter by lazy { GoodsClassifyAdapter() }
    val stateAdapter by lazy { GoodsStateAdapter() }
    val fragments by lazy {
        listOf<KotlinFragment>(
            GoodsListStayOnFragment(),
            GoodsListFragment(),
            GoodsListShelvesFragment()
        )
    }

    /**
     * Built on first access in initPage over the same fragment list, so pager page i shows
     * fragments[i].
     */
    val pagerAdapter by lazy { ViewPagerAdapter(supportFragmentManager,fragments) }



    companion object {
        fun launch(context: Context){
            context.startActivity(Intent(context,GoodsListActivity::class.java))
        }
        /**
         * Held in the companion object, so one value is shared by every instance of this activity
         * and can be read without an instance.
         */
        var searchText:String = ""
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_goods_list)
    }

    override fun initLayout() {
        setTitle("商品列表")
        // A new goods list starts with no keyword, as its search box does.
        searchText = ""
        setRight("新增商品") { AddNewGoodsActivity.add(this) }
        findViewById<JImageView>(R.id.classify).setOnClickListener { ClassifyManagementActivity.launch(this) }
        findViewById<JRecyclerView>(R.id.tab).setAdapter(classifyAdapter)
        findViewById<JRecyclerView>(R.id.state).setAdapter(stateAdapter)
        // Selecting a classify pushes its three counts into the state tabs and, through
        // updatePage, dispatches REFRESH with its id.
        classifyAdapter.setOnItemClickListener { _, _, position ->
            val bean = classifyAdapter.data[position]
            classifyAdapter.setSelect(position)
            updateState(bean.waitShelves,bean.upShelves,bean.downShelves,bean.classifyId.toString())
        }
        stateAdapter.setOnItemClickListener { _, _, position ->
            stateAdapter.setSelect(position)
            // Setting currentItem fires onPageSelected in initPage, which selects the same tab
            // again, so tab taps and swipes stay in step.
            findViewById<JViewPager>(R.id.viewPage).currentItem = position
        }
        findViewById<JEditText>(R.id.keyword).setOnChangedAfterTextListener(object : JEditText.OnChangedAfterTextListener{
            override fun onChanged(text: String) {
                searchText = text
                // Only clearing the box refreshes at once; other text is just stored until an IME
                // search action.
                if (text.isEmpty()){
                    GlobalEvent.dispatchEvent(pagerAdapter, EventBean(Constant.Event.REFRESH, selectedClassifyId()))
                }
            }

        })
        findViewById<JEditText>(R.id.keyword).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchText = findViewById<JEditText>(R.id.keyword).text()
                    GlobalEvent.dispatchEvent(pagerAdapter, EventBean(Constant.Event.REFRESH, selectedClassifyId()))
                }
                // Returns true for every action id, so the editor action is consumed even when it
                // is not a search.
                return true
            }
        })

        // initState must run before requestData: the network callback calls updateState, which
        // writes stateAdapter.data[0..2] and would fail on an empty list.
        initState()
        requestData()
    }

    /** The chosen classify tab's id, so a search stays within it. */
    private fun selectedClassifyId() = classifyAdapter.data.firstOrNull { it.isSelect }?.classifyId?.toString()

    private fun requestData(){
        JNet.rNet(Api.INSTANCE().shopTopClassify(), this){
            // Keep the previously selected classify selected after reloading
            val selectedClassify = classifyAdapter.data.firstOrNull { it.isSelect }
            classifyAdapter.setNewInstance(it.productClassify)
            // With no classifies the counts are zeroed; the id passed is non-null, so updatePage
            // still dispatches a refresh.
            if (it.productClassify.isNullOrEmpty()){
                updateState(0,0,0,"")
                return@rNet
            }
            // pos stays 0 unless the old selection is still present; e.g. if classify 7 was
            // selected and now sits at index 2, pos is 2, but if 7 is gone the first classify is
            // selected and used.
            var pos = 0
            if (selectedClassify != null) {
                if (classifyAdapter.data.firstOrNull {item -> item.classifyId == selectedClassify.classifyId} != null){
                    pos = classifyAdapter.data.indexOfFirst { item -> item.classifyId == selectedClassify.classifyId }
                    classifyAdapter.setSelect( pos)
                }else{
                    classifyAdapter.setSelect(0)
                }
            }else{
                classifyAdapter.setSelect(0)
            }
            val bean = classifyAdapter.data[pos]
            updateState(bean.waitShelves,bean.upShelves,bean.downShelves,bean.classifyId.toString())
        }
    }

    fun initState(){
        val list = mutableListOf<GoodsStateBean>()
        list.add(GoodsStateBean("待上架",0,true))
        list.add(GoodsStateBean("已上架",0,false))
        list.add(GoodsStateBean("已下架",0,false))
        stateAdapter.setNewInstance(list)
        initPage()
    }


    private fun initPage(){
        findViewById<JViewPager>(R.id.viewPage).adapter = pagerAdapter
        // The limit equals the page count of three, so no fragment is destroyed when swiping
        // between pages.
        findViewById<JViewPager>(R.id.viewPage).offscreenPageLimit = pagerAdapter.count
        findViewById<JViewPager>(R.id.viewPage).setOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                stateAdapter.setSelect(position)
            }
        })
    }

    /**
     * Expects at least three state items, in the order initState adds them; the counts go to
     * indices 0, 1 and 2.
     */
    fun updateState(waitShelves:Int = 0,upShelves:Int = 0,downShelves:Int = 0,classifyId:String? = null){
        stateAdapter.data[0].count = waitShelves
        stateAdapter.data[1].count = upShelves
        stateAdapter.data[2].count = downShelves
        stateAdapter.notifyDataSetChanged()
        updatePage(classifyId)
    }

    private fun updatePage(classifyId: String?){
        // A null id, the default, updates the counts without refreshing the pages.
        if (classifyId != null){
            GlobalEvent.dispatchEvent(pagerAdapter, EventBean(Constant.Event.REFRESH,classifyId))
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        // A REFRESH reaching this activity reloads the classify list, which keeps the prior
        // selection and refreshes the pages again.
        if (event.key == Constant.Event.REFRESH){
            requestData()
        }
    }
}
