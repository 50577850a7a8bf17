/*
 * Fetches the stored style items once from the repository's DAO.
 */
package app.style.repo

import app.style.StyleItemEntity

class StyleItemsQuery(private val repository: StyleRepository) {
    suspend fun load(): List<StyleItemEntity> {
        val dao = repository.styleDao
        return dao.getAll()
    }
}
