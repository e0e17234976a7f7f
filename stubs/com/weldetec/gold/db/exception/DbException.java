package com.weldetec.gold.db.exception;

/**
 * Stand-in for the ORM library's checked database exception: thrown by DbUtils when a SQLite
 * call or a bean mapping fails.
 */
public class DbException extends Exception {

    private static final long serialVersionUID = 1L;

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
