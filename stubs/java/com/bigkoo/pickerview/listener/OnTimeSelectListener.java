/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served): only the
 * members the app calls. Called back with the picked date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
