package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.CompLineFuncPoint;

/**
 * 组件版本文档功能点应用服务
 */
public interface CompLineFuncPointService {

    /**
     * 只改名称
     */
    void updateName(CompLineFuncPoint compLineFuncPoint);

    /**
     * 删除该组件版本(compLineId)的全部功能点
     */
    void deleteInfo(CompLineFuncPoint compLineFuncPoint);
}
