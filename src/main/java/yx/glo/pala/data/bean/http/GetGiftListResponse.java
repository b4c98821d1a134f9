/*
 * Carries a gift list reply whose payload is a list of Giftlist groups, each with a tag, a tag
 * name, its gifts and a list of send quantities. Nothing is copied, so the getters return the
 * stored lists themselves.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.data.bean.Gift;

public class GetGiftListResponse extends HttpBaseResponse implements Serializable {

    private List<Giftlist> data;

    public List<Giftlist> getData() {
        return data;
    }

    public void setData(List<Giftlist> data) {
        this.data = data;
    }

    public static class Giftlist implements Serializable {
        private String tag_name;
        private String tag;
        private ArrayList<Gift> list;
        /**
         * Quantities are boxed Integers, so entries can be null, and unboxing a null entry into an
         * int throws NullPointerException.
         */
        private List<Integer> send_gift_num;

        /**
         * This is the only constructor, and it takes just the gift list and the tag name, so tag
         * and send_gift_num stay null until their setters run; for example, new Giftlist(gifts,
         * "Hot") gives getTag() == null.
         */
        public Giftlist(ArrayList<Gift> list, String name) {
            this.list = list;
            this.tag_name = name;
        }

        public ArrayList<Gift> getList() {
            return list;
        }

        public List<Integer> getSend_gift_num() {
            return send_gift_num;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setList(ArrayList<Gift> list) {
            this.list = list;
        }

        public void setSend_gift_num(List<Integer> send_gift_num) {
            this.send_gift_num = send_gift_num;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        /**
         * Inner class, so each instance is tied to an enclosing Giftlist; it stores one list of
         * Integers under outer.
         */
        public class SendGiftNumBean implements Serializable {
            private ArrayList<Integer> outer;

            public ArrayList<Integer> getOuter() {
                return outer;
            }

            public void setOuter(ArrayList<Integer> outer) {
                this.outer = outer;
            }
        }

    }




}
