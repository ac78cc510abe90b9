package io.choerodon.mybatis.pagehelper.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's sort: entity fields with their directions, turned into an SQL
 * ORDER BY of snake_case columns.
 */
public class Sort {

    private static final Pattern FIELD = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");

    public enum Direction {
        ASC, DESC
    }

    private final List<String> orders = new ArrayList<>();

    public Sort and(String field, Direction direction) {
        if (FIELD.matcher(field).matches()) {
            orders.add(field.replaceAll("([A-Z])", "_$1").toLowerCase() + " " + direction.name());
        }
        return this;
    }

    public String toOrderBy() {
        return orders.isEmpty() ? null : orders.stream().collect(Collectors.joining(", "));
    }
}
