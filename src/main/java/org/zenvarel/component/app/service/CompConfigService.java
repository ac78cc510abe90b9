/*
 * Contract for configurations owned by the current user. Each configuration points at a template,
 * and its parameter values are saved with it. Configurations nest: a top-level configuration holds
 * children, a product configuration holds service configurations, and a project configuration adds
 * a project code and Git address. Reads return either trees or flat lists with template parameters
 * and their values attached. Parent components are created from the same parameter values. A cart
 * keeps the configurations the user has picked for later use.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.component.api.controller.v1.dto.CompConfigDTO;
import org.zenvarel.component.api.controller.v1.dto.CompConfigInProjectDTO;
import org.zenvarel.component.api.controller.v1.dto.CompHeaderCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigProdCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfResultDTO;
import org.zenvarel.component.domain.entity.ConfigSelf;

/**
 * 组件选配应用服务: 选配为当前用户所有, 其模板参数的取值存于CompParamValue(configId)
 */
public interface CompConfigService {

    /**
     * 服务版本模板的参数
     */
    List<CompTempParam> selectTemplateByAppLineId(Long appLineId);

    /**
     * 当前用户的选配
     */
    List<CompConfigDTO> configList();

    /**
     * 当前用户在该上级下的选配(名称模糊匹配); level为parent时各带其子选配
     */
    List<CompConfigDTO> selectByParentId(Long parentId, String level, String configName);

    /**
     * 选配及其子选配, 各带模板参数及取值
     */
    List<ConfigSelfResultDTO> configDetail(Long id);

    /**
     * 同configDetail, 另带所属项目编码及Git地址
     */
    List<ConfigSelfResultDTO> projectConfigDetail(Long id);

    /**
     * 保存选配及其参数取值; 未给上级时为顶层
     */
    ConfigSelfCreateDTO createConfigComponent(ConfigSelfCreateDTO dto);

    /**
     * 更新选配, 给了参数取值时替换取值
     */
    ConfigSelfCreateDTO updateConfigComponent(ConfigSelfCreateDTO dto);

    /**
     * 选配渲染后提交推送到其项目的Git仓库; cover时先清空仓库原有文件
     */
    ConfigSelf uploadPackage(Long configId, Boolean cover);

    /**
     * 当前用户购物车中的选配
     */
    List<CompConfigDTO> cartList();

    void addCart(Long configId);

    void deleteCart(List<ConfigSelf> configList);

    /**
     * 保存选配及其项目(项目编码、Git地址)
     */
    ConfigSelfCreateDTO createConfigProject(ConfigSelfCreateDTO dto);

    ConfigSelfCreateDTO updateProjectConfig(ConfigSelfCreateDTO dto);

    /**
     * 项目(编码为空时全部项目)下的选配
     */
    List<CompConfigInProjectDTO> selectByProjectCode(String projectCode);

    /**
     * 项目下有Git地址的选配
     */
    List<CompConfigInProjectDTO> selectGitLabByProjectCode(String projectCode);

    /**
     * 项目下的选配按所属产品分组
     */
    List<CompConfigInProjectDTO> selectByProjectCodeToGroup(String projectCode);

    /**
     * 创建父组件: 组件及其版本(父组件模板)、参数取值
     */
    CompHeaderCreateDTO createParentComponent(CompHeaderCreateDTO dto);

    /**
     * 产品版本的选配: 顶层选配及其服务子选配
     */
    ConfigProdCreateDTO createConfigProduct(Long productId, ConfigProdCreateDTO dto);

    ConfigProdCreateDTO updateConfigProduct(Long productId, ConfigProdCreateDTO dto);
}
