/*
 * Runs the book-reading screen: a PageView whose PageLoader draws pages, a chapter-list drawer,
 * and menus for background, page-turn mode, font size, night mode, comments and sharing.
 * initLoadBefore reads the saved reader settings, initView wires the listeners, and initData asks
 * ReadPresenter for the book, whose reply reaches setBookInfo and opens it in the loader. When the
 * loader asks for chapters through onLoadChapter, initLoadChapters fetches the missing ones in
 * order, writes them to cache files and into mContentList, and calls finishChapters. A purchase, a
 * recharge or a login clears the cache and reloads only the current chapter.
 */
package com.calrorio.read.ui.read;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BookContentBean;
import com.calrorio.read.mode.bean.BookInfoBean;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.bean.ReadBgBean;
import com.calrorio.read.mode.bean.ShareInfoBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.ReadContract;
import com.calrorio.read.mode.presenter.ReadPresenter;
import com.calrorio.read.ui.activity.CommentActivity;
import com.calrorio.read.ui.adapter.ChapterListAdapter;
import com.calrorio.read.ui.adapter.ReadBgAdapter;
import com.calrorio.read.ui.dialog.DialogAddShelfView;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.utils.ShareUtil;
import com.calrorio.read.utils.SystemUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：阅读页面
 * 功能：书籍阅读
 */
public class ReadActivity extends BaseActivtiy<ReadPresenter> implements ReadContract.View,CancelAdapt {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.pageview)
    PageView pageView;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    @BindView(R.id.rb_fangzhen)
    RadioButton rbFangZhen;
    @BindView(R.id.rb_fugai)
    RadioButton rbFuGai;
    @BindView(R.id.rb_wu)
    RadioButton rbWu;
    @BindView(R.id.tv_word_size)
    TextView tvWordSize;
    @BindView(R.id.tv_btm_night)
    TextView tvBtmNight;
    @BindView(R.id.rg_fanye)
    RadioGroup rgFanye;
    @BindView(R.id.ll_mulu)
    LinearLayout llMulu;
    @BindView(R.id.ll_toolbar)
    RelativeLayout llToolbar;
    @BindView(R.id.ll_drawerLayout)
    LinearLayout llDrawerLayout;

    /**
     * Read with getIntExtra in initLoadBefore; an intent without this extra gives book id 0.
     */
    public static final String BOOKID = "bookid";//传入的书籍ID（Integer）
    public final static String AUTU_PAID = "aotu_paid";//传入的是否是自动订阅

    private int mBookId; //书籍id
    private LoadingDialog loadingDialog;

    private BookInfoBean mBookInfoBean;//书籍信息

    private boolean isNightMode = false; //是否夜间

    /**
     * Filled once in initReadBg with one entry per colour in readBgArray; the opt flag marks the
     * single selected entry.
     */
    private List<ReadBgBean> readBgBeanList = new ArrayList<>(); //阅读背景的颜色数据的集合
    private ChapterListAdapter chapterListAdapter;//目录适配器
    private ReadBgAdapter readBgAdapter;
    private LinearLayoutManager mLayoutManager;
    private PageLoader pageLoader;//加载器
    /**
     * Keyed by chapter id and passed to the page loader in initView; initLoadChapters fills it and
     * setBookPaid, onMessageEvent and onDestroy clear it.
     */
    private HashMap<Integer, BookContentBean> mContentList = new HashMap<>();       //章节集合
    private ReadSettingManager readSettingManager;              //阅读设置的配置文件

    //阅读背景色数组
    private int[] readBgArray = new int[]{
            R.color.read_bg_1,
            R.color.read_bg_2,
            R.color.read_bg_3,
            R.color.read_bg_4,
            R.color.read_bg_5,
    };
    //阅读背景索引数组
    private int[] settingBgArray = {0, 1, 2, 3, 4};

    /**
     * Left null until the first toggleMenu call, when initMenuAnim loads all four.
     */
    private Animation mTopInAnim, mTopOutAnim, mBottomInAnim, mBottomOutAnim;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initLoadBefore() {
        SystemUtil.setStatusBarFullTransparent(this);//透明、状态栏
        SystemUtil.StatusBarLightMode(this);        //黑色字体
        initTopMenu();                                                  //自定义的toolbar
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        // The statistic events below record the settings the reader opens with.
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        readSettingManager = ReadSettingManager.getInstance();
        isNightMode = readSettingManager.isNightMode();

        // Stored page modes 0, 1 and 3 match the indexes the radio group listener in initView
        // passes back to setPageMode; any other stored value leaves all three buttons unchecked.
        switch (readSettingManager.getPageMode()) {
            case 0:
                TdStatistic.onEvent(TdStatistic.READ_FY_MODE, "仿真");
                rbFangZhen.setChecked(true);
                break;
            case 1:
                TdStatistic.onEvent(TdStatistic.READ_FY_MODE, "覆盖滑动");
                rbFuGai.setChecked(true);
                break;
            case 3:
                TdStatistic.onEvent(TdStatistic.READ_FY_MODE, "无");
                rbWu.setChecked(true);
                break;
        }

        // The size shown in tvWordSize is what the font buttons in onClick parse and step, so it
        // must start at the stored size.
        int size = readSettingManager.getTextSize();
        tvWordSize.setText(size + "");

        TdStatistic.onEvent(TdStatistic.READ_FONTSIZE, size + "SP");
    }


    @Override
    protected void initView() {
        mPresenter = new ReadPresenter();
        // The loader is created before initReadBg and the listeners below, all of which call into
        // it.
        pageLoader = pageView.getPageLoader(this, mContentList);
        initReadBg();
        // setCategory creates chapterListAdapter, so it must run before the item click listener is
        // set on it just below.
        setCategory();
        toggleNightMode();

        chapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row position is used as the loader's chapter index, which holds because
                // setBookInfo gives the same chapter list to the adapter and to the loader.
                onDrawerClose();
                hideReadMenu();
                pageLoader.skipToChapter(position);
            }
        });

        // Locked closed, the drawer cannot be opened by a swipe; it opens only through
        // onDrawerOpen from the catalog button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                drawerLayout.setClickable(true);
                onDrawerOpen();
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                onDrawerClose();

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                toggleMenu();
            }

            @Override
            public boolean onTouch() {
                // Returns false when this touch only closed the open menus, and true when no menu
                // was showing.
                return !hideReadMenu();
            }

            @Override
            public void expense() {
                // Without a token the reader is sent to log in. If the chapter button text
                // contains the recharge string, the pay page opens; otherwise the current chapter
                // is bought with the loader's auto-pay flag. A null chapterBtn does nothing.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    if (pageLoader.chapterBtn != null) {
                        //充值
                        if (pageLoader.chapterBtn.contains(getString(R.string.read_tv_chongzhi))) {
                            startPayActivity();
                        } else {
                            mPresenter.getBookPaid(pageLoader.getChapterId(), pageLoader.getAutoPaid());
                        }
                    }
                }
            }
        });

        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onLoadChapter(List<ChapterBean> chapters, int pos) {
                // The loader passes the chapters whose content it needs; pos is not needed for the
                // fetch.
                initLoadChapters(chapters);
            }

            @Override
            public void onChapterChange(int pos) {
            }
        });
        rgFanye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0, so rb_fangzhen and any unknown id both select page mode 0.
                int index = 0;
                switch (checkedId) {
                    case R.id.rb_fangzhen:
                        break;
                    case R.id.rb_fugai:
                        index = 1;
                        break;
                    case R.id.rb_wu:
                        index = 3;
                        break;
                }
                pageLoader.setPageMode(index);
            }
        });
    }

    /**
     * 设置透明状态栏
     */
    private void initTopMenu() {
        // The status bar is made transparent in initLoadBefore, so the toolbar and the catalog
        // header are pushed down by its height to stay clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            llMulu.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    private void initLoadChapters(final List<ChapterBean> chapters) {

        List<Observable<HttpResponse<BookContentBean>>> observables = new ArrayList<>();

        for (int i = 0; i < chapters.size(); i++) {
            // A chapter counts as ready only if it is both in mContentList and cached on disk.
            // Example: with three chapters where only the first is ready, finishChapters runs once
            // at once and two requests are queued.
            BookContentBean bookContentBean = mContentList.get(chapters.get(i).getChapterid());
            if (bookContentBean != null &&
                    FileUtils.isChapterCached(mBookId,
                            chapters.get(i).getChapterid(),
                            chapters.get(i).getSubhead())) {
                finishChapters();
            } else {
                observables.add(ServerApi.getBookContent(mBookId, chapters.get(i).getChapterid()));
            }
        }

        // concat subscribes to the requests one after another in list order, on the io thread, and
        // delivers each result on the main thread. The first failure ends the chain, so later
        // chapters are not fetched, and errorChapters is called. An empty list completes without
        // calling either consumer. Leaving the page (onDestroy) disposes the chain.
        Observable.concat(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResponse<BookContentBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HttpResponse<BookContentBean>>() {
                    @Override
                    public void accept(HttpResponse<BookContentBean> response) throws Exception {

                        // Code 1 marks the matching chapter as paid in the catalog, then pushes
                        // the updated list to the loader and redraws the rows.
                        if (response.getCode() == 1) {
                            for (int i = 0; i < chapterListAdapter.getData().size(); i++) {
                                if (chapterListAdapter.getData().get(i).getChapterid() == response.getData().getChapterid()) {
                                    chapterListAdapter.getData().get(i).setIs_paid(1);
                                }
                            }
                            pageLoader.setChapterList(chapterListAdapter.getData());
                            chapterListAdapter.notifyDataSetChanged();
                        }

                        BookContentBean contentBean = response.getData();
                        // The file and the map entry are both written before finishChapters, so
                        // the chapter is in place when the loader opens it.
                        FileIOUtils.writeFileFromString(FileUtils.getBookContentFile(mBookId, contentBean.getChapterid(), contentBean.getSubhead()), contentBean.getContent());

                        mContentList.put(contentBean.getChapterid(), contentBean);
                        finishChapters();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorChapters();
                    }
                });


    }

    /**
     * 初始化背景色集合及点击事件
     */
    private void initReadBg() {
        // The entry whose index equals the stored background theme starts as selected.
        for (int i = 0; i < readBgArray.length; i++) {
            ReadBgBean readBgBean = new ReadBgBean();
            if (i == readSettingManager.getReadBgTheme()) {
                readBgBean.setOpt(true);
            } else {
                readBgBean.setOpt(false);
            }
            readBgBean.setItemColor(readBgArray[i]);
            readBgBeanList.add(readBgBean);
        }

        // Five columns put all five colours on one row.
        rvBg.setLayoutManager(new GridLayoutManager(this, 5));
        readBgAdapter = new ReadBgAdapter(readBgBeanList);
        rvBg.setAdapter(readBgAdapter);

        readBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Backgrounds cannot be changed in night mode; a toast is shown and the selection
                // stays unchanged.
                if (isNightMode) {
                    ToastUtils.showShort(R.string.read_tv_msg);
                    return;
                }
                // Every flag is cleared before the tapped one is set, which keeps exactly one
                // entry selected.
                for (int i = 0; i < readBgBeanList.size(); i++) {
                    readBgBeanList.get(i).setOpt(false);
                }
                readBgBeanList.get(position).setOpt(true);
                readBgAdapter.notifyDataSetChanged();

                // settingBgArray maps an adapter position to a theme index, for example position 2
                // to theme 2.
                pageLoader.setBgColor(settingBgArray[position]);
            }
        });
    }

    private void setCategory() {
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; setBookInfo supplies the chapters.
        chapterListAdapter = new ChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
    }

    private void toggleNightMode() {
        // The button shows the mode a tap will switch to: in night mode it carries the daytime
        // text, and the other way round.
        if (isNightMode) {
            tvBtmNight.setText(getString(R.string.read_tv_rijian));
            TdStatistic.onEvent(TdStatistic.READ_NIGHT_MODE, "日间");

        } else {
            tvBtmNight.setText(getString(R.string.read_tv_yejian));
            TdStatistic.onEvent(TdStatistic.READ_NIGHT_MODE, "夜间");

        }
    }

    @Override
    protected void initData() {
        // The presenter's reply arrives in setBookInfo.
        mPresenter.getReadBody(mBookId);//请求的传入需要查找的书ID
    }


    @OnClick({R.id.tv_btm_comment, R.id.tv_btm_mulu, R.id.tv_btm_night, R.id.tv_toolbar, R.id.tv_toolbar_share,R.id.tv_word_jia,R.id.tv_word_jian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btm_comment:
                //评论
                if (mBookInfoBean == null) {
                    return;
                }
                TdStatistic.onEvent(TdStatistic.READ_COMMENT_CLICK);
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra(CommentActivity.BOOKID, mBookId);
                intent.putExtra(CommentActivity.GRADE, mBookInfoBean.getUser_grade());
                startActivity(intent);
                break;
            case R.id.tv_btm_mulu:
                TdStatistic.onEvent(TdStatistic.READ_CATALOG_CLICK);
                // The bounds check stops the highlight and scroll when the loader's position is
                // past the loaded list. The current row is scrolled to screenHeight/2 - 100dp from
                // the top, for example 960 - 300 = 660 px on a 1920 px screen at density 3. The
                // drawer opens either way.
                if (recyclerView != null && pageLoader.getChapterPos() < chapterListAdapter.getData().size()) {
                    chapterListAdapter.setCheckTextColor(pageLoader.getChapterPos() + "");
                    if (mLayoutManager != null && mLayoutManager instanceof LinearLayoutManager) {
                        mLayoutManager.scrollToPositionWithOffset(pageLoader.getChapterPos(), ScreenUtils.getScreenHeight()/2-SizeUtils.dp2px(100));
                    }
                    chapterListAdapter.notifyDataSetChanged();
                }
                onDrawerOpen();
                break;
            case R.id.tv_btm_night:
                TdStatistic.onEvent(TdStatistic.READ_SETTING_CLICK);
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                // The loader is told the new mode before the button label is refreshed.
                pageLoader.setNightMode(isNightMode);
                toggleNightMode();
                break;
            case R.id.tv_toolbar:
                onBackPressed();
                break;
            case R.id.tv_toolbar_share:
                TdStatistic.onEvent(TdStatistic.READ_SHARED_CLICK);
                // Sharing needs a login token; the presenter's reply reaches setShareInfo.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                mPresenter.getShareInfo(1,mBookId);
                break;
            case R.id.tv_word_jia:
                // Font size stays within 14 to 22 sp: at 22, pressing plus gives 23, which only
                // shows a toast, and at 14, pressing minus gives 13, which does the same.
                int size = Integer.valueOf(tvWordSize.getText().toString()) + 1;
                if (size > 22) {
                    ToastUtils.showShort(R.string.read_tv_font_big);
                } else {
                    tvWordSize.setText(size + "");
                    pageLoader.setTextSize(size);
                }

                break;

            case R.id.tv_word_jian:
                int smallerSize = Integer.valueOf(tvWordSize.getText().toString()) - 1;
                if (smallerSize < 14) {
                    ToastUtils.showShort(R.string.read_tv_font_little);
                } else {
                    tvWordSize.setText(smallerSize + "");
                    pageLoader.setTextSize(smallerSize);
                }
                break;
        }
    }

    private void onDrawerOpen() {
        drawerLayout.openDrawer(llDrawerLayout);
    }

    private void onDrawerClose() {
        drawerLayout.closeDrawer(llDrawerLayout);
    }

    @Override
    public void setBookInfo(BookInfoBean bookInfo, List<ChapterBean> chapterBeans) {

        // Stored for the comment button, onBackPressed and the add-to-shelf dialog.
        mBookInfoBean = bookInfo;
        pageLoader.setBookInfo(bookInfo);

        // The adapter and the loader get the same chapter list, which keeps a row position equal
        // to the loader's chapter position.
        chapterListAdapter.setNewData(chapterBeans);

        pageLoader.openBook(chapterBeans, mBookId);

    }

    @Override
    public void setBookPaid(String msg) {
        // The in-memory map and the cache directory are cleared so that the paid chapter is
        // fetched again instead of the cached copy. Only the chapter at the loader's current
        // position is reloaded.
        mContentList.clear();
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        List<ChapterBean> chapterBeans = new ArrayList<ChapterBean>();
        chapterBeans.add(chapterListAdapter.getData().get(pageLoader.getChapterPos()));
        // mStatus is set to STATUS_LOADING before loading because finishChapters and errorChapters
        // only act while getPageStatus() is STATUS_LOADING.
        pageLoader.mStatus = PageLoader.STATUS_LOADING;
        initLoadChapters(chapterBeans);
    }

    @Override
    public void onSubscribe() {
        // Shown and dismissed around presenter requests as the presenter signals them.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        // Has an effect only while a chapter is loading; see errorChapters.
        errorChapters();
    }

    @Override
    public void setShareInfo(ShareInfoBean bean) {
        ShareUtil.share(bean);
    }

    /**
     * 上下菜单显示时将其隐藏
     */
    private boolean hideReadMenu() {
        // Returns true only when the menus were showing and this call hid them.
        if (llToolbar.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return true;
        }
        return false;
    }

    /**
     * 显示或隐藏上下菜单
     */
    private void toggleMenu(){
        // The toolbar's visibility decides the state of both menus. When hiding, the out
        // animations start before the views are set to GONE; when showing, the views are made
        // visible before the in animations start.
        initMenuAnim();

        if (llToolbar.getVisibility() == View.VISIBLE) {
            //关闭
            llToolbar.startAnimation(mTopOutAnim);
            llBtm.startAnimation(mBottomOutAnim);
            llToolbar.setVisibility(View.GONE);
            llBtm.setVisibility(View.GONE);
        } else {
            llToolbar.setVisibility(View.VISIBLE);
            llBtm.setVisibility(View.VISIBLE);
            llToolbar.startAnimation(mTopInAnim);
            llBtm.startAnimation(mBottomInAnim);
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // Loads the animations once; later calls return at once.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //设置动画执行的时间
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * This can run several times per load, once per cached chapter and once per fetched response.
     * Only calls made while the page status is STATUS_LOADING open the chapter.
     */
    public void finishChapters() {
        //1：加载中
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            pageLoader.openChapter();
        }
    }

    /**
     * Like finishChapters, this acts only while the loader is in STATUS_LOADING, so a failure that
     * arrives after a chapter has opened does nothing.
     */
    public void errorChapters() {
        //1：加载中
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            pageLoader.chapterError();
        }
    }


    /**
     * Receives String[] events on the main thread. When the first element equals either of the two
     * fixed texts, the same full reload as in setBookPaid runs for the current chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] data) {
        if (data[0].equals("充值成功") || data[0].equals("登陆成功")) {
            mContentList.clear();
            FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
            List<ChapterBean> chapterBeans = new ArrayList<ChapterBean>();
            chapterBeans.add(chapterListAdapter.getData().get(pageLoader.getChapterPos()));
            pageLoader.mStatus = PageLoader.STATUS_LOADING;
            initLoadChapters(chapterBeans);
        }
    }

    /**
     * Choice 0 adds the book through the presenter; any other choice only logs. Both choices set
     * is_shelf to 1 before calling onBackPressed, so that call skips the dialog and leaves the
     * page.
     */
    private void initAddShelfDialog() {
        final DialogAddShelfView dialogAddShelfView = new DialogAddShelfView(this);
        dialogAddShelfView.setDialogAddShelfListener(new DialogAddShelfView.DialogAddShelfListener() {
            @Override
            public void onAddShelfListener(int index) {
                //0:添加 其他:取消
                if (index == 0) {//加入书架
                    TdStatistic.onEvent(TdStatistic.READ_DIALOG_SAVE_CLICK);
                    mPresenter.getBookShelfAdd(mBookId);
                } else {
                    TdStatistic.onEvent(TdStatistic.READ_DIALOG_CANCEL_CLICK);
                }
                mBookInfoBean.setIs_shelf(1);
                dialogAddShelfView.dismiss();
                onBackPressed();
            }
        });
        dialogAddShelfView.showDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saves the reading position each time the page leaves the foreground.
        pageLoader.saveRecord();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // The add-to-shelf prompt appears only when the book info has loaded, the book is not on
        // the shelf and a login token exists; otherwise the page closes normally.
        if (mBookInfoBean!= null && mBookInfoBean.getIs_shelf() == 0 && !TextUtils.isEmpty(Constant.TOKEN)) {
            initAddShelfDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus reloads from reaching this page. The chapter cache
        // directory is removed and the map is cleared and nulled, so no chapter content is kept
        // after the page is destroyed.
        EventBus.getDefault().unregister(this);
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        mContentList.clear();
        mContentList = null;
        pageView = null;
        super.onDestroy();
    }
}
