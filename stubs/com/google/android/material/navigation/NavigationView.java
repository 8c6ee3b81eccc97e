// Stand-in for Material NavigationView: a small working replacement (a list of the menu's items; a tap reports the item).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.android.internal.view.menu.ListMenuPresenter;
import com.android.internal.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {
    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context);
        menu.setCallback(new MenuBuilder.Callback() {
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return listener != null && listener.onNavigationItemSelected(item);
            }

            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        // The framework's list presenter redraws its rows whenever an item changes.
        ListMenuPresenter presenter = new ListMenuPresenter(context, com.android.internal.R.layout.list_menu_item_layout);
        menu.addMenuPresenter(presenter);
        addView((View) presenter.getMenuView(this));
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Does nothing here; the Material view tints the item icons with this list.
     */
    public void setItemIconTintList(ColorStateList tint) {
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
