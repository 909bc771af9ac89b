package com.calrorio.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.activity.ChapterListActivity;
import com.calrorio.read.ui.activity.CommentActivity;
import com.calrorio.read.ui.activity.CommentReplyActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.EvaluateBookActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.adapter.CommentReplyAdapter;
import com.calrorio.read.ui.read.PageLoader;
import com.calrorio.read.ui.read.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book details, the catalog and the comments, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Before
    public void setUp() {
        // The first call starts the server and sets api.base; later calls reuse that server, so
        // each test sees state left by earlier tests and the login below keeps users apart.
        AppHost.server();
        // Every test starts logged out; loginGates relies on this empty token to reach the login
        // screen.
        Constant.TOKEN = "";
    }

    /** A fresh user of the stand-in server, logged in by device id as MainActivity does. */
    static void login() {
        // The nanoTime suffix gives a device id the server has not seen, so shelf, payment and
        // review state from other tests does not carry over.
        Constant.MIMEI = "t3-" + System.nanoTime();
        Constant.TOKEN = call(ServerApi.getUserLogin()).getData().getToken();
    }

    /** The answer of one request, which arrives through the main looper. */
    @SuppressWarnings("unchecked")
    static <T> T call(Observable<T> request) {
        // A one-slot array lets the lambda store the answer, since a lambda can only capture
        // effectively final locals; null means still waiting, so a request that never emits a
        // value times out in idleUntil after about ten seconds.
        Object[] answer = new Object[1];
        request.subscribe(x -> answer[0] = x);
        AppHost.idleUntil(() -> answer[0] != null);
        return (T) answer[0];
    }

    /** A tap on the view at (x, y), as a finger gives it. */
    static void touch(View view, float x, float y) {
        // Both events go through dispatchTouchEvent at the same point with zero times, so the
        // view's own touch handling sees a tap, unlike performClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Runs what the view posted in reply to the touch before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked for: it must be of class cls. */
    static Intent next(Class<?> cls) {
        // Takes the oldest started intent not yet taken, so a stale intent left by an earlier tap
        // would fail this class check.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The share sheet that the app handed the share to. */
    static Intent shared() {
        // The share sheet opens after async work, so peek, which takes nothing off the queue, is
        // polled until an intent is there.
        AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share is wrapped in a chooser intent; the share itself is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition finds only laid-out rows, which is why the tests scroll or
     * settle before asking for a row.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the reviews reach below the fold
    public void detailsShowTheBookAndLeadOn() {
        login();
        DetailsActivity d = open(DetailsActivity.class, new Intent().putExtra(DetailsActivity.BOOKID, 1));
        TextView title = d.findViewById(R.id.tv_title);
        // An empty title means the details answer has not arrived yet.
        AppHost.idleUntil(() -> title.getText().length() > 0);
        assertEquals("星河剑途", title.getText().toString());
        RecyclerView comments = d.findViewById(R.id.rv_comment);
        RecyclerView related = d.findViewById(R.id.rv_rec);
        assertTrue(comments.getAdapter().getItemCount() > 1);
        assertTrue(related.getAdapter().getItemCount() > 0);
        // settle lets the late layout passes after the lists fill run; the comment list's
        // grandparent is the scrolling page, and scrollY 0 shows the page did not jump down to the
        // comments.
        AppHost.settle();
        assertEquals(0, ((View) comments.getParent().getParent()).getScrollY()); // opens at its top

        AppHost.click(d.findViewById(R.id.ll_add_shelf));
        // The shelf button turns disabled once the add succeeds, which is the signal to wait on
        // before checking its label.
        AppHost.idleUntil(() -> !d.findViewById(R.id.ll_add_shelf).isEnabled());
        assertEquals(d.getString(R.string.details_tv_bookshelf_sel), ((TextView) d.findViewById(R.id.tv_bookshelf_add)).getText().toString());
        View autoPaid = d.findViewById(R.id.sw_swtich);
        // The switch is put in the pressed state a finger would leave before the tap.
        autoPaid.setPressed(true);
        AppHost.click(autoPaid);
        AppHost.settle();
        // Both values are read back from the server, showing the shelf tap and the switch tap each
        // reached it.
        assertEquals(1, call(ServerApi.getBookInfo(1)).getData().getAuto_paid());
        assertEquals(1, call(ServerApi.getBookInfo(1)).getData().getIs_shelf());

        AppHost.click(d.findViewById(R.id.iv_title_right));
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).contains("星河剑途"));
        // Each tap's intent is taken right after the tap, so the five checks below must stay in
        // this order.
        AppHost.click(d.findViewById(R.id.ll_go_read));
        assertEquals(1, next(ReadActivity.class).getIntExtra(ReadActivity.BOOKID, 0));
        AppHost.click(d.findViewById(R.id.rl_catalog));
        assertEquals(1, next(ChapterListActivity.class).getIntExtra(ChapterListActivity.BOOKID, 0));
        AppHost.click(d.findViewById(R.id.ll_comment_all));
        assertEquals(1, next(CommentActivity.class).getIntExtra(CommentActivity.BOOKID, 0));
        AppHost.click(row(comments, 0));
        assertTrue(next(CommentReplyActivity.class).getIntExtra(CommentReplyActivity.PID, 0) > 0);
        AppHost.click(row(related, 0));
        // The default of 1 for a missing extra makes an absent book id fail this check, as does a
        // link back to the same book.
        assertTrue(next(DetailsActivity.class).getIntExtra(DetailsActivity.BOOKID, 1) != 1);
    }

    @Test
    public void catalogMarksChaptersAndOpensTheReaderThere() {
        login();
        // Sent before the catalog is built, so the chapter states the catalog loads already
        // include this call's effect.
        call(ServerApi.getBookPaid(1005, 0));
        ChapterListActivity c = open(ChapterListActivity.class, new Intent().putExtra(ChapterListActivity.BOOKID, 1));
        RecyclerView list = c.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        AppHost.settle();
        // Row 0 hides its label, row 4 shows the bought text and row 5 shows VIP.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_item_chapter_vip).getVisibility());
        assertEquals(c.getString(R.string.chapter_tv_yigou), ((TextView) row(list, 4).findViewById(R.id.tv_item_chapter_vip)).getText().toString());
        assertEquals("VIP", ((TextView) row(list, 5).findViewById(R.id.tv_item_chapter_vip)).getText().toString());

        AppHost.click(row(list, 4));
        // The tap writes the reading record for book "1" (keyed by the id as a string) at chapter
        // 4 before the reader opens.
        assertEquals(4, DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load("1").getChapter());
        ReadActivity read = AppHost.follow(ReadActivity.class);
        // pageLoader is a private field, so it is read by reflection.
        PageLoader loader = ReflectionHelpers.getField(read, "pageLoader");
        AppHost.idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(4, loader.getChapterPos());
        assertNull(loader.chapterBtn);
    }

    @Test
    public void commentsPageReplyLikeAndReview() {
        login();
        for (int i = 0; i < 11; i++) {
            // Eleven reviews, one more than the ten rows of the first page, so a second page
            // exists.
            call(ServerApi.getBookScore(6, "书评" + i, 0, 0));
        }
        // Page 1 lists the newest review first; its pid is passed as the fourth argument to post a
        // reply to it.
        int newest = call(ServerApi.getComment(6, 1)).getData().getResult().get(0).getPid();
        call(ServerApi.getBookScore(6, "回复", 0, newest));
        CommentActivity c = open(CommentActivity.class, new Intent().putExtra(CommentActivity.BOOKID, 6));
        RecyclerView list = c.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end puts the list at its last row, where an upward pull asks for
        // the next page.
        list.scrollBy(0, 100000);
        View pull = c.findViewById(R.id.refreshLayout); // pulled up at the end of the list: the next page
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        Runnable pullUp = () -> {
            for (int i = 0; i < 4; i++) {
                // Down at y 300, moves to 200 and 10, up at 10: an upward drag of 290 pixels on
                // the refresh layout.
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, i == 0 ? 300 : i == 1 ? 200 : 10, 0));
            }
        };
        // The server is stopped for the first pull, so that page fails; it restarts on the same
        // port with its data, and the second pull must load the page again.
        AppHost.whileServerDown(() -> { // the page fails: the next pull asks for it again
            pullUp.run();
            AppHost.settle();
        });
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp.run();
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() > 10);
        // The second page adds only the eleventh review.
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 0 was scrolled away, so it is brought back and laid out before the tap.
        list.scrollToPosition(0);
        AppHost.settle();
        AppHost.click(row(list, 0));
        CommentReplyActivity reply = AppHost.follow(CommentReplyActivity.class);
        TextView like = reply.findViewById(R.id.tv_item_dz);
        AppHost.idleUntil(() -> like.getText().length() > 0);
        // The newest of the eleven reviews, number 10, is row 0, and the reply posted to it shows
        // first in the reply list.
        assertEquals("书评10", ((TextView) reply.findViewById(R.id.tv_item_comment)).getText().toString());
        assertEquals("回复", ((CommentReplyAdapter) ((RecyclerView) reply.findViewById(R.id.recyclerView)).getAdapter()).getData().get(0).getContent());
        assertEquals("0", like.getText().toString());
        AppHost.click(like);
        // The like view turns disabled after a like, which marks the answer as applied.
        AppHost.idleUntil(() -> !like.isEnabled());
        assertEquals("1", like.getText().toString());

        // The comment list is still alive behind the reply screen, so its review button can be
        // tapped directly.
        AppHost.click(c.findViewById(R.id.ll_comment));
        EvaluateBookActivity evaluate = AppHost.follow(EvaluateBookActivity.class);
        View stars = evaluate.findViewById(R.id.srb_start_max);
        // A touch one pixel inside the right edge of the star bar picks its top rating, which
        // comes back as user grade 5.
        touch(stars, stars.getWidth() - 1, stars.getHeight() / 2f);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("新的书评");
        AppHost.click(evaluate.findViewById(R.id.btn_read));
        // The review screen finishes once the server accepts the review.
        AppHost.idleUntil(evaluate::isFinishing);
        assertEquals("新的书评", call(ServerApi.getComment(6, 1)).getData().getResult().get(0).getContent());
        assertEquals(5, call(ServerApi.getBookInfo(6)).getData().getUser_grade());
    }

    @Test
    public void loginGates() {
        // No login here: setUp left the token empty, so each gated action below opens
        // LoginActivity.
        CommentActivity c = open(CommentActivity.class, new Intent().putExtra(CommentActivity.BOOKID, 1));
        AppHost.click(c.findViewById(R.id.ll_comment));
        next(LoginActivity.class);
        DetailsActivity d = open(DetailsActivity.class, new Intent().putExtra(DetailsActivity.BOOKID, 1));
        // Waits for the details to load, so the share tap acts on a loaded page.
        AppHost.idleUntil(() -> ((TextView) d.findViewById(R.id.tv_title)).getText().length() > 0);
        AppHost.click(d.findViewById(R.id.iv_title_right));
        next(LoginActivity.class);
        AppHost.click(d.findViewById(R.id.ll_add_shelf));
        next(LoginActivity.class);
    }
}
