package yx.glo.pala.thirds.nim.impl.cache;

import java.util.List;

import yx.glo.pala.data.bean.http.GetGiftListResponse;
import yx.glo.pala.thirds.nim.bean.IMGiftBean;

/**
 * The chat's gift list kept in memory for the process, with its two single gifts: the flower,
 * sent from the dynamics list, and the kiss, sent to become a close friend.
 */
public class GiftCache {

    private static final GiftCache INSTANCE = new GiftCache();

    private List<GetGiftListResponse.Giftlist> giftList;
    private IMGiftBean.IMGift flower;
    private IMGiftBean.IMGift kiss;

    private GiftCache() {
    }

    public static GiftCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setGiftData(List<GetGiftListResponse.Giftlist> list, IMGiftBean.IMGift flower, IMGiftBean.IMGift kiss) {
        this.giftList = list;
        this.flower = flower;
        this.kiss = kiss;
    }

    public void saveGifts(List<GetGiftListResponse.Giftlist> list, IMGiftBean.IMGift flower, IMGiftBean.IMGift kiss) {
        setGiftData(list, flower, kiss);
    }

    public synchronized List<GetGiftListResponse.Giftlist> getGiftList() {
        return giftList;
    }

    /** The gift that makes the sender a close friend. */
    public synchronized IMGiftBean.IMGift getSweetGift() {
        return kiss;
    }

    /** The gift sent from a dynamic. */
    public synchronized IMGiftBean.IMGift getDynamicGift() {
        return flower;
    }
}
