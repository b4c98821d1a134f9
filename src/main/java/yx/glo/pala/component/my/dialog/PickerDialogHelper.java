/*
 * Builds a fresh options picker on each show call with the library's default styling, loads the
 * given list, preselects defaultIndex and shows it, passing selections straight to the caller's
 * listener.
 */
package yx.glo.pala.component.my.dialog;

import android.content.Context;

import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class PickerDialogHelper {

    public void show(Context context, List<?> dataList, int defaultIndex, OnOptionsSelectListener listener) {
        // 创建选择器对象
        OptionsPickerView picker = new OptionsPickerBuilder(context, listener).build();
        // 设置数据源
        picker.setPicker(dataList);
        // 设置默认选中的条目
        picker.setSelectOptions(defaultIndex);
        // 显示选择器
        picker.show();
    }
}
