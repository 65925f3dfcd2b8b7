/*
 * Supplies DaoProvider's Lazy with a NoteRepository built around the note DAO of AppDatabase's
 * instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.NoteRepository;

final class NoteDaoFactory extends Lambda<NoteRepository> implements Function0<NoteRepository> {

    public static final NoteDaoFactory instance = new NoteDaoFactory();

    NoteDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final NoteRepository invoke() {
        return new NoteRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).noteDao());
    }

}
