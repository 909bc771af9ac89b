/*
 * Robolectric tests that run the launch screens, main, about, web page, login expiry and share as
 * a user would. fresh resets the shared state before each test: it starts AppHost's server, clears
 * preferences, sets language 0, empties Constant.TOKEN and gives Constant.MIMEI a unique value.
 * Each test builds the activity under test and acts through AppHost.click. It then checks the
 * started activity with AppHost.follow or the application's started intents, and checks
 * preferences, Constant fields, dialogs and toasts. toast, withText and login are static helpers
 * open to other tests in the package. simplified puts the language back after each test.
 */
package com.calrorio.read;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.activity.AboutActivity;
import com.calrorio.read.ui.activity.ChannelActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.GuideActivity;
import com.calrorio.read.ui.activity.LanguageActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.activity.MainActivity;
import com.calrorio.read.ui.activity.SplashActivity;
import com.calrorio.read.ui.activity.TaskActivity;
import com.calrorio.read.ui.activity.WebViewActivity;
import com.calrorio.read.ui.read.ReadActivity;
import com.calrorio.read.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, guide and language, channel, main, about, web page, expired login and share, run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The Robolectric application; its shadow records started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        AppHost.server();
        // Constant fields are static and preferences are shared, so each is reset here; otherwise
        // one test's token or language would leak into the next.
        SPUtils.getInstance().clear();
        SPUtil.getInstance(app).saveLanguage(0);
        Constant.TOKEN = "";
        // The nanoTime suffix gives every test its own device id, so tests that log in get
        // distinct users.
        Constant.MIMEI = "launch-" + System.nanoTime();
    }

    @After
    public void simplified() {
        SPUtil.getInstance(app).saveLanguage(0); // the language setting outlives the test
    }

    static String toast() {
        // Reads the message view of the newest toast; with no toast shown yet, getLatestToast
        // gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        // Matches the whole text exactly, so "Quit" does not match "Quit now"; the first match in
        // depth-first order wins, and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A device login through the app's own ServerApi: Constant.TOKEN is the new user's token. */
    static void login() {
        // The token is set asynchronously when the response arrives; idleUntil polls on it, which
        // only waits if TOKEN was empty beforehand, as fresh makes it.
        ServerApi.getUserLogin().subscribe(r -> Constant.TOKEN = r.getData().getToken());
        AppHost.idleUntil(() -> !Constant.TOKEN.isEmpty());
    }

    /**
     * Answers the last permission request with one result for every permission, then idles so the
     * splash reacts (dialog or navigation) before the caller checks.
     */
    private void answerPermissions(Activity splash, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashReadsSettingsAsksPermissionsThenGuideOrMain() {
        // Written before setup because the splash reads token, channel and language at creation
        // and copies them into Constant, as the three asserts check.
        SPUtils.getInstance().put("token", "tk1");
        SPUtils.getInstance().put("channel", 2);
        SPUtil.getInstance(app).saveLanguage(2);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000042");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals("tk1", Constant.TOKEN);
        assertEquals(2, Constant.CHANNEL_MAN);
        assertEquals(2, Constant.LANGUAGE);

        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Denial shows a dialog; its "go open" button sends the user to this app's details page in
        // system settings.
        AppHost.click(withText(dialog.getWindow().getDecorView(), splash.getString(R.string.splash_dialog_goopen)));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).clearNextStartedActivities();

        // back from the settings with the permissions granted
        shadowOf(app).grantPermissions(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // A stop-and-resume cycle stands for coming back from settings; on resume the splash sees
        // the grant and dismisses its dialog.
        controller.pause().stop().restart().resume();
        assertFalse(dialog.isShowing());
        // Nothing starts after 900 ms, but the guide starts after 100 ms more, so the move comes
        // between 900 and 1000 ms after resuming.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppHost.follow(GuideActivity.class);
        assertTrue(splash.isFinishing());
        // The IMEI set on the telephony shadow replaces the unique id fresh put into MIMEI.
        assertEquals("860000000000042", Constant.MIMEI);

        // With "fistApp" stored the splash skips the guide; no permission answer is given here,
        // and the grant made above still holds.
        SPUtils.getInstance().put("fistApp", "fistApp");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHost.follow(MainActivity.class);
    }

    @Test
    public void splashDeniedDialogQuits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        // With permissions denied, the dialog's quit button finishes the splash.
        AppHost.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), splash.getString(R.string.splash_dialog_btn_quit)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideLeadsToLanguageWhoseChoiceShowsOnTheNextScreens() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages, so index 2 is the last one, which holds the button to the language screen.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        AppHost.click(pager.getChildAt(pager.getChildCount() - 1));
        LanguageActivity language = AppHost.follow(LanguageActivity.class);
        AppHost.click(language.findViewById(R.id.rb_traditional));
        AppHost.click(language.findViewById(R.id.btn_confirm));
        // Choosing the traditional option saves 2, and the channel screen's read button then shows
        // traditional characters.
        assertEquals(2, SPUtil.getInstance(app).getSelectLanguage());
        ChannelActivity channel = AppHost.follow(ChannelActivity.class);
        assertEquals("開始閱讀", ((TextView) channel.findViewById(R.id.btn_read)).getText().toString());

        // later, from the account tab: the same choice just returns
        SPUtils.getInstance().put("fistApp", "fistApp");
        // Once "fistApp" is set the screen opens from settings: it pre-checks the saved choice,
        // and confirming only finishes it without starting another screen.
        language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((RadioButton) language.findViewById(R.id.rb_traditional)).isChecked());
        AppHost.click(language.findViewById(R.id.btn_confirm));
        assertTrue(language.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void channelIsSavedThenMain() {
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        AppHost.click(channel.findViewById(R.id.iv_woman));
        // Each click overwrites the stored channel: woman gives 2, man gives 1.
        assertEquals(2, SPUtils.getInstance().getInt("channel"));
        AppHost.click(channel.findViewById(R.id.iv_man_ok));
        assertEquals(1, SPUtils.getInstance().getInt("channel"));
        AppHost.click(channel.findViewById(R.id.btn_read));
        AppHost.follow(MainActivity.class);
    }

    @Test
    public void mainLogsInNewUserInvitationBookThenWelfareAndDoubleBack() {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // With TOKEN empty, main logs in a new user, saves the token to preferences and then shows
        // the invitation dialog, so the test waits for a dialog.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(Constant.TOKEN, SPUtils.getInstance().getString("token"));
        assertFalse(Constant.TOKEN.isEmpty());
        Dialog invite = ShadowDialog.getLatestDialog();
        AppHost.click(invite.findViewById(R.id.btn_dialog_submit));
        // Submitting an empty code only toasts an error and keeps the dialog.
        assertEquals("请填写正确邀请码", toast());
        ((EditText) invite.findViewById(R.id.et_dialog_invite)).setText("READ888");
        AppHost.click(invite.findViewById(R.id.btn_dialog_submit));
        // A valid code replaces the dialog, so the wait compares by identity with the invitation
        // dialog.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != invite);
        Dialog book = ShadowDialog.getLatestDialog();
        assertEquals("锦绣长安", ((TextView) book.findViewById(R.id.tv_dialog_title)).getText().toString());
        AppHost.click(book.findViewById(R.id.tv_dialog_btn));
        // Taking the offered book stores a reading record for id "4" at chapter 0 and opens the
        // reader with bookid 4.
        assertEquals(0, DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load("4").getChapter());
        assertEquals(4, AppHost.follow(ReadActivity.class).getIntent().getIntExtra("bookid", 0));

        main = started.recreate().get(); // turned: the shown tab comes back once, as it was
        // A single child in the fragment container shows the tab was not added twice after
        // recreation.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.fragment)).getChildCount());
        assertEquals(R.id.item_lib, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());

        String token = Constant.TOKEN;
        // The welfare icon routes on TOKEN: empty opens login, set opens tasks; the token is put
        // back after the login check.
        Constant.TOKEN = "";
        AppHost.click(main.findViewById(R.id.iv_f1_welfare));
        AppHost.follow(LoginActivity.class);
        Constant.TOKEN = token;
        AppHost.click(main.findViewById(R.id.iv_f1_welfare));
        AppHost.follow(TaskActivity.class);

        // The first back press only toasts the quit hint; the second finishes main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.main_quit), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutOpensAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_tv_title), ((TextView) about.findViewById(R.id.title_txt)).getText().toString());
        // The title's back control finishes the screen.
        AppHost.click(about.findViewById(R.id.title_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void webViewLoadsTheGivenLink() {
        String url = "http://127.0.0.1/page/book-1";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.URL, url)).setup().get();
        // The WebView is added at runtime as the first child of ll_webview; its shadow records the
        // URL passed in through the URL extra.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void expiredLoginClearsTokenOpensLoginAndToasts() {
        // The expired token sits both in preferences and in Constant; the task screen's request
        // answer makes the app clear both.
        SPUtils.getInstance().put("token", "expired");
        Constant.TOKEN = "expired";
        Robolectric.buildActivity(TaskActivity.class).setup();
        AppHost.idleUntil(() -> Constant.TOKEN.isEmpty());
        // Lets the login screen start and the toast post after the token is cleared.
        AppHost.settle();
        assertEquals("", SPUtils.getInstance().getString("token"));
        // started from the application context: Android asks for a new task there
        assertTrue((AppHost.follow(LoginActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void detailsShareHandsTheBookLinkToTheShareSheet() {
        // Gives the details screen a real server token before it loads the book.
        login();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra(DetailsActivity.BOOKID, 1)).setup().get();
        TextView title = details.findViewById(R.id.tv_title);
        AppHost.idleUntil(() -> title.getText().length() > 0);
        AppHost.click(details.findViewById(R.id.iv_title_right));
        // The share builds its intent after a step that may run later, so the test waits for a
        // started activity.
        AppHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; its text begins with the bracketed
        // book title and ends with the book's page path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("《星河剑途》") && text.endsWith("page/book-1"));
    }
}
