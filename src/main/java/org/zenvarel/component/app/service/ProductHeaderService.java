/*
 * Declares product-header operations: creating a header whose creator becomes owner, and deleting
 * it with its versions, relations and members. It also updates headers, lists the current user's
 * owned or shared products and a product's versions, filters versions not yet in a work order, and
 * stores a logo file.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.domain.entity.ProductHeader;

/**
 * 产品头应用服务
 */
public interface ProductHeaderService {

    /**
     * 创建产品头, 创建者成为所有者
     */
    void createProductHeader(ProductHeaderDTO productHeader);

    /**
     * 删除产品及其版本、关联、成员
     */
    void deleteProduct(ProductHeader productHeader);

    void updateProduct(ProductHeaderDTO productHeader);

    /**
     * 当前用户的产品: cooperation为假时是其为所有者的, 为真时是其参与协作的; status不空时只取有该状态版本的
     */
    List<ProductHeaderDTO> selectSelfInfo(ProductHeader productHeader, String status, boolean cooperation);

    /**
     * 产品头及其版本(新版本在前), status不空时只取该状态的版本
     */
    ProductHeaderDTO selectVersionList(Long id, String status);

    /**
     * 未选入工单的版本(状态未给时为新建以外的): 租户管理员看全部, 其他用户看其为所有者的
     */
    List<ProductHeaderDTO> listFilterWorkOrder(ProductHeaderDTO productHeader);

    /**
     * logo存入文件存储, 返回其地址
     */
    String uploadLogo(MultipartFile file);
}
