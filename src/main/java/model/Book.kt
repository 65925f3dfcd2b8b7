package model

/**
 * A sample book row.
 */
data class Book(
    val id: String,
    val title: String,
    val size: Int,
    val date: String,
    val progress: Int,
    val cover: String?
)
