/*
 * Serves read-only document-center endpoints under /v1/{organizationId}/document/center, and each
 * one delegates to DocumentCenterService. The navigation bar, the "my publish", "draft" and
 * "cooperation" lists, the version lists for apps, products and components, and the owner lookup
 * are all queries. The three "my" lists build a ProductLineDTO holding only the requested
 * categoryCode and pass it as the service's query parameter.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.CategoryDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.DocumentCenterService;
import org.zenvarel.component.domain.vo.CompHeaderVO;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "document-center")
@RestController("DocumentCenterController.v1")
@RequestMapping("/v1/{organizationId}/document/center")
public class DocumentCenterController  extends BaseController implements EncryptConstant {
	
	/**
	 * The only collaborator; all the query logic sits in the service.
	 */
	@Autowired
	private DocumentCenterService documentService;
	
    @ApiOperation(value = "文档中心导航栏获取产品信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/bar")
    public ResponseEntity<List<CategoryDTO>> getBar() {
        // Takes no parameters; the category list comes entirely from the service.
        return Results.success(documentService.selectDocumentList());
    }
    
    
    @ApiOperation(value = "文档中心我的发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/my/publish")
    public ResponseEntity<List<ProductLineDTO>> getProduct(@RequestParam String categoryCode) {
    	
    	// A fresh DTO whose only set field is categoryCode, so the service sees no other filter
    	// from this endpoint.
    	ProductLineDTO paramVO  = new ProductLineDTO();
    	paramVO.setCategoryCode(categoryCode);
        return Results.success(documentService.selectPublish(paramVO));
    }
    
    @ApiOperation(value = "文档中心草稿箱")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/my/draft")
    public ResponseEntity<List<ProductLineDTO>> selectDraft(@RequestParam String categoryCode) {
    	
    	// Built the same way as the publish query; only the service method differs.
    	ProductLineDTO paramVO  = new ProductLineDTO();
    	paramVO.setCategoryCode(categoryCode);
        return Results.success(documentService.selectDraft(paramVO));
    }
    
    @ApiOperation(value = "文档中心我的协作")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/my/cooperation")
    public ResponseEntity<List<ProductLineDTO>> getCooperationProduct(@RequestParam String categoryCode) {
    	
    	ProductLineDTO paramVO  = new ProductLineDTO();
    	paramVO.setCategoryCode(categoryCode);
    	// tenantId is set to null explicitly on this query only, so the parameter sent for
    	// cooperation products carries no tenant.
    	paramVO.setTenantId(null);
        return Results.success(documentService.selectCooperationProduct(paramVO));
    }
    
    @ApiOperation(value = "应用的版本list 登录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/app-version-list/login/{id}")
    public ResponseEntity<AppHeaderDTO> appVersionListLogin(@PathVariable("id") Long headerId) {
        
        // The path segment "id" is bound to headerId and passed as the app header id.
        return Results.success(documentService.appVersionListLogin(headerId));
    }
    
    @ApiOperation(value = "产品的版本list 登录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/product-version-list/login/{id}")
    public ResponseEntity<ProductHeaderDTO> productVersionListLogin(@PathVariable("id") Long headerId) {
        
        // Same pattern as the app endpoint, keyed by the product header id.
        return Results.success(documentService.productVersionListLogin(headerId));
    }
   
    @ApiOperation(value = "组件的版本list 登录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/comp-version-list/login/{id}")
    public ResponseEntity<CompHeaderVO> compVersionListLogin(@PathVariable("id") Long headerId) {
        // Same pattern again, returning the component header view from the service.
        return Results.success(documentService.compVersionListLogin(headerId));
    }
    
    @ApiOperation(value = "根据sourceId和sourceType查询owner的用户id")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/member/owner/id")
    public ResponseEntity<Long> selectMemberOwnerId(@RequestParam @Encrypt Long sourceId, @RequestParam String sourceType) {
        // sourceId arrives encrypted and is decoded through @Encrypt. Together with the plain
        // sourceType it identifies the source whose owner's user id the service returns.
        return Results.success(documentService.selectMemberOwnerId(sourceId, sourceType));
    }
}
