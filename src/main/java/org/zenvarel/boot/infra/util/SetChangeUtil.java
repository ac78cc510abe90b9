/*
 * Cuts one page out of a list already held in memory; page numbers start at zero.
 */
package org.zenvarel.boot.infra.util;

import java.util.List;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

/**
 * 集合转换工具
 */
public final class SetChangeUtil {

    private SetChangeUtil() {
    }

    /**
     * 在内存中分页: 取列表中请求的那一页
     */
    public static <T> Page<T> list2page(PageRequest pageRequest, List<T> list) {
        // Both bounds are clamped to the list size. With a page size of 10 and 25 items, page 2
        // gives items 20 to 25 and page 3 gives an empty page.
        int from = Math.min(pageRequest.getPage() * pageRequest.getSize(), list.size());
        int to = Math.min(from + pageRequest.getSize(), list.size());
        return new Page<>(list.subList(from, to), pageRequest.getPage(), pageRequest.getSize(), list.size());
    }
}
