package app.remote.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem

// Favorites first (most recently favorited first), the rest by rank.
val favoriteAppComparator: (AppItem, AppItem) -> Int = { item, other ->
    when {
        item.favorite && !other.favorite -> -1
        !item.favorite && other.favorite -> 1
        // Operands are swapped, so the larger favoriteTime gives a negative result and sorts
        // earlier.
        item.favorite && other.favorite -> other.favoriteTime.compareTo(item.favoriteTime)
        else -> item.rank - other.rank
    }
}
