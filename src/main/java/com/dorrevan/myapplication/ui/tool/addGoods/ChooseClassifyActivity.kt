/*
 * Lets the user pick a product classify, either by browsing a tree or by keyword search.
 * initLayout wires the views and then calls requestData once. requestData fills the left list and
 * builds one ClassifyRightFragment2 per top-level entry in the view pager, so a left position is
 * also a page index. A search on the keyword field loads level-3 classifies into an overlay list,
 * and clearing the field hides that list. Tapping a search result returns RESULT_OK with NAME and
 * ID extras and closes the screen.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.adapter.ViewPagerAdapter
import com.dorrevan.myapplication.ktext.gone
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.classify.ClassifyRightFragment2
import com.dorrevan.myapplication.ui.classify.adapter.ClassifyLeftAdapter
import com.dorrevan.myapplication.ui.classify.adapter.ClassifySearchAdapter
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.widget.JEditText
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JViewPager
import com.dorrevan.myapplication.constant.Constant

class ChooseClassifyActivity: CommonHeaderActivity() {

    companion object {
        // Opened for a result; the chosen classify comes back as the NAME and ID extras.
        fun launch(activity: Activity) {
            val intent = Intent(activity, ChooseClassifyActivity::class.java)
            // Callers must check for request code Constant.Results.SELECT_CLASSIFY in onActivityResult to receive the NAME and
            // ID extras.
            activity.startActivityForResult(intent, Constant.Results.SELECT_CLASSIFY)
        }
    }

    val leftAdapter: ClassifyLeftAdapter by lazy { ClassifyLeftAdapter() }
    val searchAdapter: ClassifySearchAdapter by lazy { ClassifySearchAdapter() }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_choose_classify)
    }

    override fun initLayout() {
        setTitle("选择分类")

        findViewById<JRecyclerView>(R.id.left).setAdapter(leftAdapter)

        findViewById<JRecyclerView>(R.id.recyclerSearch).setAdapter(searchAdapter)

        // Only an empty field hides the search results. Typing new text does not show them again
        // until a new search response arrives.
        findViewById<JEditText>(R.id.keyword).setOnChangedAfterTextListener {
            if (it.isEmpty()) {
                findViewById<JRecyclerView>(R.id.recyclerSearch).gone(true)
            }
        }
        // Returning true consumes every editor action, not just search. A blank keyword sends no
        // request.
        findViewById<JEditText>(R.id.keyword).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (findViewById<JEditText>(R.id.keyword).text().isNotBlank()) {
                    search()
                }
            }
            true
        }

        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val name = searchAdapter.data[position].classifyName
            // classifyId is turned into a String, so callers must read ID with getStringExtra.
            val id = searchAdapter.data[position].classifyId.toString()
            val intent = Intent()
            intent.putExtra("NAME", name)
            intent.putExtra("ID", id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Left positions and pager pages line up one to one because requestData builds both from
        // the same shopClassifyTree list.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            leftAdapter.setSelectItem(position)
            findViewById<JViewPager>(R.id.viewpager).setCurrentItem(position, false)
        }

        requestData()
    }

    private fun search() {
        JNet.rNet(
                Api.INSTANCE().shopClassifyLvl3(mapOf(Pair("keyword", findViewById<JEditText>(R.id.keyword).text()))),
                this,
        ) {
            // The search list becomes visible only once the response arrives, and its contents are
            // replaced, not appended.
            findViewById<JRecyclerView>(R.id.recyclerSearch).gone(false)
            searchAdapter.setNewInstance(it.productClassifies)
        }
    }

    private fun requestData() {
        JNet.rNet(
                Api.INSTANCE().getClassify(),
                this
        ) {
            val data = it.shopClassifyTree
            leftAdapter.setNewInstance(data)
            // Skipping the selection when the tree is empty avoids selecting an index that does
            // not exist.
            if (data.isNotEmpty()) {
                leftAdapter.setSelectItem(0)
            }
            val fragments = arrayListOf<Fragment>()
            data.forEach { item ->
                val fragment = ClassifyRightFragment2()
                val bundle = Bundle()
                bundle.putString("NAME", item.classifyName)
                // putParcelableArrayList needs an ArrayList, so children must already be an
                // ArrayList at runtime for this cast to succeed.
                bundle.putParcelableArrayList("classify", item.children as ArrayList<ClassifyBean>)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            val adapter = ViewPagerAdapter(supportFragmentManager, fragments)
            findViewById<JViewPager>(R.id.viewpager).apply {
                this.adapter = adapter
                // A limit equal to the page count keeps every category fragment alive, so jumping
                // between distant pages from the left list does not recreate them.
                offscreenPageLimit = fragments.size
            }
            // Jumps to page 0 without animation, which matches the left list's default selection
            // of 0.
            findViewById<JViewPager>(R.id.viewpager).setCurrentItem(0, false)
        }
    }

}
