package com.weldetec.gold.db.sqlite;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ORM library's query builder: Selector.from(Bean.class).where(column, op, value)
 * selects rows of the bean's table. The value is kept apart and bound as a SQL parameter.
 */
public class Selector {

    private static final List<String> OPERATORS = Arrays.asList(
            "=", "!=", "<>", "<", "<=", ">", ">=", "like");

    private final Class<?> entityType;
    private String whereClause;
    private String[] whereArgs;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * One condition "column op ?". A null value becomes "IS NULL" ("IS NOT NULL" for != and <>).
     */
    public Selector where(String columnName, String op, Object value) {
        if (!OPERATORS.contains(op.trim().toLowerCase())) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        String column = "\"" + columnName + "\"";
        if (value == null) {
            boolean not = "!=".equals(op.trim()) || "<>".equals(op.trim());
            whereClause = column + (not ? " IS NOT NULL" : " IS NULL");
            whereArgs = new String[0];
        } else {
            whereClause = column + " " + op + " ?";
            whereArgs = new String[] { toArg(value) };
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The condition without "WHERE", or null when there is none. */
    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    /** Booleans are stored as 1/0, everything else as its text. */
    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
