package io.choerodon.mybatis.pagehelper;

import java.util.List;
import java.util.function.Supplier;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

/**
 * Stand-in for the platform's paging helper: hands on to com.github.pagehelper, which pages (and
 * sorts) the first query that the supplier runs. As on the platform, the page's row type is the
 * caller's to name.
 */
public final class PageHelper {

    private PageHelper() {
    }

    public static <E> Page<E> doPage(PageRequest pageRequest, Supplier<? extends List<?>> select) {
        return run(pageRequest, null, select);
    }

    public static <E> Page<E> doPageAndSort(PageRequest pageRequest, Supplier<? extends List<?>> select) {
        return run(pageRequest, pageRequest.getSort() == null ? null : pageRequest.getSort().toOrderBy(), select);
    }

    @SuppressWarnings("unchecked")
    private static <E> Page<E> run(PageRequest pageRequest, String orderBy, Supplier<? extends List<?>> select) {
        com.github.pagehelper.Page<E> page = com.github.pagehelper.PageHelper.startPage(pageRequest.getPage() + 1, pageRequest.getSize());
        if (orderBy != null) {
            page.setOrderBy(orderBy);
        }
        try {
            List<E> rows = (List<E>) select.get();
            if (rows instanceof com.github.pagehelper.Page) {
                com.github.pagehelper.Page<E> result = (com.github.pagehelper.Page<E>) rows;
                return new Page<>(result.getResult(), pageRequest.getPage(), pageRequest.getSize(), result.getTotal());
            }
            return new Page<>(rows, pageRequest.getPage(), pageRequest.getSize(), rows.size());
        } finally {
            com.github.pagehelper.PageHelper.clearPage();
        }
    }
}
