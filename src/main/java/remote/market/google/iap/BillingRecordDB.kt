package remote.market.google.iap

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Room

/**
 * Billing record DB for Local records.
 */
object BillingRecordDB {

    // record table
    private const val TABLE_NAME = "billing_records"

    // launch billing
    const val ORDER_STATE_LAUNCH_UNKNOWN = "I"
    /**
     * These codes are stored in skuBillingStatus, so changing one strands rows written with the
     * old code.
     */
    const val ORDER_STATE_LAUNCH_PENDING = "H"
    const val ORDER_STATE_LAUNCH_PURCHASED_NOT_ACK = "J"
    const val ORDER_STATE_LAUNCH_PURCHASED_ACKED = "K"
    const val ORDER_STATE_LAUNCH_PURCHASED_ACK_FAILED = "L"

    // refresh billing record
    const val ORDER_STATE_REFRESH_UNKNOWN = "O"
    const val ORDER_STATE_REFRESH_PENDING = "N"
    const val ORDER_STATE_REFRESH_PURCHASED_NOT_ACK = "P"
    const val ORDER_STATE_REFRESH_PURCHASED_ACKED = "Q"
    const val ORDER_STATE_REFRESH_PURCHASED_ACK_FAILED = "R"

    private lateinit var db: BillingStatusDatabase
    /**
     * One thread runs every DB task in post order, so an insert always runs before later updates.
     */
    private val handlerThread = HandlerThread("BillingRecordDB_handler_thread")
    private lateinit var handler: Handler

    // In-memory copy of all records, keyed by order id.
    private val billingRecordMap: HashMap<String, BillingRecord> = HashMap()

    // Records logic with Room database
    @Entity(
        tableName = TABLE_NAME,
    )
    @Keep
    data class BillingRecord(
        val products: String,
        val orderId: String,
        val createTime: Long,
        var skuBillingStatus: String,
        var skuBillingStatusUpdateTime: Long,
    ) {
        // Left at 0 so Room assigns the key; orderId itself is not unique in the table.
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0
    }

    @Dao
    interface BillingRecordDao {
        @Insert
        fun insertRecord(billingRecord: BillingRecord)

        @Query("SELECT * FROM $TABLE_NAME")
        fun getAll(): List<BillingRecord>

        @Query("UPDATE $TABLE_NAME SET skuBillingStatus = (:status), skuBillingStatusUpdateTime = (:updateTime) WHERE orderId LIKE (:orderId)")
        fun updateRecordBillingStatus(orderId: String, status: String, updateTime: Long)
    }

    @Database(entities = [BillingRecord::class], version = 1)
    internal abstract class BillingStatusDatabase : RoomDatabase() {
        val recordDao: BillingRecordDao by lazy { createBillingRecordDao() }

        abstract fun createBillingRecordDao(): BillingRecordDao
    }

    fun getAll(): List<BillingRecord> {
        return billingRecordMap.values.toList()
    }

    /**
     * Latest 50 billing records, newest status update first.
     */
    fun getLast50Records(): List<BillingRecord> {
        // Example: 80 records sort newest first and the first 50 are returned; 30 records are all
        // returned sorted.
        return if (billingRecordMap.size > 50) {
            val list =
                billingRecordMap.values.sortedByDescending { it.skuBillingStatusUpdateTime }
            val returnList = mutableListOf<BillingRecord>()
            list.forEachIndexed { index, billingRecord ->
                if (index < 50) {
                    returnList.add(billingRecord)
                }
            }
            returnList
        } else {
            billingRecordMap.values.sortedByDescending { it.skuBillingStatusUpdateTime }
        }
    }

    fun init(context: Context) {
        // init must run before any update, as updates need handler. IAPManager.init may run again
        // (it replaces its billing implementation), so the thread is started only once.
        if (handlerThread.state == Thread.State.NEW) handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler.post {
            // Init records DB with all records from Room.
            val builder = Room.databaseBuilder(context,  BillingStatusDatabase::class.java, "Billing_Record_DB")
            // Builder options set before build()
            builder.fallbackToDestructiveMigration(true)
            db = builder.build()

            // Until this task runs the map is empty, so getAll and getLast50Records return
            // nothing.
            billingRecordMap.clear()
            db.recordDao.getAll().forEach {
                billingRecordMap[it.orderId] = it
            }
        }
    }

    /** The status write that RecordWriteTask posts to the handler thread. */
    @JvmStatic
    fun updateBillingStatus(updateTime: Long, orderId: String, status: String) {
        db.recordDao.updateRecordBillingStatus(orderId, status, updateTime)
    }

    // Adds a new record or updates the status of a known one; DB writes run on the handler thread.
    fun updateOrAddRecordBillingStatus(orderId: String, status: String, products: List<String>) {
        // Empty order ids are dropped, neither cached nor stored.
        if (orderId.isNotEmpty()) {
            if (!billingRecordMap.containsKey(orderId)) {
                val time = System.currentTimeMillis()
                val record = BillingRecord(
                    products.toString(),
                    orderId,
                    time,
                    status,
                    time
                )
                // The cache changes at once; the DB write follows later on the handler thread.
                billingRecordMap[orderId] = record
                handler.post {
                    db.recordDao.insertRecord(record)
                }
            } else {
                // An unchanged status writes nothing and keeps the old update time.
                if (status != billingRecordMap[orderId]?.skuBillingStatus) {
                    val time = System.currentTimeMillis()
                    billingRecordMap[orderId]?.skuBillingStatus = status
                    billingRecordMap[orderId]?.skuBillingStatusUpdateTime = time
                    handler.post(RecordWriteTask(orderId, status, time))
                }
            }
        }
    }
}
