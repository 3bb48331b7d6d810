/*
 * Covers first launch under Robolectric: the agreement popup on a fresh splash, the guide pages,
 * and the splash countdown once the stored flags are set. The popup is found by walking the
 * splash's view tree, and started activities are read one at a time through next. Outcomes are
 * checked through the is_first_start and IS_GUIDE flags in SPUtils and the class of the next
 * started intent. setUp calls TestApp.server() only for its effect; the return value is unused.
 */
package com.dorrevan.myapplication.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevo.utils.SPUtils;
import com.almevo.widget.JViewPager;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.WebActivity;
import com.dorrevan.myapplication.ui.pop.PopAgreementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: agreement popup, guide pages, splash countdown. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @org.junit.Before
    public void setUp() {
        com.dorrevan.myapplication.TestApp.server();
    }

    /**
     * Depth-first search that returns the first PopAgreementView found, or null when the tree has
     * none.
     */
    private static PopAgreementView findPopup(View view) {
        if (view instanceof PopAgreementView) return (PopAgreementView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PopAgreementView found = findPopup(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Removes the intent it returns, so a second call gives the following start or null.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsAgreementAndAcceptGoesToGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopAgreementView popup = findPopup(splash.getWindow().getDecorView());
        assertNotNull("agreement popup shown", popup);
        TextView links = popup.findViewById(R.id.textView2);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // The agreement text carries exactly two clickable spans; index 1 opens a WebActivity with
        // the agreement address in its URL extra.
        assertEquals(2, spans.length);
        spans[1].onClick(links);
        Intent web = next(splash);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://agreements.example/agreement/", web.getStringExtra("URL"));
        // the countdown has not started behind the popup
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.next)).getText().toString());

        popup.findViewById(R.id.tv_confirm).performClick();
        // Accepting stores is_first_start as true, then moves on to the guide and finishes the
        // splash.
        assertTrue(SPUtils.get("is_first_start", false));
        assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        findPopup(splash.getWindow().getDecorView()).findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling finishes the splash without storing the flag and starts nothing.
        assertFalse(SPUtils.get("is_first_start", false));
        assertNull(next(splash));
    }

    @Test
    public void guideStartOnLastPageOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        JViewPager pager = guide.findViewById(R.id.viewPage);
        // The guide has five pages; only the last one's start button acts.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // "start" on an earlier page does nothing
        ((View) pager.getChildAt(0)).findViewById(R.id.start).performClick();
        assertNull(next(guide));
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The last page is told apart by layout position rather than child index: it has an image
        // in its back view, and its left edge is about four page widths in. With a 1080px pager
        // that means a left of at least 4319; the -1 allows for one pixel of rounding.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((android.widget.ImageView) page.findViewById(R.id.back)).getDrawable() != null
                    && page.getLeft() >= pager.getWidth() * 4 - 1) last = page;
        }
        assertNotNull("last page laid out", last);
        last.findViewById(R.id.start).performClick();
        // Starting from the last page stores IS_GUIDE, opens login and finishes the guide.
        assertTrue(SPUtils.get("IS_GUIDE", false));
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartCountsDownThenOpensLogin() {
        // With both flags set there is no popup and no guide, only the countdown.
        SPUtils.put("is_first_start", true);
        SPUtils.put("IS_GUIDE", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(findPopup(splash.getWindow().getDecorView()));
        TextView next = splash.findViewById(R.id.next);
        // The first idle shows 跳过3; each second takes one off, and login opens when it reaches 0,
        // not before.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳过3", next.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过2", next.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过1", next.getText().toString());
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过0", next.getText().toString());
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingSkipLeavesAtOnce() {
        // IS_GUIDE is left unset here.
        SPUtils.put("is_first_start", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.next).performClick();
        // guide not seen yet: the guide comes next
        assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after the skip, no second activity is started.
        assertNull("the countdown is cancelled", next(splash));
    }
}
