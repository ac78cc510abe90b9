/*
 * Declares the document-center queries: a cached navigation tree, the current user's own, draft
 * and shared product versions, owner lookup, hot lists, and version lists for applications,
 * products and components. Each version list comes in a public form and a Login form. The public
 * form is limited to visible released or enabled versions. The Login form also shows every version
 * of a header the user is a member of.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.CategoryDTO;
import org.zenvarel.component.api.controller.v1.dto.HotProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.vo.CompHeaderVO;

/**
 * 文档中心: 公开的是可见的已发布(已审批)应用、产品版本和启用的组件版本, 登录用户另见其为成员的头的全部版本
 */
public interface DocumentCenterService {

    /**
     * 导航栏: 产品分类及其各产品最新的可见已发布版本, 缓存到其变更
     */
    List<CategoryDTO> selectDocumentList();

    /**
     * 当前用户为所有者的产品在该分类下的已发布版本
     */
    List<ProductLineDTO> selectPublish(ProductLineDTO productLineDTO);

    /**
     * 当前用户为所有者的产品在该分类下的新建版本
     */
    List<ProductLineDTO> selectDraft(ProductLineDTO productLineDTO);

    /**
     * 当前用户参与协作(非所有者成员)的产品在该分类下的全部版本
     */
    List<ProductLineDTO> selectCooperationProduct(ProductLineDTO productLineDTO);

    /**
     * Login form of appVersionList: a member of the application header also sees its versions that
     * are not released; the next two methods do the same for products and components.
     */
    AppHeaderDTO appVersionListLogin(Long headerId);

    ProductHeaderDTO productVersionListLogin(Long headerId);

    CompHeaderVO compVersionListLogin(Long headerId);

    /**
     * 来源(sourceType: application、component、product)的所有者用户ID
     */
    Long selectMemberOwnerId(Long sourceId, String sourceType);

    ProductLineDTO selectProductNewVersion(Long id);

    AppLineDTO selectAppNewVersion(Long id);

    CompLine selectCompNewVersion(Long id);

    /**
     * 收藏最多的十个产品
     */
    List<HotProductHeaderDTO> listHotProduct();

    /**
     * 收藏最多(其次下载最多)的十个组件
     */
    List<CompHeader> listHotComponent();

    /**
     * Public form, visible released or enabled versions only; the following two cover applications
     * and products.
     */
    CompHeaderVO compVersionList(Long headerId);

    AppHeaderDTO appVersionList(Long headerId);

    ProductHeaderDTO productVersionList(Long headerId);
}
