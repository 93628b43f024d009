package remote.market.google.iap

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import remote.market.google.iap.BillingClientLifecycle.SkuState
import java.util.concurrent.Executors

/**
 * The last known state of each SKU of [BillingClientLifecycle], kept in the Room table sku_info
 * (written from its callers and its generated Room classes, BillingCache_PurchaseDatabase_Impl and
 * BillingCache_SkuInfoDao_Impl), so the states survive a restart before Play answers again.
 */
object BillingCache {
    private const val DB_NAME = "billing_cache_db"

    private lateinit var db: PurchaseDatabase

    /** Writes run one after another off the caller's thread. */
    private val writer = Executors.newSingleThreadExecutor()

    @Entity(tableName = "sku_info")
    data class SkuInfo(
        @PrimaryKey val sku: String,
        val status: SkuState,
    )

    /** A state is stored as its ordinal. */
    class SkuStateConverter {
        @TypeConverter
        fun skuStateToInt(state: SkuState): Int = state.ordinal

        @TypeConverter
        fun intToSkuState(value: Int): SkuState = SkuState.entries[value]
    }

    @Dao
    interface SkuInfoDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(skuInfo: SkuInfo)

        @Query("SELECT * FROM sku_info")
        fun getAll(): List<SkuInfo>
    }

    @Database(entities = [SkuInfo::class], version = 2)
    @TypeConverters(SkuStateConverter::class)
    abstract class PurchaseDatabase : RoomDatabase() {
        abstract fun createSkuInfoDao(): SkuInfoDao
    }

    /** Opens the database once; later calls keep the open one. */
    @Synchronized
    fun init(context: Context) {
        if (::db.isInitialized) return
        // The states are read back at once on the caller's thread (getAllSkuInfoSync).
        db = Room.databaseBuilder(context.applicationContext, PurchaseDatabase::class.java, DB_NAME)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration(true)
            .build()
    }

    /** Every stored SKU with its last state, read on the caller's thread. */
    fun getAllSkuInfoSync(): List<SkuInfo> = db.createSkuInfoDao().getAll()

    /** Stores the SKU's state, replacing the one stored before. */
    fun updateSkuState(sku: String, state: SkuState) {
        writer.execute { db.createSkuInfoDao().insert(SkuInfo(sku, state)) }
    }
}
