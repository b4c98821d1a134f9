package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods handed out when a task award is claimed. Each item's type picks its row layout.
 */
public class NimDialogResultInfo implements Serializable {
    private List<GoodsInfo> goodsInfos;

    public List<GoodsInfo> getGoodsInfos() {
        return this.goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public static class GoodsInfo implements Serializable {
        private String goodsImg;
        private String goodsName;
        private String tips;
        private int type;

        public String getGoodsImg() {
            return this.goodsImg;
        }

        public String getGoodsName() {
            return this.goodsName;
        }

        public String getTips() {
            return this.tips;
        }

        public int getType() {
            return this.type;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
