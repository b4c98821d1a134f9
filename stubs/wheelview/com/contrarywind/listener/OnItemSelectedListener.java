// Stand-in for Android-PickerView's wheel (com.contrarywind.listener.OnItemSelectedListener), which
// no served repository has: told which item a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
