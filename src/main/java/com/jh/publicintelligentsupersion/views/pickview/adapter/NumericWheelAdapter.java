/*
 * Supplies consecutive integers from minValue to maxValue inclusive to a wheel, computing each
 * item from its index instead of storing a list.
 */
package com.jh.publicintelligentsupersion.views.pickview.adapter;

import com.jh.publicintelligentsupersion.views.pickview.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        int i;
        // The count is max - min + 1; for example, min 2000 and max 2030 give 31 items, and index
        // 5 yields 2005, while any index outside that range returns 0.
        if (index >= 0 && index < getItemsCount()) {
            i = minValue;
            i += index;
            return (Integer)i;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        int j = -1;
        try {
            int i;
            // Parses the object's string form: "2005" with min 2000 gives 5, non-numeric input
            // leaves -1, and the result is not range-checked.
            i = Integer.parseInt("" + o);
            j = i - minValue;
        } catch (Exception e) {
        }
        return j;
    }
}
