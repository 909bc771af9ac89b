/*
 * Shows three tab fragments in one container, switched by the bottom navigation bar: each tap
 * hides the tabs already added, then shows the chosen one or adds it the first time. On a fresh
 * start a preference flag picks the first tab: the choiceness fragment with item 1 on the very
 * first launch, and the bookshelf with item 0 after that. When no token is held, initData logs in,
 * stores the token and posts a login event that onMessageEvent here receives to offer new users
 * the invitation dialog. initView relies on the fragment manager fetched in initLoadBefore, and
 * the EventBus registration made there is undone in onDestroy.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jaeger.library.StatusBarUtil;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.app.App;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.BindInvitationBean;
import com.calrorio.read.mode.bean.LoginBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.dialog.DialogBookLinkView;
import com.calrorio.read.ui.dialog.DialogInvitationView;
import com.calrorio.read.ui.fragment.AccountFragment;
import com.calrorio.read.ui.fragment.BookShelfFragment;
import com.calrorio.read.ui.fragment.ChoicenessFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CancelAdapt is the AutoSize marker that leaves this activity out of the library's screen-size
 * adaptation.
 */
public class MainActivity extends BaseActivtiy implements CancelAdapt {


    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;
    @BindView(R.id.iv_f1_welfare)
    ImageView ivF1Welfare;
    @BindView(R.id.iv_f1_welfare_close)
    ImageView ivF1WelfareClose;


    private FragmentManager supportFragmentManager;
    /**
     * Each tab fragment stays null until it is first added or found again after recreation;
     * hideFragments and onRestart skip the null ones.
     */
    private BookShelfFragment bookShelfFragment;
    private ChoicenessFragment choicenessFragment;
    private AccountFragment accountFragment;

    /**
     * Time in milliseconds of the back press that last showed the quit toast; starting at 0 makes
     * the first press always show it.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLoadBefore() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this,30, null);
        supportFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {

        // After a recreation the manager has restored the tab fragments, each shown or hidden as
        // before: they are taken back, not added again.
        bookShelfFragment = (BookShelfFragment) supportFragmentManager.findFragmentByTag("BookShelfFragment");
        choicenessFragment = (ChoicenessFragment) supportFragmentManager.findFragmentByTag("ChoicenessFragment");
        accountFragment = (AccountFragment) supportFragmentManager.findFragmentByTag("AccountFragment");
        if (bookShelfFragment != null || choicenessFragment != null || accountFragment != null) {
            // Restored: the navigation brings its selected tab back itself.
        } else if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.SP_FIRSTAPP))){
            choicenessFragment = ChoicenessFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fragment, choicenessFragment, "ChoicenessFragment").commitAllowingStateLoss();
            // The selection listener is attached only further down, so this call just marks the
            // item and the fragment is added by hand above.
            bottomNavigation.setCurrentItem(1);
        }else {
            bookShelfFragment = BookShelfFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fragment, bookShelfFragment, "BookShelfFragment").commitAllowingStateLoss();
            bottomNavigation.setCurrentItem(0);
        }

        // Written on every creation after the check above, so a later fresh start opens the
        // bookshelf; only the emptiness of the value is ever tested.
        SPUtils.getInstance().put(Constant.SP_FIRSTAPP,"fistApp");

        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // Hiding each added tab before showing one keeps a single tab visible in the
                // shared container.
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                hideFragments(transaction);
                switch (menuItem.getItemId()) {
                    case R.id.item_news:
                        // Created lazily on first selection; the tag is the one initView looks up,
                        // so this instance is found again after recreation.
                        if (bookShelfFragment == null) {
                            bookShelfFragment = BookShelfFragment.newInstance();
                            transaction.add(R.id.fragment, bookShelfFragment, "BookShelfFragment");
                        } else {
                            transaction.show(bookShelfFragment);
                        }
                        break;
                    case R.id.item_lib:
                        if (choicenessFragment == null) {
                            choicenessFragment = ChoicenessFragment.newInstance();
                            transaction.add(R.id.fragment, choicenessFragment, "ChoicenessFragment");
                        } else {
                            transaction.show(choicenessFragment);
                        }
                        break;
                    case R.id.item_more:
                        if (accountFragment == null) {
                            accountFragment = AccountFragment.newInstance();
                            transaction.add(R.id.fragment, accountFragment, "AccountFragment");
                        } else {
                            transaction.show(accountFragment);
                        }
                        break;
                    default:
                }
                // commitAllowingStateLoss lets the switch go through even after state was saved,
                // at the cost of that switch not being restored.
                transaction.commitAllowingStateLoss();
                return true;
            }
        });

    }

    @Override
    protected void initData() {
        // A token already held means no login call is made.
        if (!TextUtils.isEmpty(Constant.TOKEN)){
            return;
        }
        ServerApi.getUserLogin().subscribe(new Observer<HttpResponse<LoginBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<LoginBean> loginBeanHttpResponse) {
                // Only code 1 counts as success; other codes and errors leave the token empty, so
                // the next creation of this activity tries again.
                if (loginBeanHttpResponse.getCode() == 1){
                    LoginBean data = loginBeanHttpResponse.getData();
                    // The token goes both to preferences and to the static Constant.TOKEN that
                    // other code checks. The event is [EB_LOGIN, new_user as text]; e.g. new_user
                    // 1 gives "1", which onMessageEvent treats as a new user.
                    SPUtils.getInstance().put(Constant.SP_TOKEN, data.getToken());
                    Constant.TOKEN = data.getToken();
                    EventBus.getDefault().post(new String[]{Constant.EB_LOGIN,String.valueOf(data.getNew_user())});
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Without a token a tap on the welfare image goes to login and leaves the images shown; with a
     * token both images are hidden before the task screen opens. The close image only hides both.
     */
    @OnClick({R.id.iv_f1_welfare, R.id.iv_f1_welfare_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_f1_welfare:
                if (TextUtils.isEmpty(Constant.TOKEN)){
                    startLoginActivity();
                }else {
                    ivF1Welfare.setVisibility(View.GONE);
                    ivF1WelfareClose.setVisibility(View.GONE);
                    startActivity(new Intent(MainActivity.this,TaskActivity.class));
                }

                break;
            case R.id.iv_f1_welfare_close:
                ivF1Welfare.setVisibility(View.GONE);
                ivF1WelfareClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On coming back to this activity the bookshelf and account tabs reload their data if they
     * exist; the choiceness tab is not reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (bookShelfFragment != null){
            bookShelfFragment.initData();
        }

        if (accountFragment != null){
            accountFragment.initData();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (bookShelfFragment != null) {
            transaction.hide(bookShelfFragment);
        }
        if (choicenessFragment != null) {
            transaction.hide(choicenessFragment);
        }
        if (accountFragment != null) {
            transaction.hide(accountFragment);
        }
    }




    /**
     * Events are String arrays with a tag at index 0 and a value at index 1, handled on the main
     * thread. EB_TOMAINTAB carries an item index as text, e.g. "2" becomes setCurrentItem(2);
     * EB_LOGIN carries the new_user flag posted by initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] data) {
        if (data[0].equals(Constant.EB_TOMAINTAB)){

            bottomNavigation.setCurrentItem(Integer.parseInt(data[1]));

        }else if (data[0].equals(Constant.EB_LOGIN)){

            if (data[1].equals("1")){
                DialogInvitationView dialogInvitationView = new DialogInvitationView(this);
                // A successful invitation binding passes its result on to a second dialog built
                // from it.
                dialogInvitationView.setDialogInvitationListener(new DialogInvitationView.DialogInvitationListener() {
                    @Override
                    public void onSuc(BindInvitationBean resultBean) {
                        DialogBookLinkView dialogBookLinkView = new DialogBookLinkView(MainActivity.this,resultBean);
                        dialogBookLinkView.showDialog();
                    }
                });
                dialogInvitationView.showDialog();
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms. A press at 10000 with firstTime 0 gives 10000
        // > 2000, so the toast shows and firstTime becomes 10000; a press at 11500 gives 1500, so
        // App.closeAll runs and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showShort(getString(R.string.main_quit));
                firstTime = secondTime;
                return true;
            } else{
                App.closeAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initLoadBefore, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
