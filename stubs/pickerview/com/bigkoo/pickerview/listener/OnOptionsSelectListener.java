// Stand-in for Android-PickerView's options listener (com.bigkoo.pickerview.listener), which no
// served repository has: told the options chosen when the picker's submit button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
