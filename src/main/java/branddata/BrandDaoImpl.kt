package branddata

import androidx.room.RoomDatabase
import dao.BrandDao

/** BrandDao over the database that created it (written from InfraredDatabase_Impl). */
class BrandDaoImpl(val database: RoomDatabase) : BrandDao
