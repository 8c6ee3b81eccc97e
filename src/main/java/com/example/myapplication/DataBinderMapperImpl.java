/*
 * Connects the two help layouts to their generated binding classes, so the data binding runtime
 * can build a binding from an inflated view. A layout resource id is first turned into a small
 * code from a static table. The root view's tag is then checked before MainHelpBinding or
 * SettingsHelpBinding is built.
 */
package com.example.myapplication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.magicart.watereffect.R;

import java.util.ArrayList;
import java.util.List;

import binding.MainHelpBinding;
import binding.SettingsHelpBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids, and values are the local codes 1 and 2 that the switch in
   * getDataBinder branches on.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.main_help_layout, 1);
    layoutIds.put(R.layout.settings_help_layout, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table, so any other layout falls
    // through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag fails here for either layout, while a present tag that does not match
      // fails in its own case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/main_help_layout_0".equals(tag)) {
            return new MainHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_help_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/settings_help_layout_0".equals(tag)) {
            return new SettingsHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_help_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
