/*
 * Supplies DaoProvider's Lazy with a FocusRepository built around the focus DAO of AppDatabase's
 * instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.FocusRepository;

final class FocusDaoFactory extends Lambda<FocusRepository> implements Function0<FocusRepository> {

    public static final FocusDaoFactory instance = new FocusDaoFactory();

    FocusDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final FocusRepository invoke() {
        return new FocusRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).focusDao());
    }

}
