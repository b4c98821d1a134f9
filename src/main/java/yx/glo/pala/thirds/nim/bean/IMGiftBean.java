/*
 * Groups two single gifts, flower and kiss, with a list of GetGiftListResponse.Giftlist entries.
 * IMGiftBeanResponse wraps it as its data field.
 */
package yx.glo.pala.thirds.nim.bean;

import java.util.List;

import yx.glo.pala.data.bean.GiftModel;
import yx.glo.pala.data.bean.http.GetGiftListResponse;

public class IMGiftBean {
    private IMGift flower;
    private IMGift kiss;
    private List<GetGiftListResponse.Giftlist> list;

    public IMGift getFlower() {
        return flower;
    }

    public IMGift getKiss() {
        return kiss;
    }

    public List<GetGiftListResponse.Giftlist> getList() {
        return list;
    }

    public void setFlower(IMGift flower) {
        this.flower = flower;
    }

    public void setKiss(IMGift kiss) {
        this.kiss = kiss;
    }

    public void setList(List<GetGiftListResponse.Giftlist> list) {
        this.list = list;
    }

    /**
     * Non-static inner class extending GiftModel, so each IMGift belongs to an enclosing
     * IMGiftBean and, outside it, is created as outer.new IMGift(). The fields below add to
     * whatever GiftModel declares.
     */
    public class IMGift extends GiftModel {
        private int effect;
        private String giftid;
        /**
         * Holds boxed Integers, so elements can be null; getNum returns the stored list itself.
         */
        private List<Integer> num;

        public int getEffect() {
            return effect;
        }

        public String getGiftid() {
            return giftid;
        }

        public List<Integer> getNum() {
            return num;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public void setNum(List<Integer> num) {
            this.num = num;
        }
    }
}
