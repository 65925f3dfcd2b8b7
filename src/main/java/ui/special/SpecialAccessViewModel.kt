/*
 * Supplies generated book categories to a screen through LiveData; the list is built off the main
 * thread when the LiveData gains an active observer, then emitted once.
 */
package ui.special

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Book
import model.Category
import util.TimeUtils

class SpecialAccessViewModel : ViewModel() {

    /**
     * Assigned once in init and read by observers; it holds no value until the builder block has
     * emitted.
     */
    val categories: LiveData<List<Category>>

    init {
        // Builds 21 sample categories of 21 placeholder books each and emits them once observed
        categories = liveData<List<Category>> {
            withContext(Dispatchers.IO) {
                val listOfCategory = mutableListOf<Category>()
                for (i in 0..20) {
                    val list = mutableListOf<Book>()
                    for (j in 0..20) {
                        // Every book in category i gets a time string of now minus i*5000 ms, so
                        // category 3 reads 15 seconds earlier; ids repeat across categories.
                        list.add(
                            Book(
                                j.toString(),
                                "Book No.$j",
                                500000,
                                TimeUtils.formatTime(System.currentTimeMillis() - i * 5000),
                                0,
                                null
                            )
                        )
                    }
                    // Index i always equals the list's current size here, so this appends in
                    // order.
                    listOfCategory.add(
                        i, Category(
                            i.toString(),
                            "Category ${i + 1}",
                            i,
                            list
                        )
                    )
                }
                // A single emission; the list is not rebuilt or updated afterwards.
                emit(listOfCategory)
            }
        }
    }
}
