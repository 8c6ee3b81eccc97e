// Stand-in for PowerMenu's CustomPowerMenu and its builder a_2: a menu over a custom adapter.
package com.skydoves.powermenu;

import android.content.Context;
import powermenu.BaseMenuAdapter;

public class CustomPowerMenu<E, T extends BaseMenuAdapter<E>> extends AbstractPowerMenu<E, T> {
    public CustomPowerMenu(Context context, a_2<E, T> builder) {
        super(context, builder);
    }

    public static class a_2<E, T extends BaseMenuAdapter<E>> extends AbstractPowerMenu.Builder<E, T> {
        public a_2(Context context, T adapter) {
            super(adapter);
        }
    }
}
