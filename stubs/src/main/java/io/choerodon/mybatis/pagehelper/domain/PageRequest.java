package io.choerodon.mybatis.pagehelper.domain;

/**
 * Stand-in for the platform's page request: 0-based page, page size and sort.
 */
public class PageRequest {

    private final int page;
    private final int size;
    private final Sort sort;

    public PageRequest(int page, int size, Sort sort) {
        this.page = page;
        this.size = size;
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public Sort getSort() {
        return sort;
    }
}
