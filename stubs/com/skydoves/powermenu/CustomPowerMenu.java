// Stand-in for PowerMenu's CustomPowerMenu and its Builder: a menu over a custom adapter.
package com.skydoves.powermenu;

import android.content.Context;
import powermenu.BaseMenuAdapter;

public class CustomPowerMenu<E, T extends BaseMenuAdapter<E>> extends AbstractPowerMenu<E, T> {
    public CustomPowerMenu(Context context, Builder<E, T> builder) {
        super(context, builder);
    }

    public static class Builder<E, T extends BaseMenuAdapter<E>> extends AbstractPowerMenu.Builder<E, T> {
        public Builder(Context context, T adapter) {
            // The context is ignored, unlike PowerMenu's builder.
            super(adapter);
        }
    }
}
