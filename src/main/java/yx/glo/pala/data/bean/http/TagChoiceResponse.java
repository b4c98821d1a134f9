/*
 * Supplies a list of selectable tags that plug straight into ChoiceAdapter. Each TagItem
 * implements its ChoiceItem interface, mapping getKey to id, getValue to name and the selection
 * state to a public flag. TagItem is static and Serializable, so items can be created standalone
 * and passed in serialized form.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.my.adapter.ChoiceAdapter;

public class TagChoiceResponse extends HttpBaseResponse {
    private List<TagItem> data;

    public List<TagItem> getData() {
        return data;
    }

    public void setData(List<TagItem> data) {
        this.data = data;
    }


    public static class TagItem implements Serializable, ChoiceAdapter.ChoiceItem {
        private int class_id;
        private String id;
        private String name;
        /**
         * Public and also set through setSelect, so both paths change the same state; it starts
         * false.
         */
        public boolean isSelect;

        public int getClass_id() {
            return class_id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String getKey() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return name;
        }

        @Override
        public boolean isCanChange() {
            // Always true, so every tag is reported as changeable.
            return true;
        }

        @Override
        public boolean isSelect() {
            return isSelect;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
