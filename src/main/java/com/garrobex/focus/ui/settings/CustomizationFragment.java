package com.garrobex.focus.ui.settings;

import ui.base.BaseFragment;

import databinding.FragmentCustomizationBinding;

/**
 * Object as view model type; only the binding inflater is supplied.
 */
public final class CustomizationFragment extends BaseFragment<Object, FragmentCustomizationBinding> {

  public CustomizationFragment() {
    super(CustomizationBindingInflater.INSTANCE);
  }
}
