/*
 * Wraps each backend endpoint of the reading app in a static method that returns an RxJava
 * Observable of the parsed reply. Every method follows the same path. It fills an OkGo HttpParams
 * with the request fields and builds a Gson TypeToken for the full generic reply type. It then
 * hands the HTTP method, a URLConstans endpoint and those two objects to RxUtil.request. Replies
 * that carry data are typed HttpResponse of a bean or list, while status-only calls use
 * SimpleResponse of Void. The class keeps no fields, so calls share no state and need no fixed
 * order.
 */
package com.calrorio.read.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calrorio.read.mode.bean.AccountBean;
import com.calrorio.read.mode.bean.BindInvitationBean;
import com.calrorio.read.mode.bean.BookContentBean;
import com.calrorio.read.mode.bean.BookInfoBean;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.BookRoomDrawerBean;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.mode.bean.ChoicenessChannelBean;
import com.calrorio.read.mode.bean.CommentBean;
import com.calrorio.read.mode.bean.CommentReplyBean;
import com.calrorio.read.mode.bean.DetailsBean;
import com.calrorio.read.mode.bean.IntefralSpBean;
import com.calrorio.read.mode.bean.IntegralBean;
import com.calrorio.read.mode.bean.IntegralDetailBean;
import com.calrorio.read.mode.bean.LoginBean;
import com.calrorio.read.mode.bean.PayConfigBean;
import com.calrorio.read.mode.bean.SearchListBean;
import com.calrorio.read.mode.bean.ShareInfoBean;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.bean.TaskBean;
import com.calrorio.read.mode.bean.UpdateInfoBean;
import com.calrorio.read.mode.bean.UserRecordBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.utils.RxUtil;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class ServerApi {
    /**
     * 精选频道
     **/
    public static Observable<HttpResponse<List<ChoicenessChannelBean>>> getChoicenessChannel() {
        // The trailing braces create an anonymous subclass of TypeToken, which its protected
        // constructor requires. The subclass keeps the generic argument that erasure would
        // otherwise drop, so getType yields HttpResponse of List of ChoicenessChannelBean. The
        // parser can then build each element as a bean rather than a plain map.
        Type type = new TypeToken<HttpResponse<List<ChoicenessChannelBean>>>() {
        }.getType();
        // No HttpParams are passed here, so this uses the three-argument form of RxUtil.request,
        // as every call without request fields does.
        return RxUtil.request(HttpMethod.GET, URLConstans.BESTCHOICEGETCHANNEL, type);
    }

    /**
     * 精选主体
     **/
    public static Observable<HttpResponse<ChoicenessBean>> getChoicenessBody(int channel) {
        // A fresh HttpParams per call keeps one request's fields from leaking into another.
        HttpParams params = new HttpParams();
        // The channel value is sent unchanged; this method puts no limit on its range.
        params.put("channel", channel);
        Type type = new TypeToken<HttpResponse<ChoicenessBean>>() {
        }.getType();
        // A GET, so OkGo places the params in the URL query string rather than in a body.
        return RxUtil.request(HttpMethod.GET, URLConstans.BESTCHOICELIST, type, params);
    }

    /**
     * 排行榜
     **/
    public static Observable<HttpResponse<BookListBean>> getRankingBody(int channel) {
        HttpParams params = new HttpParams();
        params.put("channel", channel);
        // Same reply type as the search, history, subscription, library and more-choices listings,
        // all typed BookListBean.
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKSTACKRANKINGLIST, types, params);
    }

    /**
     * 验证码
     **/
    public static Observable<SimpleResponse<Void>> getVCode(String email) {
        HttpParams params = new HttpParams();
        params.put("email", email);
        // Void marks a reply read only for its status, with no data payload to parse.
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.USERSENDCODE, types, params);
    }

    /**
     * 登录
     **/
    public static Observable<HttpResponse<LoginBean>> getLogin(String email, String code, String password) {
        HttpParams params = new HttpParams();
        params.put("email", email);
        // TextUtils.isEmpty treats null and "" alike, so exactly one credential is sent. For
        // example, an empty or null code sends email plus password. A code of "1234" sends email
        // plus code, and the password argument is dropped.
        if (TextUtils.isEmpty(code))
            params.put("password", password);
        else
            params.put("code", code);
        Type types = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        // POST, so the email and credential travel in the request body instead of the URL.
        return RxUtil.request(HttpMethod.POST, URLConstans.USERLOGIN, types, params);
    }

    /**
     * 微信登录
     **/
    public static Observable<HttpResponse<LoginBean>> getOtherLogin(String username, String sex, String openid, String image) {
        // All four fields are put on every call, even when a value is empty; nothing here filters
        // them.
        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("sex", sex);
        params.put("openid", openid);
        params.put("image", image);
        Type types = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERWECHATLOGIN, types, params);
    }

    /**
     * 设置密码
     **/
    public static Observable<SimpleResponse<Void>> getPwd(String password) {
        HttpParams params = new HttpParams();
        // Only the new password is sent; this method adds no current password or email.
        params.put("password", password);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERSETPWD, types, params);
    }

    /**
     * 账户
     **/
    public static Observable<HttpResponse<AccountBean>> getAccountBody() {
        Type types = new TypeToken<HttpResponse<AccountBean>>() {
        }.getType();
        // Takes no arguments, so the endpoint alone decides which account data comes back.
        return RxUtil.request(HttpMethod.GET, URLConstans.USERMY, types);
    }

    /**
     * 修改用户信息获取信息
     **/
    public static Observable<HttpResponse<UpdateInfoBean>> getUpdateUserInfo() {
        Type types = new TypeToken<HttpResponse<UpdateInfoBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.USERMYINFO, types);
    }

    /**
     * 保存用户信息
     **/
    public static Observable<SimpleResponse<Void>> getSaveUserInfo(String username, int sex, File image, String name, String tel, String address, String area) {
        // Every text field is put on each call, whether or not it changed.
        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("sex", sex);
        params.put("name", name);
        params.put("tel", tel);
        params.put("address", address);
        params.put("area", area);
        // The image is attached only when a file is given. A File value goes into HttpParams as a
        // file part, which OkGo uploads as multipart, while a null image leaves the field out
        // entirely.
        if (image != null)
            params.put("image", image);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERUPDINFO, types, params);
    }

    /**
     * 书架
     **/
    public static Observable<HttpResponse<BookShelfBean>> getBookShelf() {
        Type types = new TypeToken<HttpResponse<BookShelfBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKSHELF, types);
    }

    /**
     * 书架删除
     **/
    public static Observable<SimpleResponse<Void>> getBookShelfDel(String articleid) {
        HttpParams params = new HttpParams();
        // Takes the book id as a String, unlike getBookShelfAdd, which takes an int; both send it
        // under the key articleid.
        params.put("articleid", articleid);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFDEL, types, params);
    }

    /**
     * 详情主体
     **/
    public static Observable<HttpResponse<DetailsBean>> getDetailsBody(int articleid) {
        HttpParams params = new HttpParams();
        // Uses the same articleid key as the shelf, chapter and content calls.
        params.put("articleid", articleid);
        Type types = new TypeToken<HttpResponse<DetailsBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKDETAIL, types, params);
    }

    /**
     * 点赞
     **/
    public static Observable<SimpleResponse<Void>> getCommentLike(int pid, int type) {
        HttpParams params = new HttpParams();
        // Both values are sent unchanged; there is no check here on which type values are allowed.
        params.put("pid", pid);
        params.put("type", type);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKCOMMENTLIKE, types, params);
    }

    /**
     * 评论
     */
    public static Observable<HttpResponse<CommentBean>> getComment(int articleid, int page) {
        HttpParams params = new HttpParams();
        params.put("articleid", articleid);
        // The page number is passed straight through; whether counting starts at 0 or 1 is not set
        // here.
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<CommentBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKCOMMENTCOMMENTLIST, types, params);
    }

    /**
     * 回复
     */
    public static Observable<HttpResponse<CommentReplyBean>> getCommentReply(int pid) {
        HttpParams params = new HttpParams();
        // Sends pid alone, with no articleid.
        params.put("pid", pid);
        Type types = new TypeToken<HttpResponse<CommentReplyBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKCOMMENTINFO, types, params);
    }

    /**
     * 书架添加
     **/
    public static Observable<SimpleResponse<Void>> getBookShelfAdd(int bookArticleId) {
        HttpParams params = new HttpParams();
        // The parameter bookArticleId is sent under the shared key articleid.
        params.put("articleid", bookArticleId);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFADD, types, params);
    }

    /**
     * 目录
     **/
    public static Observable<HttpResponse<List<ChapterBean>>> getChapterListBody(int bookId) {
        HttpParams params = new HttpParams();
        // bookId is sent under articleid, the same key the detail and shelf calls use for a book.
        params.put("articleid", bookId);
        Type types = new TypeToken<HttpResponse<List<ChapterBean>>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKCHAPTERS, types, params);
    }

    /**
     * 获取书籍内容
     */
    public static Observable<HttpResponse<BookContentBean>> getBookContent(int bookId, int chapter_id) {
        HttpParams params = new HttpParams();
        params.put("articleid", bookId);
        // Both ids are required: the book goes under articleid and chapter_id under chapterid.
        params.put("chapterid", chapter_id);
        Type types = new TypeToken<HttpResponse<BookContentBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKCONTENT, types, params);
    }

    /**
     * 购买章节
     **/
    public static Observable<SimpleResponse<Void>> getBookPaid(int chapterid, int auto_Paid) {
        HttpParams params = new HttpParams();
        params.put("chapterid", chapterid);
        // The Java name auto_Paid maps to the lowercase key auto_paid; the int goes through as
        // given.
        params.put("auto_paid", auto_Paid);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKPAID, types, params);
    }

    /**
     * 签到
     */
    public static Observable<HttpResponse<SignBean>> getSign() {
        Type types = new TypeToken<HttpResponse<SignBean>>() {
        }.getType();
        // A POST with no params, so it uses the three-argument request form.
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSIGN, types);
    }

    /**
     * 是否自动购买
     */
    public static Observable<SimpleResponse<Void>> getBookAutoPaId(int articleId, int type) {
        HttpParams params = new HttpParams();
        params.put("articleid", articleId);
        // Sends the book and the type value together in one request; neither has a default.
        params.put("type", type);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKAUTOPAID, types, params);
    }

    /**
     * 获取搜索主体
     */
    public static Observable<HttpResponse<BookListBean>> getSearchBody(String search, int page) {
        HttpParams params = new HttpParams();
        // The search text is put as given, with no trimming or empty check; an empty string is
        // still sent.
        params.put("search", search);
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.SEARCHBOOKSEARCH, types, params);
    }

    /**
     * 搜索页热门
     */
    public static Observable<HttpResponse<List<SearchListBean>>> getSearchHot() {
        Type type = new TypeToken<HttpResponse<List<SearchListBean>>>() {
        }.getType();
        // Takes no input; the reply is a list of SearchListBean.
        return RxUtil.request(HttpMethod.GET, URLConstans.SEARCHBOOKSEARCHLIST, type);
    }

    /**
     * 书城的抽屉
     **/
    public static Observable<HttpResponse<List<BookRoomDrawerBean>>> getBookRoomDrawer(int channel) {
        HttpParams params = new HttpParams();
        // The channel is the only filter for this list.
        params.put("channel", channel);
        Type types = new TypeToken<HttpResponse<List<BookRoomDrawerBean>>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKSTACKNAVIGATION, types, params);
    }

    /**
     * 书库
     **/
    public static Observable<HttpResponse<BookListBean>> getBookRoomBody(int page, int channel, int finish, int sortid) {
        // All four filters are always sent, so a caller wanting no filter must still pass some
        // value for each.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("channel", channel);
        params.put("finish", finish);
        params.put("sortid", sortid);
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKSTACKLIST, types, params);
    }

    /**
     * 提交评论
     */
    public static Observable<SimpleResponse<Void>> getBookScore(int articleid, String content, int grade, int pid) {
        HttpParams params = new HttpParams();
        params.put("articleid", articleid);
        params.put("content", content);
        params.put("grade", grade);
        // pid is put on every call; this method supplies no default for it.
        params.put("pid", pid);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKCOMMENTADD, types, params);
    }

    /**
     * 阅读历史
     **/
    public static Observable<HttpResponse<BookListBean>> getReadHistoryBody(int page) {
        HttpParams params = new HttpParams();
        // Pages through history using the same BookListBean reply as the other listings.
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.USERLASTREAD, types, params);
    }

    /**
     * 订阅章节主体
     **/
    public static Observable<HttpResponse<BookListBean>> getSubscript(int page) {
        HttpParams params = new HttpParams();
        // Same paging pattern as getReadHistoryBody, but posted to the paid-chapters endpoint.
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.USERPAID, types, params);
    }

    /**
     * 更多精选书列表
     **/
    public static Observable<HttpResponse<BookListBean>> getChoiceListMore(int id, int page) {
        HttpParams params = new HttpParams();
        // Sends both id and page, so one list can be fetched page by page.
        params.put("id", id);
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<BookListBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BESTCHOICELISTMORE, types, params);
    }

    /**
     * 兑换商城列表
     **/
    public static Observable<HttpResponse<IntegralBean>> getShopList() {
        Type types = new TypeToken<HttpResponse<IntegralBean>>() {
        }.getType();
        // Takes no arguments and returns an IntegralBean.
        return RxUtil.request(HttpMethod.GET, URLConstans.SHOPLIST, types);
    }

    /**
     * 兑换商城详情
     **/
    public static Observable<HttpResponse<IntegralDetailBean>> getShopDetail(int id) {
        HttpParams params = new HttpParams();
        // The item id selects which IntegralDetailBean comes back.
        params.put("id", id);
        Type types = new TypeToken<HttpResponse<IntegralDetailBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.SHOPDETAILS, types, params);
    }

    /**
     * 购买请求
     **/
    public static Observable<SimpleResponse<Void>> getShopPurchase(int id, String name, String area, String tel, String address) {
        // The item id and the four delivery fields are sent together in one POST, each put
        // unconditionally.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("name", name);
        params.put("area", area);
        params.put("tel", tel);
        params.put("address", address);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.SHOPPURCHASE, types, params);
    }

    /**
     * 历史购买
     **/
    public static Observable<HttpResponse<IntefralSpBean>> getShopPurchaseHistory() {
        // Takes no paging arguments, unlike the user record and history calls.
        Type types = new TypeToken<HttpResponse<IntefralSpBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.SHOPPURCHASERECORD, types);
    }

    /**
     * 任务
     **/
    public static Observable<HttpResponse<TaskBean>> getTaskList() {
        // Takes no arguments and returns the TaskBean.
        Type types = new TypeToken<HttpResponse<TaskBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.TASKLIST, types);
    }

    /**
     * 任务完成
     **/
    public static Observable<SimpleResponse<Void>> getTaskFinish(int tid) {
        HttpParams params = new HttpParams();
        // tid is the only field; as a GET it travels in the query string.
        params.put("tid", tid);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.TASKFINISH, types, params);
    }

    /**
     * 获取支付配置
     */
    public static Observable<HttpResponse<PayConfigBean>> getPayConfig() {
        Type types = new TypeToken<HttpResponse<PayConfigBean>>() {
        }.getType();
        // No params; the reply is parsed into a PayConfigBean.
        return RxUtil.request(HttpMethod.GET, URLConstans.SHOPPAYCONFIG, types);
    }

    /**
     * 获取分享信息
     */
    public static Observable<HttpResponse<ShareInfoBean>> getShareInfo(int type, int articleId) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        // articleid is added only when type is 1. For example, getShareInfo(1, 42) sends type=1
        // and articleid=42, while getShareInfo(2, 42) sends only type=2 and ignores the 42.
        if (type == 1) {
            params.put("articleid", articleId);
        }
        Type types = new TypeToken<HttpResponse<ShareInfoBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.FUNSHAREINFO, types, params);
    }

    /**
     * 分享完成
     */
    public static Observable<SimpleResponse<Void>> getShareInfoFinish() {
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        // Carries no fields at all; the reply is status only.
        return RxUtil.request(HttpMethod.GET, URLConstans.FUNSHAREFIN, types);
    }

    /**
     * 用户记录
     **/
    public static Observable<HttpResponse<UserRecordBean>> getUserRecordBean(int type, int page) {
        HttpParams params = new HttpParams();
        // type and page are both always sent, so each record type is paged separately.
        params.put("type", type);
        params.put("page", page);
        Type types = new TypeToken<HttpResponse<UserRecordBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.USERGETRECORD, types, params);
    }

    /**
     * 谷歌支付验证
     */
    public static Observable<SimpleResponse<Void>> getGooglePay(String purchaseToken, String id) {
        HttpParams params = new HttpParams();
        // Sends the store purchase token and the id to the server's check endpoint; as a GET, both
        // go in the query string.
        params.put("purchaseToken", purchaseToken);
        params.put("id", id);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.SHOPGOOGLEPLAYCHECK, types, params);
    }

    /**
     * 图书详情数据获取
     */
    public static Observable<HttpResponse<BookInfoBean>> getBookInfo(int articleId) {
        HttpParams params = new HttpParams();
        // Same articleid key as getDetailsBody, but the reply is parsed into a BookInfoBean.
        params.put("articleid", articleId);
        Type types = new TypeToken<HttpResponse<BookInfoBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.GET, URLConstans.BOOKINFO, types, params);
    }

    /**
     * 设备登录
     */
    public static Observable<HttpResponse<LoginBean>> getUserLogin() {
        Type types = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        // A POST with no HttpParams; this method adds no device field itself.
        return RxUtil.request(HttpMethod.POST, URLConstans.USERLOGINBYDEVICEID, types);
    }

    /**
     * 是否已绑定
     */
    public static Observable<SimpleResponse<Void>> getUserCheckisBind() {
        // Calls checkIsBind and returns only a status; binding an invitation code is
        // getUserBindInvite.
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        // The outcome is read from the SimpleResponse status alone, since the reply has no
        // payload.
        return RxUtil.request(HttpMethod.POST, URLConstans.USERCHECKISBIND, types);
    }

    /**
     * 绑定邀请码
     */
    public static Observable<HttpResponse<BindInvitationBean>> getUserBindInvite(String code) {
        HttpParams params = new HttpParams();
        // The code string is sent as given; unlike the status-only check, this call returns a
        // BindInvitationBean.
        params.put("code", code);
        Type types = new TypeToken<HttpResponse<BindInvitationBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERBINDINVITE, types, params);
    }

    /**
     * 绑定邮箱
     */
    public static Observable<SimpleResponse<Void>> getBindEmail(String email, String code) {
        HttpParams params = new HttpParams();
        params.put("email", email);
        // Email and code are sent in one POST; getVCode is the call that sends an email address to
        // the code endpoint.
        params.put("code", code);
        Type types = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERBINDUSEREMAIL, types, params);
    }
}
