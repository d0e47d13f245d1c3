/*
 * Carries one row of a book list, with book fields and ad fields side by side so that the same
 * list can mix books and ads. The int type tells a reader which group of fields to use. The ad
 * fields hold ad SDK objects such as TTNativeExpressAd and KsFeedAd. The class has only getters
 * and setters and makes no checks.
 */
package com.xr.xrsdk.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.sigmob.windad.natives.NativeADData;

/**
 * 书籍信息，书籍列表的返回项，也承载列表中混排的广告（type 6 穿山甲、7 广点通、8 快手、9 Sigmob）
 */
public class BookInfo {
    /**
     * A boxed Integer, so it can be null when the id is absent, and unboxing it into an int would
     * then throw.
     */
    private Integer bookId;
    private String bookName;
    private String authorName;
    /**
     * The primitive fields state, score, heat and type read 0 when they were never set.
     */
    private int state;
    private String bookType;
    private double score;
    private String bookPic;
    private String intro;
    private double heat;
    /**
     * Has a getter but no setter in this class.
     */
    private String keywords;
    private int type;
    /**
     * Each ad field is typed to one SDK's ad object, but nativeExpressADView is a plain Object, so
     * callers must cast it to the view type they expect.
     */
    private TTNativeExpressAd nativeExpressAd;
    private Object nativeExpressADView;
    private KsFeedAd ksFeedAd;
    private NativeADData sigmobAd;

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getBookPic() {
        return bookPic;
    }

    public void setBookPic(String bookPic) {
        this.bookPic = bookPic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public double getHeat() {
        return heat;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TTNativeExpressAd getNativeExpressAd() {
        return nativeExpressAd;
    }

    public void setNativeExpressAd(TTNativeExpressAd nativeExpressAd) {
        this.nativeExpressAd = nativeExpressAd;
    }

    public Object getNativeExpressADView() {
        return nativeExpressADView;
    }

    public void setNativeExpressADView(Object nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public NativeADData getSigmobAd() {
        return sigmobAd;
    }

    public void setSigmobAd(NativeADData sigmobAd) {
        this.sigmobAd = sigmobAd;
    }
}
