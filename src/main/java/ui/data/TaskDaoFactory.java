/*
 * Supplies DaoProvider's Lazy with a TaskRepository built around the task DAO of AppDatabase's
 * instance for the app. Each invoke() creates a new repository.
 */
package ui.data;

import com.garrobex.focus.data.local.AppDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import repository.TaskRepository;

final class TaskDaoFactory extends Lambda<TaskRepository> implements Function0<TaskRepository> {

    public static final TaskDaoFactory instance = new TaskDaoFactory();

    TaskDaoFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final TaskRepository invoke() {
        return new TaskRepository(AppDatabase.Companion.getInstance(AppUtilsKt.getApp()).taskDao());
    }
}
