/*
 * Holds the DBType choices given to AMDB.getConnection; AMDB is the only one.
 */
package com.brametix.dbs;

public interface IDBConnection {
	enum DBType { AMDB }
}
