package com.calrorio.read.api;

/**
 * 接口地址
 */
public final class URLConstans {
    /**
     * Every endpoint below is this base plus a relative path. The base ends with "/" and no path
     * starts with one, so "book/info" becomes ".../api/book/info" with a single slash between
     * parts. A path given a leading "/" would produce a double slash. The base is read once, when
     * this class is first loaded: the system property "api.base" (also ending with "/") when it is
     * set, else the address below. So these fields are not compile-time constants, and callers
     * always read the base in use.
     */
    private static final String BASELOCAURL = System.getProperty("api.base", "https://api.bookapp.example/api/");
    /**
     * 开屏广告图片
     */
    public static final String SLIDES = BASELOCAURL + "fun/init";
    /**
     * 设备号登录/注册
     */
    public static final String USERLOGINBYDEVICEID = BASELOCAURL + "user/loginByDeviceId";
    /**
     * 绑定邀请码
     */
    public static final String USERBINDINVITE = BASELOCAURL + "user/bindInvite";
    /**
     * 判断是否是绑定用户
     */
    public static final String USERCHECKISBIND = BASELOCAURL + "user/checkIsBind";
    /**
     * 最佳选择:频道
     */
    public static final String BESTCHOICEGETCHANNEL = BASELOCAURL + "bestchoice/getChannel";
    /**
     * 最佳选择:列表
     */
    public static final String BESTCHOICELIST = BASELOCAURL + "bestchoice/list";
    /**
     * 最佳选择:加载更多列表
     */
    public static final String BESTCHOICELISTMORE = BASELOCAURL + "bestchoice/list/more";

    /**
     * 导航
     */
    public static final String BOOKSTACKNAVIGATION = BASELOCAURL + "bookStack/navigation";
    /**
     * 排行榜
     */
    public static final String BOOKSTACKRANKINGLIST = BASELOCAURL + "bookStack/rankingList";
    /**
     * 综合列表
     */
    public static final String BOOKSTACKLIST = BASELOCAURL + "bookStack/list";
    /**
     * 分享信息
     */
    public static final String FUNSHAREINFO = BASELOCAURL + "fun/shareInfo";
    /**
     * 分享完成回调
     */
    public static final String FUNSHAREFIN = BASELOCAURL + "fun/shareFin";
    /***********************************************社区*******************************************/

    /**
     * 书籍评论列表
     */
    public static final String BOOKCOMMENTCOMMENTLIST = BASELOCAURL + "book/comment/commentList";
    /**
     * 点赞
     */
    public static final String BOOKCOMMENTLIKE = BASELOCAURL + "book/comment/like";
    /**
     * 评论信息
     */
    public static final String BOOKCOMMENTINFO = BASELOCAURL + "book/comment/info";
    /**
     * 发表评论
     */
    public static final String BOOKCOMMENTADD = BASELOCAURL + "book/comment/add";
    /***********************************************社区END*******************************************/

    /***********************************************订阅系统*******************************************/

    /**
     * 自动订阅
     */
    public static final String BOOKAUTOPAID = BASELOCAURL + "book/autoPaid";

    /***********************************************订阅系统*******************************************/

    /***********************************************用户系统*******************************************/
    /**
     * 登录接口
     */
    public static final String USERLOGIN = BASELOCAURL + "user/login";
    /**
     * 微信登录接口
     */
    public static final String USERWECHATLOGIN = BASELOCAURL + "user/wechatLogin";
    /**
     * 绑定用户邮箱
     */
    public static final String USERBINDUSEREMAIL = BASELOCAURL + "user/bindUserEmail";
    /**
     * 最近阅读书籍
     */
    public static final String USERLASTREAD = BASELOCAURL + "user/lastRead";
    /**
     * 设置密码
     */
    public static final String USERSETPWD = BASELOCAURL + "user/setPwd";
    /**
     * 更新用户信息
     */
    public static final String USERUPDINFO = BASELOCAURL + "user/updInfo";

    /**
     * 获取用户信息
     */
    public static final String USERMYINFO = BASELOCAURL + "user/myInfo";

    /**
     * 获取记录
     */
    public static final String USERGETRECORD = BASELOCAURL + "user/getRecord";
    /**
     * 我的页面数据
     */
    public static final String USERMY = BASELOCAURL + "user/my";
    /**
     * 查询余额
     */
    public static final String USERPAID = BASELOCAURL + "user/paid";

    /**
     * 发送验证码
     */
    public static final String USERSENDCODE = BASELOCAURL + "user/sendcode";
    /***********************************************用户系统 END*******************************************/

    /***********************************************任务系统************************************************/
    /**
     * 任务列表
     */
    public static final String TASKLIST = BASELOCAURL + "task/list";
    /**
     * 完成任务接口
     */
    public static final String TASKFINISH = BASELOCAURL + "task/finish";
    /***********************************************任务系统END****************************************/

    /***********************************************检索****************************************/
    /**
     * 搜索页数据
     */
    public static final String SEARCHBOOKSEARCH = BASELOCAURL + "searchBook/search";
    /**
     * 搜索列表
     */
    public static final String SEARCHBOOKSEARCHLIST = BASELOCAURL + "searchBook/searchList";
    /***********************************************检索END****************************************/

    /**
     * 立即购买
     */
    public static final String SHOPPURCHASE = BASELOCAURL + "shop/purchase";

    /***********************************************商店START****************************************/
    /**
     * 商品列表
     */
    public static final String SHOPLIST = BASELOCAURL + "shop/list";
    /**
     * 商品详情
     */
    public static final String SHOPDETAILS = BASELOCAURL + "shop/details";
    /**
     * 支付接口配置
     */
    public static final String SHOPPAYCONFIG = BASELOCAURL + "shop/payConfig";
    /**
     * 购买记录
     */
    public static final String SHOPPURCHASERECORD = BASELOCAURL + "shop/purchaseRecord";
    /**
     * Google Play 支付校验
     */
    public static final String SHOPGOOGLEPLAYCHECK = BASELOCAURL + "shop/googlePlayCheck";

    /***********************************************商店END****************************************/
    //书籍信息接口
    public static final String BOOKINFO = BASELOCAURL + "book/info";

    //加载所有章节接口
    public static final String BOOKCHAPTERS = BASELOCAURL + "book/chapters";

    //阅读页内容接口
    public static final String BOOKCONTENT = BASELOCAURL + "book/content";
    /**
     * 书架的数据
     */
    public static final String BOOKSHELF = BASELOCAURL + "book/shelf";

    /***
     * 书籍详情接口
     */
    public static final String BOOKDETAIL = BASELOCAURL + "book/detail";

    /**
     * 签到
     */
    public static final String BOOKSIGN = BASELOCAURL + "book/sign";
    /**
     * 查询订阅信息接口
     */
    public static final String BOOKPAID = BASELOCAURL + "book/paid";
    /***
     * 书架添加
     */
    public static final String BOOKSHELFADD = BASELOCAURL + "book/shelf/add";

    /**
     *  书架删除
     */
    public static final String BOOKSHELFDEL = BASELOCAURL + "book/shelf/del";
}
