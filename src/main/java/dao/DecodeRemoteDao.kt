package dao

/**
 * DAO of the infrared database's `decode_remote` table, written from InfraredDatabase and its
 * callers, which only obtain it (the first commit has no query of this DAO).
 */
interface DecodeRemoteDao
