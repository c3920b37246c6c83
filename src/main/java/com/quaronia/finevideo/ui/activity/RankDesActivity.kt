/*
 * Shows a ranking list for the category named in the launching intent. The category string picks
 * the title, description, text colour and banner, and the presenter loads the list for it. Each
 * result fills an adapter that is built on the first non-empty list and refilled after that. A
 * pull-to-refresh loads the same category again, and the collapsing app bar fades in the toolbar.
 * A tap on an item's child view opens the detail screen with the whole current template list and
 * the index of the tapped item in it.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.RankPresenter
import com.quaronia.finevideo.ui.adapter.RankDetailsAdapter
import com.quaronia.finevideo.ui.widget.ResizableImageView
import com.quaronia.finevideo.utils.DateTimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.RankContract
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.ViewHelper

class RankDesActivity : BaseActivity(), RankContract.View ,
    OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Set from the intent in initViews before anything reads it; loadData and onRefresh use it
     * with !!, so a missing extra throws there.
     */
    var category:String ?= null
    var adapter:RankDetailsAdapter ?= null
    /**
     * Rebuilt from each non-empty result, so the index looked up in onItemChildClick matches the
     * list the adapter shows.
     */
    private val templateItems = ArrayList<VideoTemplateItem>()
    private val presenter = RankPresenter()
    companion object{
        // Category keys, compared with the category passed in the intent
        var hotKey: String = StringDecoder.decode("","")
        var monthKey: String = StringDecoder.decode("","")
        var historyKey: String = StringDecoder.decode("","")
        var fastKey: String = StringDecoder.decode("","")

        // Alpha is |offset| / totalScrollRange: with a range of 300 and an offset of -150 it is
        // 0.5, and 1 when fully collapsed. Offsets beyond the range are skipped and leave the
        // alpha unchanged.
        private fun updateToolbarAlpha(activity: RankDesActivity, appBarLayout: AppBarLayout, i: Int) {
            if (abs(i) <= appBarLayout.totalScrollRange) {
                val fraction: Float = abs(i).toFloat() / appBarLayout.totalScrollRange
                activity.findViewById<Toolbar>(R.id.tb_toolbar)!!.alpha = fraction
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_rank

    /**
     * Reads the extra straight from the intent rather than from category, and is the only chooser
     * here that checks monthKey; null or unknown types get the fast ids.
     */
    override fun getSensorEventId(): String? {
        val type = intent.getStringExtra(StringDecoder.decode("",""))
        return if (type == hotKey){
            getString(R.string.sensor_event_id_rank_hot)
        }else if (type == monthKey){
            getString(R.string.sensor_event_id_discovery_month)
        }else if (type == historyKey){
            getString(R.string.sensor_event_id_discovery_history)
        }else {
            getString(R.string.sensor_event_id_discovery_fast)
        }
    }

    /**
     * monthKey and any unmatched category reach the else branch, which puts the current date in
     * front of a fixed suffix.
     */
    fun getCategoryDesc(): String {
        return if (category == historyKey){
            StringDecoder.decode("","")
        }else if (category == hotKey){
            StringDecoder.decode("","")
        }else if (category == fastKey){
            StringDecoder.decode("","")
        }else{
            "${DateTimeUtils.getCurrentDate()}${StringDecoder.decode("","")}"
        }
    }

    override fun getPageTitle(): String? {
        return null
    }

    /**
     * Uses the same branch order as getSensorEventId, so the title and the event id always come
     * from the same category.
     */
    override fun getSensorTitle(): String? {
        val type = intent.getStringExtra(StringDecoder.decode("",""))
        return if (type == hotKey){
             getString(R.string.sensor_title_rank_title_host)
        }else if (type == monthKey){
             getString(R.string.sensor_title_discovery_month)
        }else if (type == historyKey){
             getString(R.string.sensor_title_discovery_share)
        }else{
             getString(R.string.sensor_title_discovery_fast)
        }
    }

    fun getCategoryTitle(): String {
        return if (category == historyKey){
            StringDecoder.decode("","")
        }else if (category == hotKey){
            StringDecoder.decode("","")
        }else if (category == fastKey){
            StringDecoder.decode("","")
        }else{
            "${DateTimeUtils.getCurrentDate()}${StringDecoder.decode("","")}"
        }
    }
    /**
     * The result goes through Color.parseColor in initViews, so every branch must give a colour
     * string it can parse, or the screen fails to start.
     */
    fun getCategoryColor(): String {
        return if (category == historyKey){
            StringDecoder.decode("","")
        }else if (category == hotKey){
            StringDecoder.decode("","")
        }else if (category == fastKey){
            StringDecoder.decode("","")
        }else{
            StringDecoder.decode("","")
        }
    }
    /**
     * Any category not listed here, monthKey included, gets the hot banner.
     */
    fun getBannerResId(): Int{
        return if (category == historyKey){
            R.drawable.ic_rank_history_banner
        }else if (category == hotKey){
            R.drawable.ic_rank_dou_banner
        }else if (category == fastKey){
            R.drawable.ic_rank_fast_banner
        }else{
            R.drawable.ic_rank_hot_banner
        }
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar().keyboardEnable(true).init()
    }

    /**
     * category must be read first, because every getter below and loadData depend on it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        category = intent.getStringExtra(StringDecoder.decode("",""))
        findViewById<TextView>(R.id.tv_category_title)!!.text = getCategoryTitle()
        findViewById<TextView>(R.id.tv_category_desc_1)!!.text = getCategoryDesc()
        findViewById<TextView>(R.id.tv_toolbar_title)!!.text = getCategoryTitle()
        // The toolbar's own title is cleared and hidden; tv_toolbar_title shows it instead.
        findViewById<Toolbar>(R.id.tb_toolbar)!!.title = ""
        findViewById<TextView>(R.id.tv_category_title)!!.setTextColor(Color.parseColor(getCategoryColor()))
        findViewById<TextView>(R.id.tv_category_desc_1)!!.setTextColor(Color.parseColor(getCategoryColor()))
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        findViewById<ResizableImageView>(R.id.iv_category_bg)!!.setImageResource(getBannerResId())
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
        refreshLayout.run {
            setOnRefreshListener(this@RankDesActivity)
            setHeaderHeight(90f)
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
        }
        // The status bar is transparent (see initImmersionBar), so the toolbar needs this padding
        // to stay below it.
        ViewHelper.applyStatusBarPadding(this, findViewById<Toolbar>(R.id.tb_toolbar), false)
        findViewById<AppBarLayout>(R.id.app_layout)!!
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
                updateToolbarAlpha(this, appBarLayout, i)
            })
        // The view is attached before the first load so the result has a view to reach.
        presenter.attachView(this)
        presenter.loadData(category!!)
    }

    override fun onRankResult(requestKey:String,result: IHttpResult<*>) {
        // A null payload throws, and the cast assumes a RankListResponse. Refresh is ended before
        // the list is drawn.
        val responseBean = result.data ?: throw  NullPointerException(StringDecoder.decode("",""))
        val rankListResponse = (responseBean as RankListResponse)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
        showRankList(rankListResponse.list)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadData(category!!)
    }

    /**
     * An empty list changes nothing, so the adapter and templateItems keep the previous result.
     * The adapter, its click listener and the layout manager are set up only once; later lists go
     * through setNewData.
     */
    fun showRankList(list: List<RankListResponse.RankListBean>) {
        if (isNotEmpty(list)){
            if (adapter == null){
                adapter = RankDetailsAdapter(list,category,R.layout.item_rank_details_dou)
                adapter!!.setOnItemChildClickListener(this)
                val layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager = layoutManager
                adapter?.bindToRecyclerView(findViewById(R.id.rv_list))
            }else{
                adapter!!.setNewData(list)
            }
            templateItems.clear()
            list.forEach {
                val videoModelItem = VideoTemplateItem().apply {
                    templateId = it.id
                    coverUrl = it.coverUrl
                    templateName = it.name
                }
                templateItems.add(videoModelItem)
            }
        }
    }

    /**
     * Only clicks from a RankDetailsAdapter are handled. index is the position of the clicked
     * item's id in templateItems, or -1 if it is not there: with ids [7, 9, 4] and item 9 clicked,
     * index is 1. The adapter position is sent separately.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is RankDetailsAdapter){
            val sourceAdapter = adapter
            val item = sourceAdapter.getItem(position)
            item?.run {
                var index:Int =-1
                for ((i, videoTemplateItem) in this@RankDesActivity.templateItems.withIndex()) {
                    if (videoTemplateItem.templateId == this.id){
                        index = i
                        break
                    }
                }
                val hotRank = sourceAdapter.getRankIndex()
                val intent = Intent(this@RankDesActivity, VideoDetailActivity::class.java)
                intent.putExtra(StringDecoder.decode("",""), StringDecoder.decode("",""))
                intent.putExtra(StringDecoder.decode("",""), position)
                intent.putExtra(StringDecoder.decode("",""), templateItems)
                intent.putExtra(StringDecoder.decode("",""), index)
                intent.putExtra(StringDecoder.decode("",""), hotRank)
                launchActivity(intent)
                // Tracking takes a 1-based position, so the first row is reported as 1.
                SensorsTracker.trackTemplateClick(
                    this.id,
                    this.name,
                    sourceAdapter.getSourceType(),
                    this.templateType,
                    position + 1,
                    0,
                    hotRank
                )
            }
        }
    }
}
