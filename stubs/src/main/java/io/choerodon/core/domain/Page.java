package io.choerodon.core.domain;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for the platform's page of rows: a list of one page's rows; {@link PageResponseAdvice}
 * answers it as JSON {content, number, size, totalElements, totalPages}.
 */
public class Page<T> extends AbstractList<T> {

    private final List<T> content;
    private final int number;
    private final int pageSize;
    private final long totalElements;

    public Page(List<T> content, int number, int pageSize, long totalElements) {
        this.content = content;
        this.number = number;
        this.pageSize = pageSize;
        this.totalElements = totalElements;
    }

    public List<T> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getSize() {
        return pageSize;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return pageSize <= 0 ? 1 : (int) ((totalElements + pageSize - 1) / pageSize);
    }

    @Override
    public T get(int index) {
        return content.get(index);
    }

    @Override
    public int size() {
        return content.size();
    }
}
