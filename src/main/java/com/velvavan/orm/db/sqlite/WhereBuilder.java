package com.velvavan.orm.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** where 条件,值作为参数传入 */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().add("", column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    private WhereBuilder add(String join, String column, String op, Object value) {
        if (!op.matches("=|!=|<>|<|<=|>|>=|(?i)like")) throw new IllegalArgumentException(op);
        if (sql.length() > 0) sql.append(join);
        if (value == null) {
            sql.append('"').append(column).append('"').append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append('"').append(column).append("\" ").append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
