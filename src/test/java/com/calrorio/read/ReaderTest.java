/*
 * Robolectric tests that drive ReadActivity with taps and button clicks, then check the page
 * engine's state. Much of that state sits in private fields of ReadActivity, PageLoader, PageView
 * and its pages, so the helpers read it by reflection. setUp resets the shared ReadSettingManager
 * values and Constant.TOKEN and deletes stored book records before every test. open builds the
 * activity for a book id and waits until the loader reports STATUS_FINISH, and the tests wait the
 * same way after each chapter change. Tests that need a session call BookTest.login before opening
 * a book.
 */
package com.calrorio.read;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.BookContentBean;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.activity.RechargeActivity;
import com.calrorio.read.ui.read.PageLoader;
import com.calrorio.read.ui.read.PageView;
import com.calrorio.read.ui.read.ReadActivity;
import com.calrorio.read.ui.read.ReadSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader: ReadActivity with its page engine (PageLoader, PageView, ReadSettingManager). */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Reassigned by every open, together with read, loader and page, so they always refer to the
     * activity opened last.
     */
    private ActivityController<ReadActivity> controller;
    private ReadActivity read;
    private PageLoader loader;
    private PageView page;

    @Before
    public void setUp() {
        AppHost.server();
        // Constant.TOKEN is static, so a value left by an earlier test would carry over without
        // this reset.
        Constant.TOKEN = "";
        // ReadSettingManager is a singleton whose values outlive a test, so they are set here; the
        // resize test relies on size 18, since one smaller-font click must give 17.
        ReadSettingManager settings = ReadSettingManager.getInstance();
        settings.setPageMode(0);
        settings.setTextSize(18);
        settings.setNightMode(false);
        settings.setReadBgTheme(0);
        // Deleted so that no record left by an earlier test reaches open; the first test depends
        // on records written during the test itself when it reopens book 3.
        DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().deleteAll();
    }

    private void open(int bookId) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // pageLoader and the PageView are looked up.
        controller = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra(ReadActivity.BOOKID, bookId)).setup();
        read = controller.get();
        loader = ReflectionHelpers.getField(read, "pageLoader");
        page = read.findViewById(R.id.pageview);
        waitPage();
    }

    private void waitPage() {
        // Callers wait here after opening a book or changing chapter, before they read pages() or
        // pagePos().
        AppHost.idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
    }

    private void tap(float x, float y) {
        // x and y are fractions of the page view: (0.5, 0.5) opens the menu, (0.9, 0.9) turns
        // forward and (0.1, 0.9) turns back, as the first test asserts.
        BookTest.touch(page, page.getWidth() * x, page.getHeight() * y);
    }

    private void click(int id) {
        AppHost.click(read.findViewById(id));
    }

    private List<?> pages() {
        // The current chapter's pages; pagePos() gives the index of the one shown.
        return ReflectionHelpers.getField(loader, "mPages");
    }

    private int pagePos() {
        return ReflectionHelpers.getField(loader, "mPagePos");
    }

    private int start(int pageIndex) {
        // The page's int field start; the resize test relies on it rising from one page to the
        // next.
        return ReflectionHelpers.getField(pages().get(pageIndex), "start");
    }

    private static String toast() {
        // Throws if no toast has been shown in this test, since getLatestToast then has nothing to
        // return.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void readingTurnsPagesWithMenusAndKeepsThePlace() {
        BookTest.login();
        open(3);
        assertTrue(pages().size() > 1);
        // Pairs of radio button id and the page mode it must store; ending on mode 0 leaves the
        // setting as setUp made it.
        int[][] modes = {{R.id.rb_fugai, 1}, {R.id.rb_wu, 3}, {R.id.rb_fangzhen, 0}};
        for (int[] mode : modes) {
            // In each round, the centre tap shows the menu and the mode is chosen. The first
            // lower-right tap only hides the menu, so the page stays 0, and the second one turns
            // to page 1. A lower-left tap then turns back to 0, so every mode is checked in both
            // directions.
            tap(0.5f, 0.5f);
            assertEquals(View.VISIBLE, read.findViewById(R.id.ll_toolbar).getVisibility());
            click(mode[0]);
            assertEquals(mode[1], ReadSettingManager.getInstance().getPageMode());
            tap(0.9f, 0.9f);
            assertEquals(View.GONE, read.findViewById(R.id.ll_toolbar).getVisibility());
            assertEquals(0, pagePos());
            tap(0.9f, 0.9f);
            assertEquals(1, pagePos());
            tap(0.1f, 0.9f);
            assertEquals(0, pagePos());
        }

        tap(0.5f, 0.5f);
        click(R.id.tv_btm_mulu);
        // The table of contents entry at adapter position 2 opens chapter index 2; waitPage is
        // needed before the chapter position is checked.
        AppHost.click(((RecyclerView) read.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView);
        waitPage();
        assertEquals(2, loader.getChapterPos());
        // Upper-right tap with the menu closed turns to page 1 of chapter 2, the place the
        // reopened book must show at the end.
        tap(0.9f, 0.1f);

        tap(0.5f, 0.5f);
        click(R.id.tv_btm_night);
        assertEquals(read.getString(R.string.read_tv_rijian), ((TextView) read.findViewById(R.id.tv_btm_night)).getText().toString());
        // Robolectric's shadow bitmap records draw calls in its description, so the night
        // background color must appear among them.
        Bitmap shown = ReflectionHelpers.getField(page, "mCurBitmap");
        assertTrue(shadowOf(shown).getDescription().contains("draw color " + ContextCompat.getColor(read, R.color.read_night_bg)));
        RecyclerView backgrounds = read.findViewById(R.id.rv_bg);
        // Five background themes. In night mode, picking index 4 only shows the read_tv_msg toast,
        // so night mode is turned off before the second pick stores theme 4.
        assertEquals(5, backgrounds.getAdapter().getItemCount());
        AppHost.click(backgrounds.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(read.getString(R.string.read_tv_msg), toast());
        click(R.id.tv_btm_night);
        AppHost.click(backgrounds.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(4, ReadSettingManager.getInstance().getReadBgTheme());

        click(R.id.tv_toolbar_share);
        // The shared text must carry the title of book 3.
        assertTrue(BookTest.shared().getStringExtra(Intent.EXTRA_TEXT).contains("山海守夜人"));

        // Back opens a dialog; tapping its tv_dialog_add finishes the activity, and the is_shelf
        // value of 1 read from the server below confirms the book was added.
        read.onBackPressed();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the dialog's views get attached
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_add));
        assertTrue(read.isFinishing());
        read.onMessageEvent(new String[]{Constant.EB_PAYSUC}); // a top-up: the chapter reloads as the page closes
        // Teardown comes before settle, so any work the pay event started runs out only after the
        // activity is destroyed.
        controller.pause().stop().destroy();
        AppHost.settle();
        assertFalse(new File(Constant.BOOK_CACHE_PATH).exists()); // nothing arrives after the page is gone
        assertEquals(1, BookTest.call(ServerApi.getBookInfo(3)).getData().getIs_shelf());
        // No setUp runs between the two opens, so the record from the first visit is still there:
        // chapter 2, page 1.
        open(3);
        assertEquals(2, loader.getChapterPos());
        assertEquals(1, pagePos());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so lines break as on a phone
    public void paginationFollowsTheTextAndKeepsThePlaceOnResize() {
        open(3);
        int before = pages().size();
        // the same chapter with three times the text
        HashMap<Integer, BookContentBean> texts = ReflectionHelpers.getField(read, "mContentList");
        BookContentBean chapter = texts.values().iterator().next();
        ReflectionHelpers.setField(chapter, "content", chapter.getContent() + chapter.getContent() + chapter.getContent());
        loader.openChapter();
        int more = pages().size();
        assertTrue(more > before);
        for (Object txtPage : pages()) { // no line begins with a closing mark
            for (String line : ReflectionHelpers.<List<String>>getField(txtPage, "lines")) {
                // An index of -1 means the first character is not one of the listed closing marks;
                // the line itself is the failure message.
                assertTrue(line, "，。、；：！？”’）》」』".indexOf(line.charAt(0)) < 0);
            }
        }

        // Three forward turns from page 0 end on page 3, whose start is remembered next.
        for (int i = 0; i < 3; i++) {
            tap(0.9f, 0.9f);
        }
        int shown = start(3); // a smaller size: the page that holds this character is shown
        click(R.id.tv_word_jian);
        assertEquals(17, ReadSettingManager.getInstance().getTextSize());
        int now = pagePos();
        // Smaller text puts more on each page. So the new index must be below 3, and the character
        // must lie in [start(now), start(now+1)). For example, with remembered start 900 and pages
        // at size 17 beginning at 0, 310, 620, 930, now must be 2.
        assertTrue(now < 3 && start(now) <= shown && start(now + 1) > shown);
    }

    @Test
    public void lockedChapterBuysOrAsksForRecharge() {
        BookTest.login();
        open(4);
        loader.skipToChapter(4); // the first VIP chapter, 15 coins
        waitPage();
        // A locked chapter has a single page with a purchase button. chapterBtn holds its text,
        // which carries the price and, while the coins suffice, not the recharge label.
        assertEquals(1, pages().size());
        assertTrue(loader.chapterBtn.contains("15"));
        assertFalse(loader.chapterBtn.contains(read.getString(R.string.read_tv_chongzhi)));
        // Taps the button's place: horizontally centred, 84 dp above the bottom edge. The chapter
        // must then reload as text with chapterBtn cleared.
        BookTest.touch(page, page.getWidth() / 2f, page.getHeight() - SizeUtils.dp2px(84));
        AppHost.idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.chapterBtn == null);
        assertTrue(pages().size() > 1);

        BookTest.call(ServerApi.getBookPaid(4006, 0)); // 50 - 3 x 15: 5 coins left
        BookTest.call(ServerApi.getBookPaid(4007, 0));
        // With 5 coins left, chapter 7's button carries the recharge label, and tapping it must
        // start RechargeActivity.
        loader.skipToChapter(7);
        waitPage();
        assertTrue(loader.chapterBtn.contains(read.getString(R.string.read_tv_chongzhi)));
        BookTest.touch(page, page.getWidth() / 2f, page.getHeight() - SizeUtils.dp2px(84));
        BookTest.next(RechargeActivity.class);
    }

    @Test
    public void fontSizeStaysWithin14And22() {
        // Starts at the top limit, so one larger-size click leaves 22 and toasts read_tv_font_big.
        // The nine smaller-size clicks take 22 down to 14 in eight steps, and the ninth is refused
        // with read_tv_font_little.
        ReadSettingManager.getInstance().setTextSize(22);
        open(3);
        TextView size = read.findViewById(R.id.tv_word_size);
        click(R.id.tv_word_jia);
        assertEquals("22", size.getText().toString());
        assertEquals(read.getString(R.string.read_tv_font_big), toast());
        for (int i = 0; i < 9; i++) {
            click(R.id.tv_word_jian);
        }
        assertEquals("14", size.getText().toString());
        assertEquals(14, ReadSettingManager.getInstance().getTextSize());
        assertEquals(read.getString(R.string.read_tv_font_little), toast());
    }
}
