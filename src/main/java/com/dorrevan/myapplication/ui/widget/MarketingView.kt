/*
 * Shows browse records one at a time, each with an avatar and text that slide in from below and
 * leave upward. setNewData replaces the list and restarts the cycle from the first record. A
 * coroutine on the main dispatcher drives the rotation, and its job is kept so that reset and
 * detach can cancel it. Because index is kept across a detach, re-attaching resumes with the
 * record that was showing. The view stays hidden until the first record is shown.
 */
package com.dorrevan.myapplication.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.HomeUserPageBean
import com.almevo.widget.JFrameLayout
import com.almevo.widget.JTextView
import com.almevo.widget.MoreStyleImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarketingView(context: Context, attributeSet: AttributeSet?):JFrameLayout(context,attributeSet){

    /**
     * A private copy of the records; setNewData is the only place that changes it.
     */
    private val mList: MutableList<HomeUserPageBean.UserProductBrowsesBean> = ArrayList()

    private val mAvatars: MoreStyleImageView
    private val mContent: JTextView

    init {
        inflate(context,R.layout.view_marketing,this)
        mAvatars = findViewById(R.id.avatars)
        mContent = findViewById(com.utils.R.id.content)
        invisible()
    }

    /**
     * Cancels any running cycle before starting a new one, so two loops never animate the same
     * view.
     */
    private fun reset(){

        job?.cancel()
        index = 0
        loop()
    }

    /**
     * Position of the record being shown; it is advanced only after the full 8 second cycle, so a
     * cancel during a cycle keeps the same record.
     */
    private var index = 0

    private var job: Job? = null

    /**
     * 轮流展示每条数据：进场后停留5秒，离场后等待3秒
     */
    private fun loop(){

        // The scope is created here and is stopped through job in reset() and on detach. launch on
        // Dispatchers.Main posts the body, so invisible() below runs first.
        job = CoroutineScope(Dispatchers.Main).launch {

            while (true){

                // With an empty list the body exits on its first pass, so the view stays hidden.
                if(mList.size <= 0) break

                visible()
                // Wraps the index back to the start: with 3 records, index 2 becomes 3 after
                // index++, and 3 % 3 gives 0.
                index %= mList.size
                val bean = mList[index]
                mContent.text(bean.content)
                mAvatars.loadImageUrl(bean.headImage,R.drawable.icon_default_avatar_man)
                startEnterAnimation()
                delay(5000)
                startExitAnimation()
                delay(3000)
                index++
            }

        }
        invisible()
    }

    /**
     * 开始进场动画
     */
    private fun startEnterAnimation(){

        // Starts 100 pixels below and slides up into place while fading in over 1 second;
        // fillAfter keeps the final, visible state.
        val translateAnimation = TranslateAnimation(0f,0f,100f,0f)
        translateAnimation.duration = 1000

        val alphaAnimation = AlphaAnimation(0f,1f)
        alphaAnimation.duration = 1000

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.fillAfter = true

        startAnimation(animationSet)
    }

    /**
     * 开始离场动画
     */
    private fun startExitAnimation(){

        // Moves 200 pixels up and fades out over 2 seconds, leaving about 1 second of the 3 second
        // wait with nothing shown.
        val translateAnimation = TranslateAnimation(0f,0f,0f,-200f)
        translateAnimation.duration = 2000

        val alphaAnimation = AlphaAnimation(1f,0f)
        alphaAnimation.duration = 2000

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.fillAfter = true

        startAnimation(animationSet)

    }


    /** The loop stops with the screen that detaches the view and goes on if it comes back. */
    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only a loop that detach cancelled; a null job, before any data is set, or a job
        // that ended on an empty list does not restart.
        if (job?.isCancelled == true) loop()
    }

    /**
     * addAll copies the element references, so later changes to the caller's list do not affect
     * the rotation.
     */
    fun setNewData(data:List<HomeUserPageBean.UserProductBrowsesBean>){
        mList.clear()
        mList.addAll(data)
        reset()
    }

}
