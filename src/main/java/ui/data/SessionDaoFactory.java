/*
 * Supplies DaoProvider's Lazy with a SessionRepository built around the session DAO of
 * AppDatabase's instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.SessionRepository;

final class SessionDaoFactory extends Lambda<SessionRepository> implements Function0<SessionRepository> {

    public static final SessionDaoFactory instance = new SessionDaoFactory();

    SessionDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final SessionRepository invoke() {
        return new SessionRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).sessionDao());
    }

}
