/*
 * Robolectric tests that drive the account screens against the server AppHost provides. Before
 * each test the token is cleared and the device id is made unique, so signIn yields a new user
 * with the starting balances the asserts use (50 书币, 300 积分). Requests return on the main thread,
 * so call() and the waits idle the main looper until a result or view state appears. The test
 * instance subscribes to EventBus for the duration of each test and records every String[] event,
 * so tests can check which events were posted and in what order.
 */
package com.calrorio.read;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.AccountBean;
import com.calrorio.read.mode.bean.PayConfigBean;
import com.calrorio.read.mode.bean.UpdateInfoBean;
import com.calrorio.read.ui.activity.AboutActivity;
import com.calrorio.read.ui.activity.DealHistoryActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.IntegralActivity;
import com.calrorio.read.ui.activity.IntegralDetailActivity;
import com.calrorio.read.ui.activity.LanguageActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.dialog.DialogBoundPhoneView;
import com.calrorio.read.ui.activity.MainActivity;
import com.calrorio.read.ui.activity.MoneyHistoryActivity;
import com.calrorio.read.ui.activity.MyBookInfoActivity;
import com.calrorio.read.ui.activity.RechargeActivity;
import com.calrorio.read.ui.activity.ShopHistoryActivity;
import com.calrorio.read.ui.activity.TaskActivity;
import com.calrorio.read.ui.activity.UpdateInfoActivity;
import com.calrorio.read.ui.dialog.DialogInvitationView;
import com.calrorio.read.ui.dialog.DialogShopInfoView;
import com.calrorio.read.ui.dialog.DialogSignView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import signin.SignInClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the account tab, tasks, recharge, the points shop, records, my books, profile; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Every String[] posted on EventBus while a test runs, in posting order.
     */
    private final List<String[]> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before any request is sent; login() later uses the same server to read the code
        // sent to an email.
        AppHost.server();
        // Each test starts logged out; signIn or a login screen sets the token.
        Constant.TOKEN = "";
        // nanoTime gives each test its own device user, so balances changed by one test never show
        // up in another.
        Constant.MIMEI = "acct" + System.nanoTime();
        // Registered per test and unregistered in tearDown; otherwise this instance would keep
        // collecting events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String[] data) {
        events.add(data);
    }

    // ------------------------------------------------------------------ screens

    @Test
    public void loginByCodePasswordOrTheOtherSignIn() {
        // The device user signs in first so that the bind screen (TYPE 1) attaches the email to
        // this user.
        signIn();
        String email = Constant.MIMEI + "@example.com";
        LoginActivity bind = login(1, email);
        AppHost.click(bind.findViewById(R.id.btn_login));
        AppHost.idleUntil(bind::isFinishing);
        assertEquals(email, account().getEmail());
        // Sets a password on the bound account so that the password login below can use it.
        call(ServerApi.getPwd("secret"));
        // Clearing the token logs out, so the next screen has to log in again.
        Constant.TOKEN = "";
        LoginActivity byPassword = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(byPassword, R.id.et_email, email);
        // Switches the screen from code login to password login.
        AppHost.click(byPassword.findViewById(R.id.tv_login_type));
        type(byPassword, R.id.et_password, "secret");
        AppHost.click(byPassword.findViewById(R.id.btn_login));
        AppHost.idleUntil(byPassword::isFinishing);
        assertEquals(email, account().getEmail());
        // TYPE 0 with an unused email: a plain login by emailed code.
        LoginActivity byCode = login(0, "new" + email);
        AppHost.click(byCode.findViewById(R.id.btn_login));
        AppHost.idleUntil(byCode::isFinishing);
        assertEquals("new" + email, account().getEmail());
        // A login also saves the token under SP_TOKEN.
        assertEquals(Constant.TOKEN, SPUtils.getInstance().getString(Constant.SP_TOKEN));
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The other sign-in takes the SignInClient account, and its name becomes the username.
        AppHost.click(other.findViewById(R.id.tv_other_login));
        AppHost.idleUntil(other::isFinishing);
        assertEquals(SignInClient.getAccount(app).getName(), account().getUsername());
        // Only the first three logins are checked: the bind posts "0", and the password and code
        // logins post "1".
        assertArrayEquals(new String[]{"登陆成功", "0"}, events.get(0));
        assertArrayEquals(new String[]{"登陆成功", "1"}, events.get(1));
        assertArrayEquals(new String[]{"登陆成功", "1"}, events.get(2));
    }

    @Test
    public void accountTabShowsTheUserSignsInAndOpensEntries() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // item_more switches MainActivity to the account tab.
        AppHost.click(main.findViewById(R.id.item_more));
        TextView coin = main.findViewById(R.id.tv_coin);
        // Waits for the account to load; a new user has 50 书币.
        AppHost.idleUntil(() -> "50书币".equals(coin.getText().toString()));
        assertEquals("300积分", text(main, R.id.tv_integral));
        assertEquals(account().getUsername(), text(main, R.id.tv_name));
        AppHost.click(main.findViewById(R.id.tv_sign));
        // Signing in for the day adds 20 书币: 50 becomes 70.
        AppHost.idleUntil(() -> "70书币".equals(coin.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSignView);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_msg).contains("20书币"));
        // Pairs of entry and expected activity. The click order matters: the asserts below read
        // started intents by index (0 switch user, 2 bind email, 4 history, 5 subscriptions).
        Object[][] entries = {{R.id.rl_switch_user, LoginActivity.class}, {R.id.rl_update_info, UpdateInfoActivity.class},
                {R.id.rl_bind_email, LoginActivity.class}, {R.id.rl_language, LanguageActivity.class},
                {R.id.rl_history, MyBookInfoActivity.class}, {R.id.rl_subscribe, MyBookInfoActivity.class},
                {R.id.rl_about, AboutActivity.class}, {R.id.rl_integral, IntegralActivity.class},
                {R.id.rl_deal, DealHistoryActivity.class}, {R.id.tv_pay, RechargeActivity.class}};
        List<Intent> started = new ArrayList<>();
        for (Object[] entry : entries) {
            AppHost.click(main.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // exactly once.
            started.add(shadowOf(app).getNextStartedActivity());
            assertEquals(((Class<?>) entry[1]).getName(), started.get(started.size() - 1).getComponent().getClassName());
        }
        assertEquals(0, started.get(0).getIntExtra(LoginActivity.TYPE, 0));
        assertEquals(1, started.get(2).getIntExtra(LoginActivity.TYPE, 0));
        assertEquals("浏览历史", started.get(4).getStringExtra(MyBookInfoActivity.TITLE));
        assertEquals("我的订阅", started.get(5).getStringExtra(MyBookInfoActivity.TITLE));
        // Invitation opens a dialog instead of an activity.
        AppHost.click(main.findViewById(R.id.rl_invitation));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogInvitationView);
    }

    @Test
    public void tasksGoAndClaim() {
        signIn();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // Waits for all five tasks; settle lets their rows be bound before clicks.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        AppHost.settle();
        AppHost.click(row(list, 1));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(row(list, 4));
        assertEquals(RechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Row 0 is the daily sign-in task: the first click signs in and shows DialogSignView, the
        // second claims it.
        AppHost.click(row(list, 0));
        AppHost.idleUntil(() -> "领取".equals(label(list, 0)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSignView);
        AppHost.click(row(list, 0));
        AppHost.idleUntil(() -> "已完成".equals(label(list, 0)));
        // Claiming adds 10 积分: 300 becomes 310.
        assertEquals(310, account().getIntegral());
        // Clicking a finished task again changes nothing, so the points stay at 310.
        AppHost.click(row(list, 0));
        AppHost.settle();
        assertEquals(310, account().getIntegral());
        // Row 2's action closes the task screen.
        AppHost.click(row(list, 2));
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void aShareMakesTheShareTaskClaimable() {
        signIn();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra(DetailsActivity.BOOKID, 1)).setup().get();
        AppHost.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_title)).getText().length() > 0);
        AppHost.click(details.findViewById(R.id.iv_title_right));
        BookTest.shared();
        // Read after sharing, so the 20 points below come only from claiming the task.
        int before = account().getIntegral();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // Row 3, the share task, turns claimable only because the book was shared above.
        AppHost.idleUntil(() -> "领取".equals(label(list, 3)));
        AppHost.click(row(list, 3));
        AppHost.idleUntil(() -> "已完成".equals(label(list, 3)));
        assertEquals(before + 20, account().getIntegral());
    }

    @Test
    public void rechargeStaysUnpaidUntilTheStoreReportsAPurchase() {
        signIn();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        // Four packs; the first is selected on load, and a click moves the selection.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        AppHost.settle();
        List<PayConfigBean.ResultBean> packs = ((BaseQuickAdapter<PayConfigBean.ResultBean, ?>) list.getAdapter()).getData();
        assertTrue(packs.get(0).isOpt());
        AppHost.click(row(list, 1));
        assertTrue(packs.get(1).isOpt());
        assertFalse(packs.get(0).isOpt());
        // Paying only starts the store flow. With no purchase reported, the screen stays open,
        // coins stay at 50 and nothing is posted.
        AppHost.click(recharge.findViewById(R.id.btn_duihuan));
        AppHost.settle();
        assertFalse(recharge.isFinishing());
        assertEquals(50, account().getCoin());
        assertTrue(events.isEmpty());
        // Plays the store's callback for product "2", as if the purchase had gone through.
        report(recharge, "2", "token-" + Constant.MIMEI);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogBoundPhoneView);
        assertArrayEquals(new String[]{"充值成功"}, events.get(0));
        // Lets 100 ms of main-looper work run before the dialog's save button is clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_save));
        assertTrue(recharge.isFinishing());
        AppHost.follow(LoginActivity.class);
        // Product "2" raises the coins from 50 to 600, a credit of 550.
        assertEquals(600, account().getCoin());
    }

    @Test
    public void pointsShopExchangesGoods() {
        signIn();
        IntegralActivity shop = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView types = shop.findViewById(R.id.recyclerView);
        // Two goods types; settle lets their nested lists bind.
        AppHost.idleUntil(() -> types.getAdapter().getItemCount() == 2);
        AppHost.settle();
        assertEquals("300积分", text(shop, R.id.tv_jifen));
        assertEquals("实物商品", ((TextView) row(types, 1).findViewById(R.id.tv_item_title)).getText().toString());
        // The first item of the second type costs more than 300 积分, so its exchange is refused on
        // the device with a 积分不足 toast.
        AppHost.click(row((RecyclerView) row(types, 1).findViewById(R.id.recyclerView), 0));
        IntegralDetailActivity tooDear = AppHost.follow(IntegralDetailActivity.class);
        AppHost.settle();
        AppHost.click(tooDear.findViewById(R.id.btn_duihuan));
        assertEquals("积分不足", toast());
        AppHost.click(row((RecyclerView) row(types, 0).findViewById(R.id.recyclerView), 0));
        IntegralDetailActivity detail = AppHost.follow(IntegralDetailActivity.class);
        TextView info = detail.findViewById(R.id.tv_sp_info);
        AppHost.idleUntil(() -> info.getText().toString().startsWith("兑换后50阅读币立即到账"));
        AppHost.click(detail.findViewById(R.id.btn_duihuan));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogShopInfoView);
        AppHost.click(dialog.findViewById(R.id.btn_duihuan));
        // An empty name, phone or address is refused before any request.
        assertEquals("请填写收货人、电话和地址", toast());
        type(dialog, R.id.et_dialog_name, "林一");
        type(dialog, R.id.et_dialog_phone, "13800000000");
        type(dialog, R.id.et_dialog_address, "长安街1号");
        // With the server down, the exchange shows net_error and dismisses its loading dialog.
        AppHost.whileServerDown(() -> { // a failed exchange says so and closes its loading dialog
            AppHost.click(dialog.findViewById(R.id.btn_duihuan));
            AppHost.settle();
        });
        assertEquals(app.getString(R.string.net_error), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Retrying once the server is back succeeds: the detail screen closes and 300 − 200 leaves
        // 100 积分.
        AppHost.click(dialog.findViewById(R.id.btn_duihuan));
        AppHost.idleUntil(detail::isFinishing);
        assertEquals("兑换成功", toast());
        assertEquals(100, account().getIntegral());
        AppHost.click(shop.findViewById(R.id.tv_jifen_history));
        ShopHistoryActivity history = AppHost.follow(ShopHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> orders.getAdapter().getItemCount() == 1);
        AppHost.settle();
        TextView shipped = row(orders, 0).findViewById(R.id.tv_item_lingqu);
        assertEquals("已发货", shipped.getText().toString());
        // A shipped order shows 已发货 in white.
        assertEquals(0xFFFFFFFF, shipped.getCurrentTextColor());
    }

    @Test
    public void recordsListBothTypes() {
        signIn();
        DealHistoryActivity deal = Robolectric.buildActivity(DealHistoryActivity.class).setup().get();
        // Each record screen and the amount of its single 新用户奖励 row: 50 书币 and 300 积分.
        int[][] kinds = {{R.id.rl_yuedubi_history, 50}, {R.id.rl_jifen_history, 300}};
        for (int[] kind : kinds) {
            AppHost.click(deal.findViewById(kind[0]));
            MoneyHistoryActivity records = AppHost.follow(MoneyHistoryActivity.class);
            RecyclerView list = records.findViewById(R.id.recyclerView);
            AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1);
            AppHost.settle();
            assertEquals("新用户奖励", ((TextView) row(list, 0).findViewById(R.id.tv_item_title)).getText().toString());
            assertEquals(String.valueOf(kind[1]), ((TextView) row(list, 0).findViewById(R.id.tv_item_num)).getText().toString());
            ViewGroup refresh = records.findViewById(R.id.refreshLayout);
            // Also checks that a failed next page recovers to the end-of-list footer.
            failedThenLastPage(refresh, list);
        }
        AppHost.click(deal.findViewById(R.id.rl_shop_history));
        assertEquals(ShopHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(deal.findViewById(R.id.tv_pay));
        assertEquals(RechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myBooksByTitleWithPagingAndDetails() {
        signIn();
        // Reading books 3 then 5 puts both into the history, and paying for 6004 puts book 6 into
        // the subscriptions.
        call(ServerApi.getBookContent(3, 3001));
        call(ServerApi.getBookContent(5, 5001));
        call(ServerApi.getBookPaid(6004, 0));
        // Expected ids in row order; the history lists the last book read first (5 before 3).
        Object[][] lists = {{"浏览历史", new int[]{5, 3}}, {"我的订阅", new int[]{6}}};
        for (Object[] kind : lists) {
            Intent intent = new Intent(app, MyBookInfoActivity.class).putExtra(MyBookInfoActivity.TITLE, (String) kind[0]);
            MyBookInfoActivity books = Robolectric.buildActivity(MyBookInfoActivity.class, intent).setup().get();
            RecyclerView list = books.findViewById(R.id.recyclerView);
            int[] ids = (int[]) kind[1];
            AppHost.idleUntil(() -> list.getAdapter().getItemCount() == ids.length);
            AppHost.settle();
            ViewGroup refresh = books.findViewById(R.id.refreshLayout);
            failedThenLastPage(refresh, list);
            assertEquals(ids.length, list.getAdapter().getItemCount());
            for (int i = 0; i < ids.length; i++) {
                AppHost.click(row(list, i));
                // Each row opens details with the row's book id under "bookid".
                assertEquals(ids[i], shadowOf(app).getNextStartedActivity().getIntExtra("bookid", 0));
            }
        }
    }

    @Test
    public void editProfileSavesWithThePickedAvatar() throws Exception {
        signIn();
        UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.et_name);
        String username = account().getUsername();
        AppHost.idleUntil(() -> name.getText().toString().equals(username));
        // A new user shows 男; picking list item 1 shows 女 and saves sex 1.
        assertEquals("男", text(edit, R.id.tv_gender));
        AppHost.click(edit.findViewById(R.id.rl_gender));
        ListView genders = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(genders).performItemClick(1);
        assertEquals("女", text(edit, R.id.tv_gender));
        AppHost.click(edit.findViewById(R.id.civ_head));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "avatar.png");
        // A small file that starts with the PNG signature, used as the picked avatar.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Returns the file as the result of the picker the avatar click started.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        type(edit, R.id.et_name, "新名字");
        // title_sign saves the name, gender and avatar together; the screen closes when done.
        AppHost.click(edit.findViewById(R.id.title_sign));
        AppHost.idleUntil(edit::isFinishing);
        UpdateInfoBean me = call(ServerApi.getUpdateUserInfo()).getData();
        assertEquals("新名字", me.getUsername());
        assertEquals(1, me.getSex());
        // The saved avatar URL serves exactly the bytes that were picked.
        try (InputStream in = new URL(me.getImg()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), readAll(in));
        }
    }

    // ------------------------------------------------------------------ rules

    /** Refused by the server: an exchange on a stale balance (the points went in another screen), a purchase reported twice. */
    @Test
    public void serverRefusalsShowInTheApp() {
        signIn();
        // Spends 200 of the 300 积分 through the API, so the detail screen opened below with
        // INTEGRAL 300 shows an outdated balance.
        call(ServerApi.getShopPurchase(1, "林一", "", "138", "长安街1号"));
        Intent intent = new Intent(app, IntegralDetailActivity.class).putExtra(IntegralDetailActivity.ID, 1)
                .putExtra(IntegralDetailActivity.PRICE, 200).putExtra(IntegralDetailActivity.INTEGRAL, 300);
        IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
        AppHost.settle();
        AppHost.click(detail.findViewById(R.id.btn_duihuan));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_dialog_name, "林一");
        type(dialog, R.id.et_dialog_phone, "138");
        type(dialog, R.id.et_dialog_address, "长安街1号");
        AppHost.click(dialog.findViewById(R.id.btn_duihuan));
        // The screen lets the exchange through, but the server refuses it with 积分不足, and the
        // screen stays open.
        AppHost.idleUntil(() -> "积分不足".equals(toast()));
        assertFalse(detail.isFinishing());
        // The purchase token is sent to the server once directly, so the activity's report below
        // is a duplicate.
        call(ServerApi.getGooglePay("token-" + Constant.MIMEI, "1"));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        report(recharge, "1", "token-" + Constant.MIMEI);
        AppHost.idleUntil(() -> "该订单已处理".equals(toast()));
        assertFalse(recharge.isFinishing());
        assertTrue(events.isEmpty());
        // 100 积分 are left after the exchange, and product "1" raised the coins from 50 to 200,
        // that is 150.
        assertEquals(100, account().getIntegral());
        assertEquals(200, account().getCoin());
    }

    @Test
    public void accountEntriesNeedALogin() {
        // An expired token: opening the account tab clears it, and the wait below relies on that.
        Constant.TOKEN = "expired";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.click(main.findViewById(R.id.item_more));
        AppHost.idleUntil(() -> Constant.TOKEN.isEmpty());
        AppHost.settle();
        // Drops intents started while the tab loaded, so only the clicks' intents are checked.
        shadowOf(app).clearNextStartedActivities();
        int[] gated = {R.id.tv_sign, R.id.tv_pay, R.id.rl_update_info, R.id.rl_bind_email, R.id.rl_invitation,
                R.id.rl_history, R.id.rl_subscribe, R.id.rl_integral, R.id.rl_deal};
        // Each gated entry opens LoginActivity with TYPE 0 instead of its own screen.
        for (int id : gated) {
            AppHost.click(main.findViewById(id));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra(LoginActivity.TYPE, 0));
        }
        AppHost.settle();
        // Nothing else was started after the clicks.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.click(login.findViewById(R.id.tv_send_code));
        assertEquals("请输入邮箱", toast());
        AppHost.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入邮箱", toast());
        type(login, R.id.et_email, "reader@example.com");
        AppHost.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", toast());
        // Switches to password mode; tv_login_type at 975 switches back to code mode.
        AppHost.click(login.findViewById(R.id.tv_login_type));
        AppHost.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());
        AppHost.click(login.findViewById(R.id.tv_login_type));
        // A wrong code is refused by the server, and the token stays empty.
        type(login, R.id.et_code, "x");
        AppHost.click(login.findViewById(R.id.btn_login));
        AppHost.idleUntil(() -> "验证码错误".equals(toast()));
        AppHost.settle();
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);
    }

    // ------------------------------------------------------------------ helpers

    /** A fresh device user, signed in as MainActivity does it (user/loginByDeviceId). */
    private static void signIn() {
        // The device login (user/loginByDeviceId) returns the token, which later requests send.
        Constant.TOKEN = call(ServerApi.getUserLogin()).getData().getToken();
    }

    /** The login screen (TYPE 1: bind) with the email typed and the code it was sent typed in. */
    private static LoginActivity login(int type, String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.TYPE, type);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_email, email);
        AppHost.click(login.findViewById(R.id.tv_send_code));
        // The code is read from the server only after the screen reports that it was sent.
        AppHost.idleUntil(() -> "验证码已发送，请查收邮件".equals(toast()));
        type(login, R.id.et_code, AppHost.server().code(email));
        // Reset, so the caller's toast() sees only toasts shown later.
        ShadowToast.reset();
        return login;
    }

    private static AccountBean account() {
        return call(ServerApi.getAccountBody()).getData();
    }

    /**
     * RxUtil delivers on the main thread, so the main looper is idled until the first item
     * arrives; that item is returned.
     */
    private static <T> T call(Observable<T> request) {
        List<T> box = new ArrayList<>();
        request.subscribe(box::add);
        AppHost.idleUntil(() -> !box.isEmpty());
        return box.get(0);
    }

    /** A purchase as the store reports it to the activity's billing handler. */
    private static void report(RechargeActivity recharge, String productId, String purchaseToken) {
        // Reads the activity's private billing processor and its handler by reflection, then calls
        // onProductPurchased the way the store would.
        BillingProcessor bp = ReflectionHelpers.getField(recharge, "bp");
        BillingProcessor.IBillingHandler handler = ReflectionHelpers.getField(bp, "eventHandler");
        // The purchase JSON carries productId, orderId and purchaseToken; the signature is left
        // empty.
        String data = "{\"productId\":\"" + productId + "\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"" + purchaseToken + "\"}";
        handler.onProductPurchased(productId, new TransactionDetails(new PurchaseInfo(data, "")));
    }

    private static String toast() {
        // null when no toast has been shown yet or since the last reset.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls the row into place and idles 100 ms so its holder is laid out; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(RecyclerView list, int position) {
        // Returns null for a row not bound yet, so idleUntil keeps waiting instead of throwing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_item_lingqu)).getText().toString();
    }

    /**
     * Depth-first search that returns the first ListView, such as the gender list inside a dialog.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A next page that fails (the server is down) stops its spinner: pulled again, the list says it has no more. */
    private static void failedThenLastPage(ViewGroup refresh, RecyclerView list) {
        // The first pull fails while the server is down; the second, with the server up, shows the
        // footer text.
        AppHost.whileServerDown(() -> {
            pullUp(refresh, list);
            AppHost.settle();
        });
        pullUp(refresh, list);
        // The footer is read as the refresh layout's last child.
        AppHost.idleUntil(() -> "没有更多数据了".equals(((TextView) refresh.getChildAt(refresh.getChildCount() - 1)).getText()));
    }

    /** A finger scrolling the list to its end and pulling it up past that. */
    private static void pullUp(View layout, RecyclerView list) {
        // Scrolls to the last row so the pull starts from the end of the list.
        row(list, list.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger starts 10 px above the layout's bottom, moves up 100 px and then 400 px at 20
        // ms steps, and lifts at the top.
        float[] ys = {y, y - 100, y - 400, y - 400};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
