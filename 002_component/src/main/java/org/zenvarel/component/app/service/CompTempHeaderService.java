package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;

/**
 * 组件模板应用服务
 */
public interface CompTempHeaderService {

    /**
     * 模板及其行
     */
    CompTempHeader selectHeaderWithLineById(Long headerId);

    /**
     * 创建模板及其行(lineList)
     */
    List<CompTempHeader> createHeaderWithLine(List<CompTempHeader> list);

    /**
     * 删除模板及其行、参数
     */
    void deleteByHeaderId(Long headerId);

    /**
     * 服务发布使用的(tempType为app)启用模板, opFlag为空时不过滤
     */
    List<CompTempHeader> selectAppTemp(String opFlag);

    /**
     * 组件分类的开发模板(deployTemplateCode), 按tempType及opFlag(为空时不过滤)过滤
     */
    List<CompTempHeader> selectByCategoryId(Long categoryId, String opFlag, String tempType);
}
