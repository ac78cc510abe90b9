/*
 * Serves the public document-center pages at site level: every endpoint sets permissionPublic =
 * true. Most handlers hand off to DocumentCenterService, and one reads ProductCategoryRepository
 * directly. The controller holds no state beyond its two injected beans. The three latest-version
 * lookups call initNotEncryptId on their result before returning it. The three version-list
 * lookups turn an empty list into a bare 401 status with no body.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.CategoryDTO;
import org.zenvarel.component.api.controller.v1.dto.HotProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.DocumentCenterService;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.entity.ProductCategory;
import org.zenvarel.component.domain.repository.ProductCategoryRepository;
import org.zenvarel.component.domain.vo.CompHeaderVO;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Document Center Site Public")
@RestController("DocumentCenterSiteController.v1")
@RequestMapping(value = "/v1/document/center")
public class DocumentCenterSiteController extends BaseController implements EncryptConstant {

    /**
     * Backs every endpoint except the category list: the navigation bar, the hot lists, the latest
     * versions and the version lists.
     */
    @Autowired
    private DocumentCenterService documentService;
    /**
     * Used only by listProductCategory.
     */
    @Autowired
    private ProductCategoryRepository productCategoryRepository;

    @ApiOperation(value = "文档中心导航栏获取产品信息")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = "/bar")
    public ResponseEntity<List<CategoryDTO>> getBar() {
        // Whatever selectDocumentList returns is passed through unchanged as a 200 response.
        return Results.success(documentService.selectDocumentList());
    }

    @ApiOperation(value = "产品类别列表")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/product-category"})
    public ResponseEntity<List<ProductCategory>> listProductCategory() {
        // selectAll takes no condition and no paging, so every category row comes back; the paged,
        // filtered list lives in the category controllers.
        List<ProductCategory> list = productCategoryRepository.selectAll();
        return Results.success(list);
    }

    @ApiOperation(value = "根据产品id查询最新版本产品信息")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/product/version"})
    public ResponseEntity<ProductLineDTO> queryVersionByProdId(@RequestParam("id") Long id) {
        // The id comes from the query string (?id=) as a plain Long with no @Encrypt decoding.
        // initNotEncryptId is called on the DTO before it is wrapped.
        ProductLineDTO productLineDTO = documentService.selectProductNewVersion(id);
        productLineDTO.initNotEncryptId();
        return Results.success(productLineDTO);
    }
    @ApiOperation(value = "根据应用d查询最新版本应用信息")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/app/version"})
    public ResponseEntity<AppLineDTO> queryVersionByAppId(@RequestParam("id") Long id) {
        // This has the same shape as the product lookup: the application id comes from ?id= and
        // the DTO goes through initNotEncryptId before the 200 response.
        AppLineDTO appLineDTO = documentService.selectAppNewVersion(id);
        appLineDTO.initNotEncryptId();
        return Results.success(appLineDTO);
    }

    @ApiOperation(value = "根据组件id查询最新版本组件信息")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/component/version"})
    public ResponseEntity<CompLine> queryVersionByCompId(@RequestParam("id") Long id) {
        // The entity CompLine itself is returned here, not a DTO, after initNotEncryptId is called
        // on it.
        CompLine compLine = documentService.selectCompNewVersion(id);
        compLine.initNotEncryptId();
        return Results.success(compLine);
    }


    @ApiOperation(value = "热门产品Top10")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/hot-product"})
    public ResponseEntity<List<HotProductHeaderDTO>> listHotProduct() {
        // The list size is set by the service, and this method returns the list as it is.
        return Results.success(documentService.listHotProduct());
    }

    @ApiOperation(value = "热门组件Top10")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/hot-component"})
    public ResponseEntity<List<CompHeader>> listHotComponent() {
        return Results.success(documentService.listHotComponent());
    }

    @ApiOperation(value = "组件的版本list")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/comp-version-list/{id}"})
    public ResponseEntity<CompHeaderVO> compVersionList(@PathVariable("id") Long headerId) {
        // CollectionUtils.isEmpty is true for a null versions list and for an empty one, so either
        // case yields a 401 with no body. A component with three versions gets a 200 with the
        // whole VO.
        CompHeaderVO result = documentService.compVersionList(headerId);
        if (CollectionUtils.isEmpty(result.getVersions())) {
            return Results.newResult(HttpStatus.UNAUTHORIZED.value());
        }
        return Results.success(result);
    }

    @ApiOperation(value = "应用的版本list")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/app-version-list/{id}"})
    public ResponseEntity<AppHeaderDTO> appVersionList(@PathVariable("id") Long headerId) {
        // The component rule applies here to getApplicationList: a null or empty list gives a 401,
        // otherwise a 200 with the DTO.
        AppHeaderDTO result = documentService.appVersionList(headerId);
        if (CollectionUtils.isEmpty(result.getApplicationList())) {
            return Results.newResult(HttpStatus.UNAUTHORIZED.value());
        }
        return Results.success(result);
    }

    @ApiOperation(value = "产品的版本list")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping(value = {"/product-version-list/{id}"})
    public ResponseEntity<ProductHeaderDTO> productVersionList(@PathVariable("id") Long headerId) {
        // The same rule holds on getProductList: only a non-empty product list produces a 200
        // response.
        ProductHeaderDTO result = documentService.productVersionList(headerId);
        if (CollectionUtils.isEmpty(result.getProductList())) {
            return Results.newResult(HttpStatus.UNAUTHORIZED.value());
        }
        return Results.success(result);
    }

}
