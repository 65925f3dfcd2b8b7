package com.garrobex.focus.ui.settings;

import ui.binding.BaseBindingFragment;

import app.databinding.CustomizationBinding;

/**
 * No view model; only the binding inflater is supplied.
 */
public final class CustomizationFragment extends BaseBindingFragment<CustomizationBinding> {

  public CustomizationFragment() {
    super(CustomizationBindingInflater.INSTANCE);
  }
}
