/*
 * Lists industries so they can be offered as choices. Each Industry implements
 * ChoiceAdapter.ChoiceItem, which gives the adapter a key, a display value and a selection flag it
 * can change. The response keeps the Industry objects in a List, which stays null until setData
 * runs.
 */
package yx.glo.pala.data.bean.http.my;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.component.my.adapter.ChoiceAdapter;

public class IndustryResponse extends HttpBaseResponse {

    private List<Industry> data;

    public List<Industry> getData() {
        return data;
    }

    public void setData(List<Industry> data) {
        this.data = data;
    }

    /**
     * Inner class, so building one needs an enclosing IndustryResponse.
     */
    public class Industry implements ChoiceAdapter.ChoiceItem {
        private int id;
        private String name;
        /**
         * A separate flag from isSelect; setting one leaves the other unchanged.
         */
        private boolean onClick;
        private String query;
        private int trade_id;
        /**
         * Selection state kept for the ChoiceItem contract through isSelect and setSelect; it
         * starts false.
         */
        private boolean isSelect;

        public int getId() {
            return id;
        }

        @Override
        public String getKey() {
            // The key comes from trade_id, not id. A trade_id of 12 gives the key "12", and an
            // unset trade_id gives "0".
            return trade_id + "";
        }

        public String getName() {
            return name;
        }

        public String getQuery() {
            return query;
        }

        public int getTrade_id() {
            return trade_id;
        }

        @Override
        public String getValue() {
            return name;
        }

        @Override
        public boolean isCanChange() {
            // Always true, so every industry is reported as changeable.
            return true;
        }

        public boolean isOnClick() {
            return onClick;
        }

        @Override
        public boolean isSelect() {
            return isSelect;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnClick(boolean onClick) {
            this.onClick = onClick;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }
    }

}
