/*
 * An empty ViewModel: it holds no state and exposes nothing.
 */
package notification

import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel()
