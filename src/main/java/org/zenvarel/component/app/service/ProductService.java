/*
 * Declares the product-version lifecycle. It covers creating a version with its relations,
 * editing, copying the latest version into a new one, batch upgrade for a team, publishing for
 * approval, recall, approve or reject, delete, and reading related services and plugins.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.domain.entity.ProductLine;

/**
 * 产品版本应用服务; 版本状态同应用版本: 新建 -> 审批中 -> 已审批/已拒绝
 */
public interface ProductService {

    /**
     * 版本明细, 含产品名称及关联
     */
    ProductLineDTO selectDetailInfo(Long id);

    /**
     * 新建版本及其关联
     */
    void createProductInfo(ProductLineDTO product);

    /**
     * 修改版本, 给了关联时替换关联
     */
    void updateProductInfo(ProductLineDTO product);

    /**
     * 升级版本: 复制最新版本(及关联)为新版本号的新建版本
     */
    void versionUp(ProductLineDTO product);

    /**
     * 属于该团队的产品各升级到该版本号
     */
    List<ProductLine> batchVersionUp(List<Long> productHeaderIds, String version, Long teamId);

    /**
     * Changes the version's configFlag.
     */
    ProductLine updateConfigFlag(ProductLine productLine);

    /**
     * 撤回审批
     */
    ProductLine updateStatus(ProductLine productLine);

    /**
     * 发布, 提交审批
     */
    ProductLine publishProduct(ProductLine productLine);

    /**
     * 删除版本及其关联
     */
    void deleteProductInfo(ProductLine productLine);

    /**
     * 审批: 状态改为请求中的已审批或已拒绝
     */
    void approve(ProductLine productLine);

    /**
     * 版本关联的服务和插件
     */
    List<DependDTO> selectProductRelate(Long id);
}
