/*
 * Supplies DaoProvider's Lazy with a SettingsRepository built around the settings DAO of
 * AppDatabase's instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.SettingsRepository;

final class SettingsDaoFactory extends Lambda<SettingsRepository> implements Function0<SettingsRepository> {

    public static final SettingsDaoFactory instance = new SettingsDaoFactory();

    SettingsDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final SettingsRepository invoke() {
        return new SettingsRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).settingsDao());
    }

}
