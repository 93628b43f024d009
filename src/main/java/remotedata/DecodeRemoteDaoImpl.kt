package remotedata

import androidx.room.RoomDatabase
import dao.DecodeRemoteDao

/** DecodeRemoteDao over the database that created it (written from InfraredDatabase_Impl). */
class DecodeRemoteDaoImpl(val database: RoomDatabase) : DecodeRemoteDao
