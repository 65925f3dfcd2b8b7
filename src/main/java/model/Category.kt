package model

/**
 * A sample category of books.
 */
data class Category(
    val id: String,
    val name: String,
    val index: Int,
    val books: List<Book>
)
