/*
 * Loads one chapter of a book at a time, splits its text into pages for the current view and text
 * size, and paints one page into PageView's spare bitmap. A chapter's text comes from the content
 * map shared with the host, or from its cache file. When it is in neither, the listener is asked
 * to fetch it, and the host calls openChapter once the map is filled. Turning pages goes through
 * next and prev from PageView, and pages are built lazily by paginate the first time a finished
 * chapter is drawn or turned. The reading position is loaded from and saved to the record table by
 * book id, and the paints follow ReadSettingManager.
 */
package com.calrorio.read.ui.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.BookContentBean;
import com.calrorio.read.mode.bean.BookInfoBean;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.db.DaoDbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 页面加载器：章节的加载、分页、绘制，阅读记录和阅读设置。
 */
public class PageLoader {
    public static final int STATUS_LOADING = 1;  //加载中
    public static final int STATUS_FINISH = 2;   //加载完成
    public static final int STATUS_ERROR = 3;    //加载出错
    public static final int STATUS_EMPTY = 4;    //没有章节

    /**
     * Indexed by the saved background theme; a theme outside 0..4 falls back to the first color.
     */
    private static final int[] BG_COLORS = {R.color.read_bg_1, R.color.read_bg_2, R.color.read_bg_3,
            R.color.read_bg_4, R.color.read_bg_5};

    /**
     * The label of the button drawn on a locked page, or null when no button is shown.
     */
    public String chapterBtn;
    /**
     * 页面状态，1：加载中
     */
    public int mStatus = STATUS_LOADING;

    private final Context mContext;
    private final PageView mPageView;
    /**
     * Chapter texts keyed by chapter id; a chapter counts as loaded as soon as its id has an entry
     * here, even with null content.
     */
    private final HashMap<Integer, BookContentBean> mContentMap;
    private final ReadSettingManager mSettingManager = ReadSettingManager.getInstance();
    private OnPageChangeListener mListener;

    private BookInfoBean mBookInfo;
    private List<ChapterBean> mChapterList;
    private int mBookId;
    private int mChapterPos;
    /**
     * Can be Integer.MAX_VALUE after prev, meaning last page; paginate clamps it into range.
     */
    private int mPagePos;

    private String mContent;          //当前章节的文字
    private boolean mLocked;          //当前章节未购买
    private List<TxtPage> mPages;     //当前章节的分页，null 表示还没分页

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBtnRect = new RectF();
    private int mBgColor;
    private final int mMargin = SizeUtils.dp2px(16);
    private final int mTipHeight = SizeUtils.dp2px(40);
    private final int mBtnHeight = SizeUtils.dp2px(44);

    /**
     * Text size and page mode are read from the saved settings, so a new loader starts with the
     * reader's last choices.
     */
    PageLoader(Context context, PageView pageView, HashMap<Integer, BookContentBean> contentMap) {
        mContext = context;
        mPageView = pageView;
        mContentMap = contentMap;
        mTipPaint.setTextSize(SizeUtils.sp2px(12));
        mBtnPaint.setTextSize(SizeUtils.sp2px(16));
        mBtnPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(SizeUtils.sp2px(mSettingManager.getTextSize()));
        mPageView.setPageMode(mSettingManager.getPageMode());
        applyColors();
    }

    public interface OnPageChangeListener {
        /**
         * 请求加载章节，当前章节在最前
         */
        void onLoadChapter(List<ChapterBean> chapters, int pos);

        void onChapterChange(int pos);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        mBookInfo = bookInfo;
    }

    /**
     * Opens the book at its saved record (chapter index, page), 0/0 without one.
     */
    public void openBook(List<ChapterBean> chapters, int bookId) {
        mChapterList = chapters;
        mBookId = bookId;
        // The record key is the book id as a string, matching what saveRecord writes.
        BookRecordBean record = DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load(String.valueOf(bookId));
        mChapterPos = record == null ? 0 : record.getChapter();
        mPagePos = record == null ? 0 : record.getPagePos();
        if (chapters == null || chapters.isEmpty()) {
            mStatus = STATUS_EMPTY;
            drawPage();
            return;
        }
        // A saved chapter index from a longer chapter list is clamped, e.g. index 12 with 10
        // chapters opens chapter 9; the page index is clamped later by paginate.
        mChapterPos = Math.max(0, Math.min(mChapterPos, chapters.size() - 1));
        loadChapter();
    }

    public void setChapterList(List<ChapterBean> chapters) {
        mChapterList = chapters;
    }

    public void skipToChapter(int pos) {
        if (mChapterList == null || pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mChapterPos = pos;
        mPagePos = 0;
        loadChapter();
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getChapterId() {
        ChapterBean chapter = getCurChapter();
        return chapter == null ? 0 : chapter.getChapterid();
    }

    /**
     * 书籍的自动订阅 0/1
     */
    public int getAutoPaid() {
        return mBookInfo == null ? 0 : mBookInfo.getAuto_paid();
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * Opens the current chapter once its text is in the shared map (or the cache file); until then
     * the status stays loading.
     */
    public void openChapter() {
        ChapterBean chapter = getCurChapter();
        if (chapter == null) {
            return;
        }
        BookContentBean bean = mContentMap.get(chapter.getChapterid());
        // An entry with null content becomes "" and is shown as an empty chapter; no entry leaves
        // content null so the cache file can be tried.
        String content = bean == null ? null : bean.getContent() == null ? "" : bean.getContent();
        File file = FileUtils.getBookContentFile(mBookId, chapter.getChapterid(), chapter.getSubhead());
        // The cache file is read only when the map has no entry, so a map entry always wins over
        // the file.
        if (bean == null && file.exists()) {
            content = FileIOUtils.readFile2String(file);
        }
        // With neither source, nothing changes and the page keeps showing the loading message
        // until the host fills the map and calls again.
        if (content == null) {
            return;
        }
        mContent = content;
        // Locked means a VIP chapter that is not paid for; paginate then keeps only its first
        // page.
        mLocked = chapter.getIs_vip() == 1 && chapter.getIs_paid() == 0;
        chapterBtn = null;
        if (mLocked) {
            int price = bean == null ? 0 : bean.getPrice();
            // Without a map entry the price is 0 and the buy label is shown; with one, a balance
            // below the price switches the label to recharge.
            if (bean != null && bean.getBalance() < price) {
                chapterBtn = mContext.getString(R.string.read_btn_recharge, mContext.getString(R.string.read_tv_chongzhi));
            } else {
                chapterBtn = mContext.getString(R.string.read_btn_buy, price, mContext.getString(R.string.app_moeny_name));
            }
        }
        mStatus = STATUS_FINISH;
        // Drops the pages of any earlier text so drawPage re-paginates this chapter.
        mPages = null;
        drawPage();
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        chapterBtn = null;
        drawPage();
    }

    public void setPageMode(int mode) {
        mSettingManager.setPageMode(mode);
        mPageView.setPageMode(mode);
    }

    public void setBgColor(int theme) {
        mSettingManager.setReadBgTheme(theme);
        applyColors();
        drawPage();
    }

    public void setNightMode(boolean nightMode) {
        mSettingManager.setNightMode(nightMode);
        applyColors();
        drawPage();
    }

    /**
     * Re-paginates at the new size and stays on the page that holds the first character of the
     * page that was shown.
     */
    public void setTextSize(int textSize) {
        mSettingManager.setTextSize(textSize);
        // Captures the character offset of the shown page before the old pages are discarded.
        int start = mPages != null && mPagePos < mPages.size() ? mPages.get(mPagePos).start : 0;
        mTextPaint.setTextSize(SizeUtils.sp2px(textSize));
        mPages = null;
        if (mStatus == STATUS_FINISH && paginate()) {
            mPagePos = 0;
            // Moves to the last page whose start is at or before the old start, e.g. starts 0,
            // 120, 250 with old start 130 gives page 1.
            while (mPagePos + 1 < mPages.size() && mPages.get(mPagePos + 1).start <= start) {
                mPagePos++;
            }
        }
        drawPage();
    }

    /**
     * 保存阅读记录，书籍打开之前不保存
     */
    public void saveRecord() {
        // Without a chapter list, mChapterPos and mPagePos are still zero and would overwrite a
        // real record.
        if (mChapterList == null || mChapterList.isEmpty()) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(String.valueOf(mBookId));
        record.setChapter(mChapterPos);
        record.setPagePos(mPagePos);
        DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().insertOrReplace(record);
    }

    /**
     * 下一页，章节的最后一页翻到下一章。Returns false when there is nothing to turn to.
     */
    boolean next() {
        // paginate runs first so mPagePos is clamped and mPages is set before the size check; if
        // the chapter is still loading or the view has no size, this falls through to the next
        // chapter.
        if (mStatus == STATUS_FINISH && paginate() && mPagePos + 1 < mPages.size()) {
            mPagePos++;
            drawPage();
            return true;
        }
        // A failed turn returns false without drawing, so PageView keeps its current page.
        if (mChapterList == null || mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        mChapterPos++;
        mPagePos = 0;
        loadChapter();
        return true;
    }

    /**
     * 上一页，章节的第一页翻到上一章的最后一页
     */
    boolean prev() {
        if (mStatus == STATUS_FINISH && mPagePos > 0) {
            mPagePos--;
            drawPage();
            return true;
        }
        if (mChapterList == null || mChapterPos <= 0) {
            return false;
        }
        mChapterPos--;
        // Stands for the last page of the previous chapter, whose page count is not known until it
        // is paginated.
        mPagePos = Integer.MAX_VALUE;
        loadChapter();
        return true;
    }

    int getPagePos() {
        return mPagePos;
    }

    /**
     * Whether (x, y) lies on the buy/recharge button of the shown page.
     */
    boolean isInButton(float x, float y) {
        // mBtnRect holds the position from the last drawPage that drew a button, so the status and
        // label checks keep a stale rectangle from counting.
        return chapterBtn != null && mStatus == STATUS_FINISH && mBtnRect.contains(x, y);
    }

    void onSizeChanged() {
        // The old pages were cut for the old size; drawing again paginates at the new one.
        mPages = null;
        drawPage();
    }

    private ChapterBean getCurChapter() {
        if (mChapterList == null || mChapterPos < 0 || mChapterPos >= mChapterList.size()) {
            return null;
        }
        return mChapterList.get(mChapterPos);
    }

    /**
     * Shows the loading page and opens the current chapter, or asks the host for it.
     */
    private void loadChapter() {
        // Resets the page state before any listener call, so a listener that reads the loader sees
        // the loading state.
        mStatus = STATUS_LOADING;
        chapterBtn = null;
        mPages = null;
        if (mListener != null) {
            mListener.onChapterChange(mChapterPos);
        }
        ChapterBean chapter = getCurChapter();
        // A chapter already in the map opens at once without asking the host.
        if (mContentMap.get(chapter.getChapterid()) != null) {
            openChapter();
            return;
        }
        drawPage();
        if (mListener != null) {
            // The list holds only the current chapter; the host stores the text in the shared map
            // and then calls openChapter.
            mListener.onLoadChapter(new ArrayList<>(Collections.singletonList(chapter)), mChapterPos);
        }
    }

    private void applyColors() {
        int textColor;
        if (mSettingManager.isNightMode()) {
            mBgColor = ContextCompat.getColor(mContext, R.color.read_night_bg);
            textColor = ContextCompat.getColor(mContext, R.color.read_night_text);
        } else {
            int theme = mSettingManager.getReadBgTheme();
            mBgColor = ContextCompat.getColor(mContext, BG_COLORS[theme >= 0 && theme < BG_COLORS.length ? theme : 0]);
            textColor = ContextCompat.getColor(mContext, R.color.black_33);
        }
        mTextPaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        // setColor also replaces the alpha, so the tip paint's transparency must be applied after
        // it.
        mTipPaint.setAlpha(160);
    }

    /**
     * Splits the current chapter into pages for the view size and text size. A locked chapter
     * keeps only its first page, with room for the button. Returns false while the view has no
     * size yet.
     */
    private boolean paginate() {
        // Pages are cached until something sets mPages to null, such as a new chapter, text size
        // or view size.
        if (mPages != null) {
            return true;
        }
        int width = mPageView.getWidth() - mMargin * 2;
        // Leaves room for the header and footer, and on a locked chapter two button heights more.
        int height = mPageView.getHeight() - mTipHeight * 2 - (mLocked ? mBtnHeight * 2 : 0);
        if (width <= 0 || height <= 0 || mContent == null) {
            return false;
        }
        // Line spacing is 1.6 times the text size, the same factor drawPage uses when placing
        // lines.
        float lineHeight = mTextPaint.getTextSize() * 1.6f;
        // For example, a height of 1000 px and text of 48 px give lines of 76.8 px and 13 lines
        // per page; at least one line is kept even when a line is taller than the page.
        int linesPerPage = Math.max(1, (int) (height / lineHeight));
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage(0);
        int offset = 0;
        for (String paragraph : mContent.split("\n")) {
            int paragraphStart = offset;
            // The +1 counts the newline that split removed, so offset stays a position in
            // mContent.
            offset += paragraph.length() + 1;
            paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", ""); // the text may bring its own indent
            if (paragraph.isEmpty()) {
                continue;
            }
            paragraph = "\u3000\u3000" + paragraph;
            int done = 0;
            while (done < paragraph.length()) {
                // At least one character is taken each time, so the loop advances even when a
                // single character is wider than the line.
                int count = Math.max(1, mTextPaint.breakText(paragraph, done, paragraph.length(), true, width, null));
                while (done + count < paragraph.length() && "，。、；：！？”’）》」』".indexOf(paragraph.charAt(done + count)) >= 0) {
                    count++; // a closing mark stays on its line, even a little into the margin
                }
                // A page is closed only when another line needs room, so no empty page is added
                // mid-chapter.
                if (page.lines.size() >= linesPerPage) {
                    pages.add(page);
                    // The minus 2 takes off the two-character indent added above, so start points
                    // near this line's first character in mContent; trimmed leading whitespace is
                    // not counted back.
                    page = new TxtPage(paragraphStart + Math.max(0, done - 2));
                }
                page.lines.add(paragraph.substring(done, done + count));
                done += count;
            }
        }
        // The last page is always added, so mPages has at least one page, empty for text with no
        // visible characters.
        pages.add(page);
        // subList(0, 1) is a view of the first page only; a locked chapter shows one page and next
        // moves to the following chapter.
        mPages = mLocked ? pages.subList(0, 1) : pages;
        // Clamps a saved or MAX_VALUE page index, e.g. MAX_VALUE with 7 pages becomes 6.
        mPagePos = Math.max(0, Math.min(mPagePos, mPages.size() - 1));
        return true;
    }

    /**
     * Draws the current page into the view's next bitmap: header (chapter title), the text or a
     * status message, footer (page x/y), and on a locked page the button.
     */
    private void drawPage() {
        // The bitmaps exist only after PageView has been given a size; before that nothing is
        // drawn.
        Bitmap bitmap = mPageView.getNextBitmap();
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ChapterBean chapter = getCurChapter();
        if (chapter != null && chapter.getSubhead() != null) {
            // The chapter title baseline sits half a text size above the bottom of the top tip
            // band.
            canvas.drawText(chapter.getSubhead(), mMargin, mTipHeight - mTipPaint.getTextSize() / 2, mTipPaint);
        }
        // A finished chapter that cannot be paginated yet falls to the message branch and shows
        // the loading text.
        if (mStatus == STATUS_FINISH && paginate()) {
            float lineHeight = mTextPaint.getTextSize() * 1.6f;
            float y = mTipHeight + mTextPaint.getTextSize();
            for (String line : mPages.get(mPagePos).lines) {
                canvas.drawText(line, mMargin, y, mTextPaint);
                y += lineHeight;
            }
            String pageText = (mPagePos + 1) + "/" + mPages.size();
            // The page number is right-aligned at the margin, with its baseline in the middle of
            // the bottom tip band.
            canvas.drawText(pageText, width - mMargin - mTipPaint.measureText(pageText), height - mTipHeight / 2f, mTipPaint);
            if (chapterBtn != null) {
                // The button spans 15% to 85% of the width and is one button height tall, sitting
                // half a button height above the footer band, inside the room paginate reserved.
                mBtnRect.set(width * 0.15f, height - mTipHeight - mBtnHeight * 1.5f, width * 0.85f, height - mTipHeight - mBtnHeight * 0.5f);
                mBtnPaint.setColor(ContextCompat.getColor(mContext, R.color.red_e2));
                canvas.drawRoundRect(mBtnRect, mBtnHeight / 2f, mBtnHeight / 2f, mBtnPaint);
                mBtnPaint.setColor(Color.WHITE);
                // Adding a third of the text size to the center line roughly centers the label's
                // baseline vertically.
                canvas.drawText(chapterBtn, mBtnRect.centerX(), mBtnRect.centerY() + mBtnPaint.getTextSize() / 3, mBtnPaint);
            }
        } else {
            // Error and empty have their own messages; loading and every other state show the
            // loading text.
            int msg = mStatus == STATUS_ERROR ? R.string.read_load_error
                    : mStatus == STATUS_EMPTY ? R.string.read_empty : R.string.read_loading;
            String text = mContext.getString(msg);
            canvas.drawText(text, (width - mTextPaint.measureText(text)) / 2, height / 2f, mTextPaint);
        }
        // PageView decides whether the freshly drawn bitmap is shown now or at the end of a page
        // turn.
        mPageView.pageDrawn();
    }

    /**
     * 一页：首字在章节文字中的位置和各行文字
     */
    private static class TxtPage {
        /**
         * Offset in mContent near the page's first character, used by setTextSize to find the same
         * place after re-paginating.
         */
        final int start;
        final List<String> lines = new ArrayList<>();

        TxtPage(int start) {
            this.start = start;
        }
    }
}
