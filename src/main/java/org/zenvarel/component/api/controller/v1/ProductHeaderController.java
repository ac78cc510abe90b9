/*
 * REST endpoints under /v1/{organizationId}/product-headers that manage product headers, the
 * parent records that version lines belong to, covering create, update, delete, self and approval
 * listings, version lists, logo upload and license candidates. Writes go through
 * ProductHeaderService after ProductMemberService permission checks keyed by the header's own id,
 * while several read endpoints query ProductHeaderRepository directly inside PageHelper lambdas.
 * Paging takes two forms: PageHelper wraps a repository query, while listSelf builds a page from a
 * list the service has already fully loaded.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.zenvarel.boot.infra.util.SetChangeUtil;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.app.service.CompHeaderService;
import org.zenvarel.component.app.service.ProductHeaderService;
import org.zenvarel.component.app.service.ProductMemberService;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.repository.ProductHeaderRepository;
import org.zenvarel.component.infra.annotation.CapPermission;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 产品头信息Controller
 * 
 */
@Api(tags = "Product Header") // 描述API的功能，方便查阅
@RestController("productHeaderController.v1") // Bean名称以及路由
@RequestMapping("/v1/{organizationId}/product-headers")
public class ProductHeaderController extends BaseController implements EncryptConstant {
    
    @Autowired
    private ProductHeaderRepository productHeaderRepository;

    @Autowired
    private ProductHeaderService productHeaderService;

    @Autowired
    private ProductMemberService productMemberService;

    @Autowired
    private CompHeaderService compHeaderService;

    @ApiOperation(value = "产品头信息保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ProductHeader> saveProduct(@RequestBody ProductHeaderDTO productHeader, 
        @PathVariable Long organizationId) {
        // Bean validation runs first, so an invalid DTO is rejected before the service creates
        // anything; the same instance is returned afterwards.
        validObject(productHeader);
        productHeaderService.createProductHeader(productHeader);
        return Results.success(productHeader);
    }

    @ApiOperation(value = "删除产品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/delete-product")
    public ResponseEntity<HttpStatus> deleteProduct(@RequestBody ProductHeader productHeader,
            @PathVariable Long organizationId) {
        // The permission check uses productHeader.getId(), the header's own id, where
        // ProductController passes getHeaderId() from a line; no security token is validated here.
        productMemberService.checkDeletePermission(productHeader.getId(), SystemUtil.getUserId());
        productHeaderService.deleteProduct(productHeader);
        return Results.success(HttpStatus.OK);
    }

    @ApiOperation(value = "更新产品头")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/update-product")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<ProductHeader> updateProduct(@RequestBody ProductHeaderDTO productHeader, 
            @PathVariable Long organizationId) {
        // The edit check precedes token validation, and the document-center "list" cache is
        // evicted only if the whole method completes without an exception.
        productMemberService.checkEditPermission(productHeader.getId(), SystemUtil.getUserId());
        SecurityTokenHelper.validToken(productHeader);
        productHeaderService.updateProduct(productHeader);
        return Results.success(productHeader);
    }

    @ApiOperation(value = "产品头信息列表(仅自己)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/self")
    public ResponseEntity<Page<ProductHeaderDTO>> listSelf(
                @Encrypt ProductHeader productHeader,
            @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
            @PathVariable Long organizationId) {

        // The service returns a full list and SetChangeUtil.list2page slices it into a page using
        // pageRequest, so every matching row is loaded before paging.
        return Results.success(SetChangeUtil.list2page(pageRequest,
                productHeaderService.selectSelfInfo(productHeader, null, false)));
    }

    /**
     * status is an unannotated query parameter and binds by name, so it is null when omitted; the
     * CapPermission check uses the id as a "product" data id string, for example 7 becomes "7".
     */
    @ApiOperation(value = "查询所有版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "product", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/version-list/{id}")
    public ResponseEntity<ProductHeaderDTO> versionList(@PathVariable Long organizationId, @PathVariable @Encrypt Long id, String status) {
        return Results.success(productHeaderService.selectVersionList(id, status));
    }

    /**
     * Identical to versionList except that the path id is taken as a plain number without
     * decryption.
     */
    @ApiOperation(value = "查询所有版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "product", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/version-list/not-encrypt/{id}")
    public ResponseEntity<ProductHeaderDTO> versionListNotEncrypt(@PathVariable Long organizationId, @PathVariable Long id, String status) {
        return Results.success(productHeaderService.selectVersionList(id, status));
    }

    @ApiOperation(value = "产品审核列表 (只看除了编辑中之外的所有状态)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/approve/list/filter-work-order")
    public ResponseEntity<List<ProductHeaderDTO>> listFilterWorkOrder(@PathVariable Long organizationId, ProductHeaderDTO productHeader) {
        // Unpaged; all matching headers are returned in one list.
        return Results.success(productHeaderService.listFilterWorkOrder(productHeader));
    }

    @ApiOperation(value = "产品审核列表 (审批)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/approve/list")
    public ResponseEntity<Page<ProductHeaderDTO>> approveList(@PathVariable Long organizationId,
        @Encrypt ProductHeaderDTO productHeader, @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Tenant admins get selectInfoByStatus while other users get selectToApproval; either
        // query runs inside doPageAndSort, so the page limits and the default id-descending sort
        // apply to it.
        if (compHeaderService.checkIsTenantAdmin()) {
            return Results.success(PageHelper.doPageAndSort(pageRequest,
                () -> productHeaderRepository.selectInfoByStatus(productHeader)));
        }
        return Results.success(PageHelper.doPageAndSort(pageRequest,
                () -> productHeaderRepository.selectToApproval(productHeader)));
    }


    @ApiOperation(value = "产品logo上传")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "logo/upload", headers = "content-type=multipart/form-data")
    public ResponseEntity<String> logoUpload(@PathVariable Long organizationId,
                                             @ApiParam(value = "上传的图片", required = true) MultipartFile file) {
        // The file arrives as a multipart/form-data part and the String the service returns is
        // passed straight back to the caller.
        return Results.success(productHeaderService.uploadLogo(file));
    }

    @ApiOperation(value = "根据版本行ID，查询头信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/base-info")
    public ResponseEntity<BaseHeaderDTO> selectBaseHeaderInfo(@PathVariable Long organizationId,
                                                                                @RequestParam @Encrypt Long lineId) {
        // Resolves header data from a version line id, which is decrypted from the lineId query
        // parameter.
        return Results.success(productHeaderRepository.selectBaseHeaderInfo(lineId));
    }

    @ApiOperation(value = "查询可分配的服务")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/to-license")
    public ResponseEntity<Page<ProductHeaderDTO>> selectToLicense(@PathVariable Long organizationId, ProductHeaderDTO productHeaderDTO, @RequestParam Long grantTenantId, @ApiIgnore
            PageRequest pageRequest) {
        // The tenant filter is overwritten with the path organizationId, so a tenantId sent by the
        // client is ignored; doPage applies paging only, with no default sort.
        productHeaderDTO.setTenantId(organizationId);
        return Results.success(PageHelper.doPage(pageRequest, () -> productHeaderRepository.selectToLicense(productHeaderDTO, grantTenantId)));
    }

}
