/*
 * Lazily builds one shared Room database on first request and returns the cached instance
 * afterwards, using a volatile field that is checked outside the lock and again inside it.
 */
package app.discovery

import android.content.Context
import androidx.room.Room
import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase

object IotDiscoveryDatabaseHolder {

    @Volatile
    var database: IotDiscoveryDatabase? = null

    fun getDatabase(context: Context): IotDiscoveryDatabase {
        val existing = database
        if (existing != null) return existing
        synchronized(this) {
            // Another thread may have built the database while this one waited for the lock;
            // without this recheck two instances could be created.
            val recheck = database
            if (recheck != null) return recheck
            val appContext = context.applicationContext
            val builder = Room.databaseBuilder(
                appContext,
                IotDiscoveryDatabase::class.java,
                "iot_smart_discovery.db"
            )
            // No migrations: a schema change drops and recreates the table, on upgrade and
            // downgrade alike.
            builder.fallbackToDestructiveMigration(true)
            val db = builder.build() as IotDiscoveryDatabase
            database = db
            return db
        }
    }
}
