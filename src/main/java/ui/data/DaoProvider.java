/*
 * Hands out one shared repository of each kind, created on first request. Each getter reads a
 * Kotlin Lazy built in the static block from a factory singleton, and that factory's invoke()
 * builds the repository the first time getValue() is called. Later calls return the same instance.
 * LazyKt.lazy uses its default synchronized mode, so concurrent first calls still build only one
 * repository each.
 */
package ui.data;

import kotlin.Lazy;
import kotlin.LazyKt;

import repository.FocusRepository;
import repository.NoteRepository;
import repository.RuleRepository;
import repository.ScheduleRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import repository.StatsRepository;
import repository.TagRepository;
import repository.TaskRepository;

/**
 * 懒加载的DAO提供者
 */
public final class DaoProvider {
    /**
     * Created before the static block assigns the Lazy fields; the empty constructor reads none of
     * them.
     */
    public static final DaoProvider instance = new DaoProvider();

    private DaoProvider() {
    }

    /**
     * The Lazy fields are raw types, so each getter casts the value to the repository type its
     * factory returns.
     */
    private static final Lazy settingsDao;
    private static final Lazy focusDao;
    private static final Lazy statsDao;
    private static final Lazy ruleDao;
    private static final Lazy sessionDao;
    private static final Lazy noteDao;
    private static final Lazy tagDao;
    private static final Lazy taskDao;
    private static final Lazy scheduleDao;

    static {
        // Only the factories are stored here. No factory is invoked, and so no repository is
        // built, until a getter asks for it.
        settingsDao = LazyKt.lazy(SettingsDaoFactory.instance);
        focusDao = LazyKt.lazy(FocusDaoFactory.instance);
        statsDao = LazyKt.lazy(StatsDaoFactory.instance);
        ruleDao = LazyKt.lazy(RuleDaoFactory.instance);
        sessionDao = LazyKt.lazy(SessionDaoFactory.instance);
        noteDao = LazyKt.lazy(NoteDaoFactory.instance);
        tagDao = LazyKt.lazy(TagDaoFactory.instance);
        taskDao = LazyKt.lazy(TaskDaoFactory.instance);
        scheduleDao = LazyKt.lazy(ScheduleDaoFactory.instance);
    }

    public final FocusRepository getFocusDao() {
        // The first call runs FocusDaoFactory.invoke(); every later call returns that same
        // repository.
        return (FocusRepository) focusDao.getValue();
    }

    public final SessionRepository getSessionDao() {
        return (SessionRepository) sessionDao.getValue();
    }

    public final TaskRepository getTaskDao() {
        return (TaskRepository) taskDao.getValue();
    }

    public final StatsRepository getStatsDao() {
        return (StatsRepository) statsDao.getValue();
    }

    public final SettingsRepository getSettingsDao() {
        return (SettingsRepository) settingsDao.getValue();
    }

    public final NoteRepository getNoteDao() {
        return (NoteRepository) noteDao.getValue();
    }

    public final TagRepository getTagDao() {
        return (TagRepository) tagDao.getValue();
    }

    public final RuleRepository getRuleDao() {
        return (RuleRepository) ruleDao.getValue();
    }

    public final ScheduleRepository getScheduleDao() {
        return (ScheduleRepository) scheduleDao.getValue();
    }
}
