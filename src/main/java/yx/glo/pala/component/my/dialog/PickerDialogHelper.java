package yx.glo.pala.component.my.dialog;

import android.content.Context;

import java.util.List;

import s3.a_2;

import u3.d_2;

import w3.b_2;

public class PickerDialogHelper {

    /**
     * A fresh picker is built on every call; defaultIndex is a position within dataList.
     */
    public void show(Context context, List<?> dataList, int defaultIndex, d_2 listener) {
        // 创建选择器对象
        b_2 picker = new a_2(context, listener).a();
        // 设置数据源
        picker.B(dataList);
        // 设置默认选中的条目
        picker.D(defaultIndex);
        // 显示选择器
        picker.w();
    }
}
