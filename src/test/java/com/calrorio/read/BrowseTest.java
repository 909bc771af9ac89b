package com.calrorio.read;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.ui.activity.BookListActivity;
import com.calrorio.read.ui.activity.BookRoomActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.activity.MainActivity;
import com.calrorio.read.ui.activity.RankingActivity;
import com.calrorio.read.ui.activity.SearchActivity;
import com.calrorio.read.ui.activity.TaskActivity;
import com.calrorio.read.ui.activity.WebViewActivity;
import com.calrorio.read.ui.read.ReadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookshelf, featured, search, book room, ranking and a section's full list, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        AppHost.server();
        Constant.TOKEN = "";
        // A new device id per test, so the login MainActivity performs creates a new server user
        // with an empty shelf.
        Constant.MIMEI = "browse" + System.nanoTime();
        // Channel 1 here; ranking and the channel switch in featured move to channel 2, whose
        // books are expected to have ids of 4 or more.
        Constant.CHANNEL_MAN = 1;
        // Clears stored keys such as the channel, search history and fistApp, which tests set or
        // read below.
        SPUtils.getInstance().clear();
    }

    @Test
    public void bookshelf() {
        // Stored before MainActivity is built, so its check of this key already sees it set.
        SPUtils.getInstance().put("fistApp", "fistApp");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity logs in by device id in the background; the shelf calls below need its
        // token.
        AppHost.idleUntil(() -> !Constant.TOKEN.isEmpty());
        AppHost.settle();
        call(ServerApi.getBookShelfAdd(1));
        call(ServerApi.getBookShelfAdd(2));
        // Book 3 is only read, not added to the shelf; the lately-read entry is then expected to
        // open it.
        call(ServerApi.getBookContent(3, 3001));
        RecyclerView shelf = main.findViewById(R.id.rv_mybook);
        // A downward pull refreshes the shelf so the books added on the server appear.
        drag(main.findViewById(R.id.refreshLayout), 1);
        // Three children: books 1 and 2 plus the trailing add tile at index 2.
        AppHost.idleUntil(() -> shelf.getChildCount() == 3);
        assertEquals("山海守夜人", text(main, R.id.tv_book_name));
        // A long press on the add tile only shows a toast, unlike a long press on a book.
        shelf.getChildAt(2).performLongClick();
        assertToast(R.string.f1_bookshelf_del);
        AppHost.click(main.findViewById(R.id.rl_lately_read));
        assertEquals(3, next(ReadActivity.class).getIntExtra("bookid", 0));
        RecyclerView rec = main.findViewById(R.id.rv_rec);
        AppHost.click(rec.getChildAt(0));
        // The details screen must open for the same book as the first recommended row.
        assertEquals(bookId(rec, 0), next(DetailsActivity.class).getIntExtra("bookid", 0));

        // long press, cancel: the add tile still leads to the featured tab
        Dialog dialog = longPress(shelf.getChildAt(0));
        AppHost.click(dialog.findViewById(R.id.tv_cancel));
        AppHost.click(shelf.getChildAt(2));
        assertEquals(R.id.item_lib, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());

        // After one tap on the first row, delete only shows a toast; after a second tap on that
        // row, delete goes through and the dialog closes.
        Dialog del = longPress(shelf.getChildAt(0));
        RecyclerView picks = del.findViewById(R.id.recyclerView);
        AppHost.click(picks.getChildAt(0));
        AppHost.click(del.findViewById(R.id.tv_del));
        assertToast(R.string.dialog_book_del);
        AppHost.click(picks.getChildAt(0));
        AppHost.click(del.findViewById(R.id.tv_del));
        AppHost.idleUntil(() -> !del.isShowing());
        AppHost.settle();
        // Two items remain, book 1 first, so the delete removed book 2.
        assertEquals(2, shelf.getAdapter().getItemCount());
        assertEquals(1, bookId(shelf, 0));
    }

    @Test
    public void featured() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = sections(main);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // GridLayoutManager extends LinearLayoutManager, so the grid check must come first;
            // orientation 1 is vertical and 0 horizontal, and a section without an inner list
            // counts as images if it holds a banner image.
            RecyclerView.LayoutManager lm = rows(sections, i) == null ? null : rows(sections, i).getLayoutManager();
            kinds.add(lm instanceof GridLayoutManager ? "grid" + ((GridLayoutManager) lm).getSpanCount()
                    : lm != null ? "list" + ((LinearLayoutManager) lm).getOrientation()
                    : sections.getChildAt(i).findViewById(R.id.banner_item_img) != null ? "images" : "none");
        }
        assertEquals(Arrays.asList("grid4", "list1", "grid2", "list0", "images"), kinds);

        // the two banners: one opens a book's details, the other a web page
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            AppHost.click(pager.getChildAt(i));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Builds a key from short class name, book id (0 if absent) and URL (null if absent),
            // e.g. ".ui.activity.DetailsActivity1null"; sorting makes the check independent of
            // banner order.
            opened.add(intent.getComponent().getShortClassName() + intent.getIntExtra("bookid", 0) + intent.getStringExtra(WebViewActivity.URL));
        }
        opened.sort(null);
        assertEquals(Arrays.asList(".ui.activity.DetailsActivity1null",
                ".ui.activity.WebViewActivity0" + AppHost.server().baseUrl() + "page/1"), opened);

        RecyclerView books = rows(sections, 0);
        int first = bookId(books, 0);
        // A tap on "more" may leave the same book first, so it is tapped up to 30 times until the
        // first book changes.
        for (int i = 0; i < 30 && bookId(books, 0) == first; i++) {
            AppHost.click(sections.getChildAt(0).findViewById(R.id.tv_more));
        }
        assertNotEquals(first, bookId(books, 0));

        SwitchCompat channel = main.findViewById(R.id.sw_swtich);
        channel.setPressed(true);
        AppHost.click(channel);
        // The switch stores the new channel, 2, under "channel".
        assertEquals(2, SPUtils.getInstance().getInt("channel"));
        // The sections reload for the new channel; until they do, rows may be absent or still hold
        // channel 1 books.
        AppHost.idleUntil(() -> rows(sections, 0) != null && bookId(rows(sections, 0), 0) >= 4);
        AppHost.click(rows(sections, 0).getChildAt(0));
        assertEquals(bookId(rows(sections, 0), 0), next(DetailsActivity.class).getIntExtra("bookid", 0));

        // Each toolbar button's intent is taken right after its tap, so these stay in tap order.
        AppHost.click(main.findViewById(R.id.tv_search));
        next(SearchActivity.class);
        AppHost.click(main.findViewById(R.id.tv_bookromm));
        next(BookRoomActivity.class);
        AppHost.click(main.findViewById(R.id.tv_ranking));
        next(RankingActivity.class);
    }

    @Test
    public void search() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.fl_hot);
        AppHost.idleUntil(() -> hot.getChildCount() > 0);
        // History is hidden because setUp cleared the stored searches.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        AppHost.click(search.findViewById(R.id.tv_search));
        // An empty search only shows a toast and leaves the result area hidden.
        assertToast(R.string.search_toast_empty);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_result).getVisibility());

        EditText input = search.findViewById(R.id.et_search);
        input.setText("山海");
        AppHost.click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> results.getChildCount() == 1);
        Spanned title = (Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.tv_item_title)).getText();
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // The title carries a ForegroundColorSpan that covers exactly the searched word.
        assertEquals("山海", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
        assertLastPage(search, results, 1);
        AppHost.click(results.getChildAt(0));
        assertEquals(3, next(DetailsActivity.class).getIntExtra("bookid", 0));

        String word = text(hot.getChildAt(0));
        AppHost.click(hot.getChildAt(0));
        // Tapping a hot word searches it; the wait ends when the first result's title is that
        // word.
        AppHost.idleUntil(() -> word.equals(((BookListBean.ResultBean) item(results, 0)).getTitle()));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.fl_history);
        // A new search screen reads the stored history newest first: the hot word, then "山海".
        assertEquals(word + "山海", text(history));
        AppHost.click(history.getChildAt(1));
        // Tapping a history chip puts its word back in the search box.
        assertEquals("山海", text(again, R.id.et_search));
    }

    @Test
    public void bookRoom() {
        BookRoomActivity room = Robolectric.buildActivity(BookRoomActivity.class).setup().get();
        RecyclerView list = room.findViewById(R.id.recyclerView);
        RecyclerView drawer = room.findViewById(R.id.rv_drawer);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 3 && drawer.getChildCount() == 3);
        AppHost.click(room.findViewById(R.id.title_sign));
        // The drawer slides by animation during drawing, so frames are drawn before checking it is
        // open.
        frames(room);
        assertTrue(((DrawerLayout) room.findViewById(R.id.drawerLayout)).isDrawerOpen(room.findViewById(R.id.ll_drawer)));
        // The third tag of the first filter row reloads the list at once, here to books with ids
        // of 4 or more.
        AppHost.click(tag(drawer, 0, 2));
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 3 && bookId(list, 0) >= 4);
        AppHost.settle();
        AppHost.click(tag(drawer, 1, 1));
        // Confirm closes the drawer and applies the second row's choice too, leaving one book, id
        // 5.
        AppHost.click(room.findViewById(R.id.tv_confirm));
        frames(room);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(((DrawerLayout) room.findViewById(R.id.drawerLayout)).isDrawerOpen(room.findViewById(R.id.ll_drawer)));
        assertLastPage(room, list, 1);
        AppHost.click(list.getChildAt(0));
        assertEquals(5, next(DetailsActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void ranking() {
        // Set before the activity is built, so the ranking loads channel 2 books.
        Constant.CHANNEL_MAN = 2;
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("排行榜", text(ranking, R.id.title_txt));
        for (int i = 0; i < 3; i++) {
            assertTrue(bookId(list, i) >= 4);
        }
        AppHost.click(list.getChildAt(0));
        assertEquals(bookId(list, 0), next(DetailsActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void moreList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = sections(main);
        // Section 2, the two-column grid, is read from the adapter data before its title is
        // tapped.
        ChoicenessBean.ResPosBean section = (ChoicenessBean.ResPosBean) item(sections, 2);
        AppHost.click(sections.getChildAt(2).findViewById(R.id.tv_title));
        BookListActivity more = AppHost.follow(BookListActivity.class);
        assertEquals(section.getTitle(), text(more, R.id.title_txt));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // The full list first shows as many rows as the section held.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == section.getContent().size());
        // The list is scrolled to its end and pulled up while the server is down, so that
        // load-more fails; assertLastPage then pulls again with the server back.
        AppHost.whileServerDown(() -> { // a failed next page stops its spinner: the next pull loads again
            list.scrollToPosition(section.getContent().size() - 1);
            AppHost.settle();
            drag(more.findViewById(R.id.refreshLayout), -1);
            AppHost.settle();
        });
        assertLastPage(more, list, section.getContent().size());
    }

    // ---------------------------------------------------------------- rules

    /** The featured toolbar's tasks need a login; without a token the login screen opens. */
    @Test
    public void featuredTasksNeedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for MainActivity's own login; the token is blanked only for the first tap, so the
        // check happens at tap time.
        AppHost.idleUntil(() -> !Constant.TOKEN.isEmpty());
        String token = Constant.TOKEN;
        Constant.TOKEN = "";
        AppHost.click(main.findViewById(R.id.tv_task));
        next(LoginActivity.class);
        Constant.TOKEN = token;
        AppHost.click(main.findViewById(R.id.tv_task));
        next(TaskActivity.class);
    }

    /** A failed first load shows the error view, and a tap on it loads again; a failed next page keeps the rows. */
    @Test
    public void failedLoads() {
        // A one-slot array carries the activity out of the lambda run while the server is down.
        MainActivity[] main = new MainActivity[1];
        String retry = RuntimeEnvironment.getApplication().getString(R.string.loading_error_retry);
        AppHost.whileServerDown(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With the server down, the first load of the main screen fails and shows the retry
            // text.
            AppHost.idleUntil(() -> findText(main[0].getWindow().getDecorView(), retry) != null);
        });
        // The tap goes to the retry text's parent view; sections then waits for all five sections
        // of the reload.
        AppHost.click((View) findText(main[0].getWindow().getDecorView(), retry).getParent());
        sections(main[0]);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("剑");
        AppHost.click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> results.getAdapter().getItemCount() == 1);
        AppHost.whileServerDown(() -> {
            drag(search.findViewById(R.id.refreshLayout), -1);
            AppHost.settle();
        });
        // After the failed load-more the list stays shown with its one row, and a later pull still
        // reaches the last page.
        assertEquals(View.VISIBLE, search.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        assertLastPage(search, results, 1);
    }

    // ---------------------------------------------------------------- helpers

    private static RecyclerView sections(MainActivity main) {
        RecyclerView sections = main.findViewById(R.id.recyclerView);
        // Waits for all five sections, then settles so their inner lists fill.
        AppHost.idleUntil(() -> sections.getChildCount() == 5);
        AppHost.settle();
        return sections;
    }

    private static RecyclerView rows(RecyclerView sections, int row) {
        // Section rows hold an inner list with the same id as the outer one; searching from the
        // row finds the inner one.
        return sections.getChildAt(row).findViewById(R.id.recyclerView);
    }

    /** A second of frames drawn: animations that run on drawing (the drawer's slide) finish. */
    private static void frames(android.app.Activity activity) {
        // Twenty rounds of 50 ms make one second; each draws the window onto a 1×1 bitmap so
        // animations driven by drawing advance.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static Object item(RecyclerView list, int position) {
        // Every list these tests read uses a BaseQuickAdapter, so its data list gives the bean
        // behind each row.
        return ((BaseQuickAdapter) list.getAdapter()).getData().get(position);
    }

    private static int bookId(RecyclerView list, int position) {
        Object item = item(list, position);
        try {
            // Rows hold different bean types that share a getArticleid method, so it is found by
            // reflection; a bean without it fails the test.
            return (int) item.getClass().getMethod("getArticleid").invoke(item);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View tag(RecyclerView drawer, int row, int tag) {
        // Picks one tag in a drawer row's flow of filter tags.
        return ((ViewGroup) drawer.getChildAt(row).findViewById(R.id.flowLayout)).getChildAt(tag);
    }

    /** A finger pull on the view: down (1) refreshes, up (-1) loads more. */
    private static void drag(View view, int direction) {
        // Each step is 100 dp converted to pixels, signed by direction; at density 1 a pull up
        // moves -100 pixels per step.
        float step = direction * 100 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Starts 5 pixels inside the top for a pull down, or 5 pixels above the bottom for a pull
        // up.
        float y = direction > 0 ? 5 : view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Four moves 10 ms apart make a 400 dp drag, then the finger lifts at the last point.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y + 4 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loading more at the last page keeps the rows and says there is no more. */
    private static void assertLastPage(android.app.Activity activity, RecyclerView list, int rows) {
        // The last row must be on screen and laid out, or the pull up does not load more.
        list.scrollToPosition(rows - 1);
        AppHost.settle();
        drag(activity.findViewById(R.id.refreshLayout), -1);
        View root = activity.getWindow().getDecorView();
        // The wait ends when the list shows its no-more text, and the row count must not have
        // changed.
        AppHost.idleUntil(() -> findText(root, "没有更多数据了") != null);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private static Dialog longPress(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown by the long press is the latest one Robolectric recorded, and it must
        // still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void call(Observable<?> request) {
        AtomicBoolean done = new AtomicBoolean();
        // Only a value counts as done; a request that fails or never answers times out in
        // idleUntil.
        request.subscribe(x -> done.set(true));
        AppHost.idleUntil(done::get);
    }

    private static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the expected class's name when the app started nothing.
        assertNotNull("not started: " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertToast(int text) {
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text is read from its view through the recursive text helper.
        assertEquals(RuntimeEnvironment.getApplication().getString(text), text(ShadowToast.getLatestToast().getView()));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins all TextView texts under the view depth-first, so history chips read as one string in
     * screen order.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static View findText(View view, String text) {
        // Skips a view that is not visible and everything under it, so hidden error or footer
        // views never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with any CharSequence, so styled text matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
