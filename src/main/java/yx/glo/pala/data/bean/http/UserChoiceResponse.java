/*
 * Response holding a list of ChoiceItem entries that also serve as ChoiceAdapter.ChoiceItem,
 * turning stored int flags into the booleans that interface reads.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.my.adapter.ChoiceAdapter;

public class UserChoiceResponse extends HttpBaseResponse {

    private List<ChoiceItem> data;

    public List<ChoiceItem> getData() {
        return data;
    }

    public void setData(List<ChoiceItem> data) {
        this.data = data;
    }

    public static class ChoiceItem implements Serializable, ChoiceAdapter.ChoiceItem {
        private String key;
        private String val;
        /**
         * setSelect only ever writes 1 or 0 here, so isSelect after setSelect(b) always returns b.
         */
        private int is_chosen;
        private int is_immutable;
        private int hasNextLevel;

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return val;
        }

        /**
         * Only the exact value 1 counts, so a 2 or a -1 gives false.
         */
        public boolean hasNextLevel() {
            return hasNextLevel == 1;
        }

        /**
         * Any nonzero is_immutable, not just 1, makes the item unchangeable, while an unset field
         * (0) means it can change.
         */
        @Override
        public boolean isCanChange() {
            return is_immutable == 0;
        }

        @Override
        public boolean isSelect() {
            return is_chosen == 1;
        }

        @Override
        public void setSelect(boolean select) {
            if (select) {
                is_chosen = 1;
            } else {
                is_chosen = 0;
            }
        }
    }
}
