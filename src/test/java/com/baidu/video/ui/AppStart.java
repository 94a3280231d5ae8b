package com.baidu.video.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.VideoApiServer;
import unnamed.ViewIds;

/**
 * The start command (mvn -Pstart test-compile exec:java, see README): starts the stand-in API
 * server on loopback, points the app at it, starts the app's launcher activity (the welcome screen)
 * under Robolectric, then the main screen it opens, and prints what the main screen shows. Not a test: it asserts nothing; JUnit only gives it
 * Robolectric's sandbox. The screen is tall, so that every home section shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in API server: " + VideoApiServer.startShared());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            main = shadowOf(welcome).getNextStartedActivity();
        }
        System.out.println("== 欢迎页 -> " + main.getComponent().getShortClassName());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, main).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        System.out.println("== 菜单");
        ListAdapter menu = ((ListView) activity.findViewById(ViewIds.menu_list)).getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            printTexts(menu.getView(i, null, null), "  ");
        }
        System.out.println("== 页面");
        printTexts(activity.findViewById(ViewIds.content_frame), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
