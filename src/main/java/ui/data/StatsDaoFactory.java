/*
 * Supplies DaoProvider's Lazy with a StatsRepository built from the app and the scope from
 * AppUtilsKt.getScope(), not from a DAO. Each invoke() creates a new repository.
 */
package ui.data;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.StatsRepository;

final class StatsDaoFactory extends Lambda<StatsRepository> implements Function0<StatsRepository> {

    public static final StatsDaoFactory instance = new StatsDaoFactory();

    StatsDaoFactory() {
        super(0);
    }

    @Override
    public final StatsRepository invoke() {
        return new StatsRepository(AppUtilsKt.getApp(), AppUtilsKt.getScope());
    }

}
