/*
 * Synchronises the stored style items with a JSON collection. It parses the given string and, if
 * parsing throws or gives null, falls back to the bundled asset loader on the IO dispatcher. It
 * then turns each group's items into entities while the stored list is read concurrently in the
 * caller's scope. Stored rows whose name and thumbnail match no incoming entity are deleted, and
 * the whole new list is inserted. A null collection or an empty group list ends the run after a
 * warning, with nothing written.
 */
package app.style.repo

import app.style.StyleItemEntity
import collection.StyleCollection
import collection.StyleGroup
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.LoggerHolder

class StyleSyncJob(
    private val repository: StyleRepository,
    private val json: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val loaded: StyleCollection? = try {
            val gson: Gson = repository.gson
            gson.fromJson(json, StyleCollection::class.java)
        } catch (e: Throwable) {
            null
        }

        // Nếu load thất bại, fallback sang StyleCollectionLoader
        val collection: StyleCollection? = loaded
            ?: withContext(Dispatchers.IO) { StyleCollectionLoader(repository).load() }

        if (collection == null) {
            LoggerHolder.logger.warn()
            return
        }

        val groups: List<StyleGroup> = collection.groups
        if (groups.isEmpty()) {
            LoggerHolder.logger.warn()
            return
        }

        // Đọc danh sách hiện có song song trong lúc dựng danh sách mới.
        val existingDeferred = scope.async { StyleItemsQuery(repository).load() }

        val newItems: List<StyleItemEntity> = buildList {
            for (group in groups) {
                // A null group id becomes empty, so the filter below drops every item of that
                // group; a null clothType becomes full_body.
                val groupId = group.id ?: ""
                val groupName = group.name ?: ""
                val items = group.items
                for (item in items) {
                    add(
                        StyleItemEntity(
                            id = 0L,
                            name = item.name ?: "",
                            thumbnailUrl = item.thumbnailUrl ?: "",
                            categoryId = groupId,
                            categoryName = groupName,
                            clothType = item.clothType ?: "full_body",
                        ),
                    )
                }
            }
        }
            .filter { it.name.isNotEmpty() && it.thumbnailUrl.isNotEmpty() && it.categoryId.isNotEmpty() }

        newItems.toString()
        LoggerHolder.logger.debug()

        // Xoá các item cũ không còn trong danh sách mới (so theo name + thumbnailUrl), sau đó insert toàn bộ danh sách mới.
        val existing: List<StyleItemEntity> = existingDeferred.await()
        // Each stored row is compared against every incoming entity, for example stored A and B
        // with incoming A and C yields only B's id for deletion.
        val replaceIds: List<Long> = buildList {
            for (current in existing) {
                var matched = false
                for (incoming in newItems) {
                    if (current.name == incoming.name && current.thumbnailUrl == incoming.thumbnailUrl) {
                        matched = true
                        break
                    }
                }
                if (!matched) add(current.id)
            }
        }
        if (replaceIds.isNotEmpty()) repository.styleDao.deleteByIds(replaceIds)
        // Incoming items that matched a stored row are inserted again too, so handling of
        // duplicates is left to insertAll.
        repository.styleDao.insertAll(newItems)
    }
}
