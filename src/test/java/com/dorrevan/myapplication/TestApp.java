package com.dorrevan.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Test helpers: the stand-in server, waiting for replies, following the screens. */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the stand-in server (once) and points the app at it. */
    public static StubServer server() {
        // ButterKnife's click debounce is process-wide and re-enabled by a post that an earlier
        // test's looper may have dropped.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // FileProvider keeps each authority's roots, which lie in an earlier test's folders.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The goods list keeps its keyword in its companion, past the activity: a new app starts without one.
        com.dorrevan.myapplication.ui.goodsList.GoodsListActivity.Companion.setSearchText("");
        // The activity registries are process-wide: forget the activities of earlier tests.
        com.almevo.base.AppManager.getInstance().finishAllActivity();
        com.kongzue.baseframework.util.AppManager.getInstance().killAllActivity();
        // and what they started as they closed (goods detail leaves a home screen behind)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        System.setProperty("app.baseUrl", StubServer.start());
        return StubServer.get();
    }

    /** Grants what the photo picker asks for (camera and storage), as the user would. */
    public static void grantPhotoPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Stores a session of the account with this phone, as a login does. */
    public static void loginAs(String phone) {
        com.almevo.utils.SPUtils.put("token", server().sessionFor(phone));
        com.almevo.utils.SPUtils.put("shopId", server().find("users", "phone", phone).get("shopId").getAsInt());
        com.almevo.utils.SPUtils.put("userId", server().find("users", "phone", phone).get("userId").getAsString());
        com.almevo.utils.SPUtils.put("is_first_start", true);
        com.almevo.utils.SPUtils.put("IS_GUIDE", true);
    }

    /**
     * Runs the main looper a frame at a time (so new rows get laid out) until the condition holds;
     * replies come from the server's threads.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The activity that the given one started for a result, created and resumed. */
    public static <T extends Activity> T forResult(Activity from, Class<T> expected) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertTrue("no activity started for a result from " + from, started != null);
        return follow(from, expected);
    }

    /** Hands the finished activity's result back to the one that started it. */
    public static void back(Activity from, Activity child) {
        assertTrue(child + " is still open", child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the row at the adapter position, laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under the root that shows the text (a popup's button, a row). */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the popup window that is showing. */
    public static android.view.View popup() {
        android.widget.PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", window != null && window.isShowing());
        return window.getContentView();
    }

    /** Picks the item at the index in the open selection popup (Windows.showSelect) and confirms it. */
    public static void choose(int index) {
        android.view.View content = popup();
        ((cn.carbswang.android.numberpickerview.library.NumberPickerView) content.findViewById(R.id.numberPickerView_1)).setValue(index);
        content.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keyboard's action key on a single-line field: the action that its layout declares. */
    public static void pressAction(android.widget.TextView field) {
        assertTrue("multi-line field", (field.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
    }

    /** The tags of the first customer's records in the customers list (up to its divider). */
    public static java.util.Set<String> firstCustomersTags(androidx.recyclerview.widget.RecyclerView rows) {
        java.util.Set<String> tags = new java.util.HashSet<>();
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            android.widget.TextView tag = row(rows, i).findViewById(R.id.tagName);
            if (tag == null) break;
            tags.add(tag.getText().toString());
        }
        return tags;
    }

    /**
     * Loads more on the list's refresh layout while the server fails that request, then loads more
     * again: the list then holds the given number of rows, the page that failed included.
     */
    public static void loadMoreAfterAFailure(androidx.recyclerview.widget.RecyclerView list, String path, int rows) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = refreshLayoutOf(list);
        until("the list at rest", () -> atRest(layout));
        ShadowToast.reset();
        StubServer.get().failNext(path);
        layout.autoLoadMore();
        until("the failed load", () -> "服务器繁忙，请稍后再试".equals(toast()) && atRest(layout));
        layout.autoLoadMore();
        until(rows + " rows", () -> list.getAdapter().getItemCount() == rows && atRest(layout));
    }

    /** The pull-to-refresh layout that holds the list. */
    public static com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayoutOf(android.view.View list) {
        android.view.View parent = list;
        while (!(parent instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) parent = (android.view.View) parent.getParent();
        return (com.scwang.smart.refresh.layout.SmartRefreshLayout) parent;
    }

    /** No refresh or load under way or finishing: a new one would be taken. */
    public static boolean atRest(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        return layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
