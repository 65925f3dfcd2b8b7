package repository

import android.app.Application
import kotlinx.coroutines.CoroutineScope

/**
 * Built by StatsDaoFactory from the application and a scope of its own; nothing reads from it.
 */
class StatsRepository(app: Application, scope: CoroutineScope)
