/*
 * Covers start-up and the main screen against the shared API server. The welcome screen hands over
 * to VideoActivity, the side menu opens and closes from the title bar, the menu key and drags, a
 * navigation row opens its page and is restored on a later start, and back at home asks before
 * quitting. The settings store and database outlive a test, so @Before clears the settings and
 * @After empties task_cache. idle() advances the main looper in both real and virtual time, so
 * work from background threads and delayed messages both run.
 */
package com.baidu.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.video.push.PushRegisterService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import java.util.concurrent.TimeUnit;

import apiserver.VideoApiServer;
import unnamed.DatabaseHelper;
import unnamed.NavigationItem;
import unnamed.RankingFragment;
import unnamed.RecommendFragment;
import unnamed.SettingsProvider;
import unnamed.SettingsStore;
import unnamed.AppPrefsProvider;
import unnamed.StoragePaths;
import unnamed.TaskService;
import unnamed.ViewIds;

/**
 * The app's start and its main screen: start-up work, side menu, navigation menu, exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; the app reaches it for every test.
        VideoApiServer.startShared();
    }

    /** A start with no page chosen before (the settings store outlives a test): home opens. */
    @Before
    public void homeFirst() {
        SettingsProvider.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void cleanUp() {
        // Task rows written during a test are deleted so the next test starts without them.
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("task_cache", null, null);
    }

    static VideoActivity start() throws InterruptedException {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // 20 rounds of 50 ms give the start-up work about a second.
        idle(20);
        return activity;
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // The sleep lets background threads finish; idleMainLooper with a duration moves the
            // looper's clock forward 50 ms and runs what is then due, so delayed posts run too.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static Fragment page(VideoActivity activity) {
        // The page is the fragment currently in content_frame.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

    /** Whether a service was started with this action or class. */
    static boolean started(String name) {
        // getNextStartedService removes each intent it returns, so every intent checked here is
        // consumed. The loop stops at the first match, and intents after it stay for a later call.
        // && binds tighter than ||, so a null component is never dereferenced.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (name.equals(i.getAction()) || i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartPreparesStorageRegistersPushAndOpensHome() throws Exception {
        // a fresh install: the process-wide settings made anew on this test's application
        for (Class<?> holder : new Class<?>[] { SettingsProvider.class, AppPrefsProvider.class }) {
            // Sets the first declared field of each provider class to null by reflection, so
            // getInstance builds a new store on this test's application.
            Field field = holder.getDeclaredFields()[0];
            field.setAccessible(true);
            field.set(null, null);
        }
        SettingsStore settings = SettingsProvider.getInstance(RuntimeEnvironment.getApplication());
        // A stored selection of the ranking page; the test checks that the first start resets it
        // and home opens anyway.
        settings.recordItem(settings.findNavigationItem("ranking"));
        // the launcher: the welcome art, then the main screen once the start-up work is done
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With no start-up picture stored yet, the welcome art is shown.
        assertEquals(View.VISIBLE, welcome.get().findViewById(ViewIds.welcome_top).getVisibility());
        idle(20);
        // The welcome screen finishes once the start-up work is done and it has started the main
        // screen.
        assertTrue(welcome.get().isFinishing());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(welcome.get()).getNextStartedActivity()).setup().get();
        welcome.destroy();
        idle(20);
        // The first start creates the storage directory with a .nomedia file and starts the push
        // registration service.
        assertTrue(new File(StoragePaths.DIR, ".nomedia").exists());
        assertTrue(started(PushRegisterService.ACTION_REGISTER));
        // the first start resets the stored selection: home opens
        assertTrue(page(activity) instanceof RecommendFragment);
        // the next start shows the start-up picture fetched by the first
        ActivityController<WelcomeActivity> next = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // On the next start welcome_top is hidden and the picture fetched by the first start is
        // shown as a bitmap.
        assertEquals(View.GONE, next.get().findViewById(ViewIds.welcome_top).getVisibility());
        assertTrue(((ImageView) next.get().findViewById(ViewIds.welcome_bg)).getDrawable() instanceof BitmapDrawable);
        idle(20);
        assertEquals(VideoActivity.class.getName(), shadowOf(next.get()).getNextStartedActivity().getComponent().getClassName());
        next.destroy();
    }

    @Test
    public void titleBarAndHandlerOpenAndCloseTheSideMenu() throws Exception {
        VideoActivity activity = start();
        SlidingMenu menu = activity.getSlidingMenu();
        // The title bar view tagged with Integer 2 is the button that opens the menu.
        page(activity).getView().findViewById(ViewIds.titlebar).findViewWithTag(Integer.valueOf(2)).performClick();
        assertTrue(menu.isMenuShowing());
        // The menu key closes the open menu; idling lets the close run.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isMenuShowing());
        // home hands the banner to the menu as its touch interceptor: a drag there keeps the menu shut
        Rect banner = new Rect();
        ((ViewGroup) page(activity).getView()).findViewById(ViewIds.list_vew).findViewWithTag(Integer.valueOf(0))
                .getGlobalVisibleRect(banner);
        // A drag that starts on the banner is taken by the banner and keeps the menu shut; the
        // same drag 20 px below the banner opens it.
        drag(menu, banner.centerX(), banner.centerY());
        assertFalse(menu.isMenuShowing());
        drag(menu, banner.centerX(), banner.bottom + 20);
        assertTrue(menu.isMenuShowing());
    }

    static void drag(View view, int x, int y) {
        // A 200 px drag to the right: down, move and up all share one timestamp.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 200, y, 0));
    }

    @Test
    public void menuRowOpensItsPageAndIsRestoredNextStart() throws Exception {
        VideoActivity activity = start();
        ListView list = (ListView) activity.findViewById(ViewIds.menu_list);
        int row = 0;
        // The row is found by its title text, not a fixed position.
        while (!"排行榜".equals(((NavigationItem) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        assertTrue(page(activity) instanceof RankingFragment);

        // The settings and feedback buttons each start their own activity.
        activity.findViewById(ViewIds.settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(ViewIds.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity reads the stored choice: it opens the ranking page and marks the same row
        // selected.
        VideoActivity again = start();
        assertTrue(page(again) instanceof RankingFragment);
        ListView againList = (ListView) again.findViewById(ViewIds.menu_list);
        assertTrue(((NavigationItem) againList.getAdapter().getItem(row)).isSelected());
    }

    @Test
    public void backAtHomeAsksThenQuitsOrKeepsRunning() throws Exception {
        VideoActivity activity = start();
        // back on the dialog answers "cancel": the screen stays
        activity.onBackPressed();
        // Cancelling the dialog counts as "cancel": the activity keeps running.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(ViewIds.id_normal_checkbox)).setChecked(true);
        dialog.findViewById(ViewIds.positiveButton).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(started(TaskService.class.getName()));
    }
}
