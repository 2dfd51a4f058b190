/*
 * Defines the Room database over the evidence, color, brand and interno tables and hands out one
 * shared instance. Callers get it through pgRoomDatabase. The first call builds it with the
 * application context and the three migrations, and every later call returns that same object. The
 * DAO getters then give access to each table. The migrations run as a chain, so a device on
 * version 1 passes through 1→2, 2→3 and 3→4 in order, each step working on the tables the previous
 * one left.
 */
package com.bridefen.appolomovil.data.source.local.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.bridefen.appolomovil.data.source.local.room.dao.LocalAgentDao
import com.bridefen.appolomovil.data.source.local.room.dao.LocalBrandDao
import com.bridefen.appolomovil.data.source.local.room.dao.LocalColorDao
import com.bridefen.appolomovil.data.source.local.room.dao.LocalEvidenceDao
import com.bridefen.appolomovil.data.source.local.room.entity.LocalAgent
import com.bridefen.appolomovil.data.source.local.room.entity.LocalBrand
import com.bridefen.appolomovil.data.source.local.room.entity.LocalColor
import com.bridefen.appolomovil.data.source.local.room.entity.LocalEvidence

/**
 * Raising version needs a matching Migration added to the builder. No destructive fallback is set,
 * and Room throws when it opens a database it has no migration path for.
 */
@Database(
    entities = [
        LocalEvidence::class,
        LocalColor::class,
        LocalBrand::class,
        LocalAgent::class
   ],
    version = 4
)
/**
 * Lets Room store InventoryEvidenceType fields through the Converters mappings.
 */
@TypeConverters(Converters::class)
abstract class PGRoomDatabase: RoomDatabase() {

    abstract fun localEvidenceDao(): LocalEvidenceDao

    abstract fun localColorDao(): LocalColorDao

    abstract fun localBrandDao(): LocalBrandDao

    abstract fun localAgentDao(): LocalAgentDao

    companion object {

        /**
         * Used as the database file name.
         */
        private const val DB_NAME = "com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase"

        /**
         * Null until the first pgRoomDatabase call; after that it holds the single instance that
         * every later call reuses.
         */
        private var INSTANCE: PGRoomDatabase? = null

        /**
         * Creates the evidence, color and brand tables; IF NOT EXISTS lets each statement pass
         * when its table is already present.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `evidence` (" +
                            "`id` INTEGER, " +
                            "`path` TEXT," +
                            "`inventory_id` INTEGER," +
                            "`synchronized` INTEGER," +
                            "`local_file_path` TEXT," +
                            "`type` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `color` (" +
                            "`id` INTEGER, " +
                            "`description` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `brand` (" +
                            "`id` INTEGER, " +
                            "`description` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }
        //nueva columna para origen
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Rebuilds evidence so that the column `synchronized` becomes `synced`, `type` becomes
            // INTEGER NOT NULL and `origen` is added. The copy keeps each row's id and values,
            // moving `synchronized` into `synced`.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1) Crear la tabla nueva con el nuevo esquema
                database.execSQL("""
                CREATE TABLE `evidence_new` (
                    `id` INTEGER PRIMARY KEY NOT NULL,
                    `path` TEXT,
                    `inventory_id` INTEGER,
                    `synced` INTEGER NOT NULL DEFAULT 0,
                    `local_file_path` TEXT,
                    `type` INTEGER NOT NULL,
                    `origen` TEXT
                )
            """.trimIndent())

                // 2) Copiar datos de la tabla vieja; "origen" queda NULL
                database.execSQL("""
                INSERT INTO `evidence_new` (`id`, `path`, `inventory_id`, `synced`, `local_file_path`, `type`, `origen`)
                SELECT `id`, `path`, `inventory_id`, `synchronized`, `local_file_path`, `type`, NULL AS `origen`
                FROM `evidence`
            """.trimIndent())

                // 3) Borrar tabla vieja
                database.execSQL("DROP TABLE `evidence`")

                // 4) Renombrar la nueva a `evidence`
                database.execSQL("ALTER TABLE `evidence_new` RENAME TO `evidence`")

                // 5) color y brand: MIGRATION_1_2 dejó `id` sin NOT NULL, que las entidades exigen
                for (table in listOf("color", "brand")) {
                    database.execSQL("CREATE TABLE `${table}_new` (`id` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`id`))")
                    database.execSQL("INSERT INTO `${table}_new` (`id`, `description`) SELECT `id`, `description` FROM `$table`")
                    database.execSQL("DROP TABLE `$table`")
                    database.execSQL("ALTER TABLE `${table}_new` RENAME TO `$table`")
                }
            }
        }

        // Tabla Interno
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Only adds the interno table that LocalAgent maps to; the existing tables are left as
            // they are.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `interno` (\n" +
                            "    `id` INTEGER PRIMARY KEY NOT NULL,\n" +
                            "    `nombre` TEXT\n" +
                            ")"
                )
            }
        }
        
        
        /**
         * Both functions would compile to pgRoomDatabase(Context) on the JVM, so the explicit name
         * keeps the two signatures apart; Java callers use pgRoomDatabaseFor.
         */
        @JvmName("pgRoomDatabaseFor") fun pgRoomDatabase(context: Context) = context.pgRoomDatabase()

        fun Context.pgRoomDatabase(): PGRoomDatabase {

            if (INSTANCE == null) {

                // Passing applicationContext means the cached instance does not keep the given
                // Context, such as an activity. allowMainThreadQueries lets synchronous DAO calls
                // such as count and deleteAll run on the main thread without Room rejecting them.
                INSTANCE = Room.databaseBuilder(
                    applicationContext,
                    PGRoomDatabase::class.java,
                    DB_NAME
                ).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .allowMainThreadQueries()
                    .build()

            }

            // Non-null here because the branch above assigns it whenever it was null.
            return INSTANCE!!

        }
        
    }

}
