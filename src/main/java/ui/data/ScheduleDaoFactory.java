/*
 * Supplies DaoProvider's Lazy with a ScheduleRepository built around the schedule DAO of
 * AppDatabase's instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.ScheduleRepository;

final class ScheduleDaoFactory extends Lambda<ScheduleRepository> implements Function0<ScheduleRepository> {

    public static final ScheduleDaoFactory instance = new ScheduleDaoFactory();

    ScheduleDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final ScheduleRepository invoke() {
        return new ScheduleRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).scheduleDao());
    }

}
