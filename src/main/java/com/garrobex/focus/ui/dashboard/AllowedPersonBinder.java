/*
 * Binds one allowed-person row by drawing a letter avatar for the person into the row's icon view.
 * Unlike the allowed-app binder, it keeps the owning FocusDetailFragment, because each bind needs
 * a Context from requireContext. FocusDetailFragment creates one instance for its people adapter
 * and pairs it with AllowedPersonBindingInflater and AllowedPersonItemCallback.
 */
package com.garrobex.focus.ui.dashboard;

import android.content.Context;
import android.widget.ImageView;

import avatar.AvatarConfig;
import avatar.AvatarFactory;
import app.databinding.RowAllowedIconBinding;
import model.PersonItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AllowedPersonBinder extends Lambda<Unit> implements Function3<RowAllowedIconBinding, PersonItem, Integer, Unit> {
    /**
     * Used only for requireContext. Binding a row while the fragment has no context throws
     * IllegalStateException.
     */
    final FocusDetailFragment fragment;

    AllowedPersonBinder(FocusDetailFragment focusDetailFragment) {
        super(3);
        this.fragment = focusDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(RowAllowedIconBinding rowAllowedIconBinding, PersonItem personItem, Integer num) {
        bindAllowedPerson(rowAllowedIconBinding, personItem, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The position argument is never read.
     */
    public final void bindAllowedPerson(RowAllowedIconBinding binding, PersonItem item, int i) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        // An avatar is built from the name's first letter only when the name is non-empty.
        // Otherwise the icon is cleared, so a recycled row shows no earlier person's avatar.
        if (item.getName().length() > 0) {
            ImageView imageView = binding.icon;
            AvatarFactory.Companion companion = AvatarFactory.Companion;
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            AvatarConfig.Companion companion2 = AvatarConfig.Companion;
            // The full name, the size value 100 and the style and placeholder from AvatarConfig
            // are passed to AvatarFactory.create as given.
            imageView.setImageDrawable(companion.create(requireContext, 100, companion2.getStyle(), item.getName(), companion2.getPlaceholder()));
        } else {
            binding.icon.setImageDrawable(null);
        }
    }
}
