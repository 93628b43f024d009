/*
 * Stores and reads billing records in the `billing_records` table through Room's SQLite layer. An
 * insertion adapter binds a record's fields into an insert-or-replace statement. A shared prepared
 * statement rewrites the status and its time for an order, and a query maps every row back into
 * BillingRecord objects. Each write runs in its own transaction on the RoomDatabase passed in, and
 * every method first asserts it is not inside a suspending transaction.
 */
package remote.market.google.iap

import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import remote.market.google.iap.BillingRecordDB.BillingRecord
import androidx.sqlite.db.SupportSQLiteStatement

public class BillingRecordDB_BillingRecordDao_Impl(
  __db: RoomDatabase,
) : BillingRecordDB.BillingRecordDao {
  private val __db: RoomDatabase

  /**
   * Binds fields to placeholders 1 to 6 in column order, so a change to the column list in
   * createQuery must be mirrored in bind. The id goes through nullif, so id 0 becomes NULL and
   * SQLite assigns the next autoincrement key: a record with id 0 inserts a new row, while id 7
   * replaces the row whose key is 7.
   */
  private val __insertionAdapterOfBillingRecord: EntityInsertionAdapter<BillingRecord>

  /**
   * Reused for every status update, so each acquire must be paired with a release before the
   * statement can be handed out again.
   */
  private val __preparedStmtOfUpdateRecordBillingStatus: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfBillingRecord = object : EntityInsertionAdapter<BillingRecord>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `billing_records` (`products`,`orderId`,`createTime`,`skuBillingStatus`,`skuBillingStatusUpdateTime`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

      public override fun bind(statement: SupportSQLiteStatement, entity: BillingRecord) {
        if (entity.products == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.products)
        }
        if (entity.orderId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.orderId)
        }
        statement.bindLong(3, entity.createTime)
        if (entity.skuBillingStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.skuBillingStatus)
        }
        statement.bindLong(5, entity.skuBillingStatusUpdateTime)
        statement.bindLong(6, entity.id.toLong())
      }
    }
    this.__preparedStmtOfUpdateRecordBillingStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE billing_records SET skuBillingStatus= (?), skuBillingStatusUpdateTime= (?) WHERE orderId=(?)"
        return _query
      }
    }
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  public override fun insertRecord(billingRecord: BillingRecord): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfBillingRecord.insert(billingRecord)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Changes every row whose orderId matches, because orderId has no unique constraint; an unknown
   * orderId changes zero rows and raises nothing.
   */
  public override fun updateRecordBillingStatus(
    orderId: String,
    newStatus: String,
    updateTime: Long,
  ): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRecordBillingStatus.acquire()
    var _argIndex: Int = 1
    if (newStatus == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, newStatus)
    }
    _argIndex = 2
    _stmt.bindLong(_argIndex, updateTime)
    _argIndex = 3
    if (orderId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, orderId)
    }
    // Values are bound before the transaction opens. The finally block releases the statement
    // after ending the transaction, so it is returned even when the update throws.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateRecordBillingStatus.release(_stmt)
    }
  }

  /**
   * Has no ORDER BY, so rows come back in whatever order SQLite yields; an empty table gives an
   * empty list.
   */
  public override fun getAll(): List<BillingRecord> {
    val _sql: String = "SELECT * FROM billing_records"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      // Indexes are looked up by name once, before the loop, and a missing column throws rather
      // than reading the wrong position.
      val _cursorIndexOfProducts: Int = getColumnIndexOrThrow(_cursor, "products")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfSkuBillingStatus: Int = getColumnIndexOrThrow(_cursor, "skuBillingStatus")
      val _cursorIndexOfSkuBillingStatusUpdateTime: Int = getColumnIndexOrThrow(_cursor, "skuBillingStatusUpdateTime")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: MutableList<BillingRecord> = ArrayList<BillingRecord>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: BillingRecord
        val _tmpProducts: String?
        if (_cursor.isNull(_cursorIndexOfProducts)) {
          _tmpProducts = null
        } else {
          _tmpProducts = _cursor.getString(_cursorIndexOfProducts)
        }
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpSkuBillingStatus: String?
        if (_cursor.isNull(_cursorIndexOfSkuBillingStatus)) {
          _tmpSkuBillingStatus = null
        } else {
          _tmpSkuBillingStatus = _cursor.getString(_cursorIndexOfSkuBillingStatus)
        }
        val _tmpSkuBillingStatusUpdateTime: Long
        _tmpSkuBillingStatusUpdateTime = _cursor.getLong(_cursorIndexOfSkuBillingStatusUpdateTime)
        // The `!!` calls hold because the schema declares these columns NOT NULL. The id is not a
        // constructor argument, so it is set on the built record afterwards.
        _item = BillingRecord(_tmpProducts!!,_tmpOrderId!!,_tmpCreateTime,_tmpSkuBillingStatus!!,_tmpSkuBillingStatusUpdateTime)
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        _item.id = _tmpId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * An empty list means this DAO needs no type converters.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
