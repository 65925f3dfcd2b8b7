/*
 * Supplies DaoProvider's Lazy with a TagRepository built around the tag DAO of AppDatabase's
 * instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.TagRepository;

final class TagDaoFactory extends Lambda<TagRepository> implements Function0<TagRepository> {

    public static final TagDaoFactory instance = new TagDaoFactory();

    TagDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final TagRepository invoke() {
        return new TagRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).tagDao());
    }

}
