/*
 * Walks one first run through the app's screens in order: splash, guide, language, channel, main,
 * book details and reader. Each step clicks a control and takes the next screen through
 * AppHost.follow, then prints the screen's class, a short note and what AppHost.screenshot
 * returns. firstRun holds the whole order, and each screen can only be reached from the one before
 * it. AppHost.server() is called first, before any activity is built. show idles the main looper
 * before each picture so queued layout is drawn. findNested finds the first filled inner list on
 * the main screen.
 */
package com.calrorio.read;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrorio.read.ui.activity.ChannelActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.GuideActivity;
import com.calrorio.read.ui.activity.LanguageActivity;
import com.calrorio.read.ui.activity.MainActivity;
import com.calrorio.read.ui.activity.SplashActivity;
import com.calrorio.read.ui.read.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from its launcher activity as a user's first run, against the stand-in
 * API server, and saves a picture of each screen under target/screens/. Not part of the default test run:
 * mvn -B test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchExample {

    @Test
    public void firstRun() throws Exception {
        AppHost.server();
        Context app = RuntimeEnvironment.getApplication();
        // the device: an IMEI, and a user who grants what the system dialog asks
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("868000000000001");
        // setup() runs the splash through create, start and resume; its permission request comes
        // in that pass, so the printed line can read it back.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "splash", "asks for " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Granting at the application level makes later permission checks pass; the callback below
        // reports the same answer to the activity itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One result per requested permission, so three requested permissions give an array of
        // three PERMISSION_GRANTED values.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Moves the clock on one second so the splash's delayed move to the guide can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        GuideActivity guide = AppHost.follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        show(guide, "guide", pager.getAdapter().getCount() + " pages");
        // Jumping without animation (false) to the last page, then idling, lets the pager lay that
        // page out before its last child is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        AppHost.click(pager.getChildAt(pager.getChildCount() - 1));

        LanguageActivity language = AppHost.follow(LanguageActivity.class);
        show(language, "language", "title " + ((TextView) language.findViewById(R.id.title_txt)).getText());
        AppHost.click(language.findViewById(R.id.btn_confirm));

        ChannelActivity channel = AppHost.follow(ChannelActivity.class);
        show(channel, "channel", "male / female");
        AppHost.click(channel.findViewById(R.id.iv_woman));
        AppHost.click(channel.findViewById(R.id.btn_read));

        MainActivity main = AppHost.follow(MainActivity.class);
        RecyclerView sections = main.findViewById(R.id.recyclerView);
        // The sections load from the server, so this waits until the adapter exists and has at
        // least one item before the picture.
        AppHost.idleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        AppHost.settle();
        show(main, "main", "featured tab, " + sections.getAdapter().getItemCount() + " sections");
        // The featured sections hold an inner list of books; the first child of the first filled
        // one is clicked to open a book.
        RecyclerView books = findNested(sections);
        AppHost.click(books.getChildAt(0));

        DetailsActivity details = AppHost.follow(DetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_title);
        // The details title is empty until the book loads; it is read again for the reader's note,
        // since the details view keeps its text.
        AppHost.idleUntil(() -> title.getText().length() > 0);
        AppHost.settle();
        show(details, "details", "book " + title.getText());
        AppHost.click(details.findViewById(R.id.ll_go_read));

        ReadActivity read = AppHost.follow(ReadActivity.class);
        AppHost.settle();
        show(read, "read", "reading " + title.getText());
    }

    private static void show(Activity activity, String name, String what) throws Exception {
        // Runs pending main-thread work so the picture shows the settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println(activity.getClass().getSimpleName() + ": " + what + " -> " + AppHost.screenshot(activity, name));
    }

    /**
     * Depth-first, in child order: a RecyclerView with children is returned at once. An empty
     * RecyclerView is searched like any group, finds nothing, and the search moves on. Returns
     * null when the tree holds no filled list.
     */
    private static RecyclerView findNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getChildCount() > 0) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findNested((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
