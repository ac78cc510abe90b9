package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.component.api.controller.v1.dto.CompVersionParamDTO;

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

    /**
     * 按编码查模板; frontFlag时带模板行
     */
    CompTempHeader selectTemplateHeaderByCode(String templateCode, Boolean frontFlag);

    /**
     * 父组件模板: tempType为parent的启用模板, 有多个时取最新的
     */
    CompTempHeader selectParentTemplate();

    /**
     * 父组件(版本使用父组件模板的组件)及其参数取值
     */
    List<CompVersionParamDTO> selectParentComponent();

    /**
     * 父组件及其参数取值
     */
    CompVersionParamDTO selectParentComponentById(Long compId);
}
