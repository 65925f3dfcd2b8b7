/*
 * Supplies DaoProvider's Lazy with a RuleRepository built around the rule DAO of AppDatabase's
 * instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.RuleRepository;

final class RuleDaoFactory extends Lambda<RuleRepository> implements Function0<RuleRepository> {

    public static final RuleDaoFactory instance = new RuleDaoFactory();

    RuleDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final RuleRepository invoke() {
        return new RuleRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).ruleDao());
    }

}
