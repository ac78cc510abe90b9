package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempParam;

/**
 * 组件模板参数应用服务
 */
public interface CompTempParamService {

    /**
     * 父组件模板的参数
     */
    List<CompTempParam> selectParentParam();
}
