/*
 * Placeholder list entry whose item type 0 differs from every Dynamic.getItemType result.
 */
package yx.glo.pala.data.bean.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @Desc: 空类填充
 */
public class DynamicEmpty implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
