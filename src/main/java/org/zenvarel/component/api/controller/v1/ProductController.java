/*
 * REST endpoints under /v1/{organizationId}/products that read, create, version, publish, hide,
 * approve and delete product version lines, each delegating to ProductService or
 * ProductRepository. Most write endpoints first call SecurityTokenHelper.validToken on the request
 * body and a ProductMemberService edit, publish or delete check against the product header id and
 * the current user, though the order of these two checks differs between methods. Responses wrap
 * either the service result or the request object itself, so callers see whatever the service set
 * on that instance.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.DataUseLogService;
import org.zenvarel.component.app.service.MajorTeamMemberService;
import org.zenvarel.component.app.service.ProductMemberService;
import org.zenvarel.component.app.service.ProductService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.repository.ProductRepository;
import org.zenvarel.component.infra.annotation.CapPermission;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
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

/**
 * 产品版本Controller
 * 
 */
@Api(tags = "Product")
@RestController("productController.v1")
@RequestMapping("/v1/{organizationId}/products")
public class ProductController extends BaseController implements EncryptConstant {

    @Autowired
    private ProductRepository productRepository;

    @Autowired
    private ProductService productService;

    @Autowired
    private ProductMemberService productMemberService;

    @Autowired
    private DataUseLogService dataUseLogService;

    @Autowired
    private MajorTeamMemberService majorTeamMemberService;

    /**
     * The CapPermission SpEL turns the decrypted id into a string, so id 42 is checked as data id
     * "42" of type "prod-line" before the detail is loaded.
     */
    @ApiOperation(value = "产品版本明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "prod-line", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/{id}")
    public ResponseEntity<ProductLineDTO> detail(@PathVariable @Encrypt Long id, @PathVariable Long organizationId) {
        return Results.success(productService.selectDetailInfo(id));
    }

    /**
     * Same lookup as detail, but the id comes from a query parameter, there is no CapPermission
     * data check, and permissionWithin is set on the Permission annotation.
     */
    @ApiOperation(value = "数据审计服务查询行详情")
    @Permission(level = ResourceLevel.ORGANIZATION, permissionWithin = true)
    @GetMapping("/get-version")
    public ResponseEntity<ProductLineDTO> detailVersion(@RequestParam @Encrypt Long id,
            @PathVariable Long organizationId) {
        return Results.success(productService.selectDetailInfo(id));
    }

    @ApiOperation(value = "创建产品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ProductLine> create(@RequestBody ProductLineDTO product, @PathVariable Long organizationId) {
        // Runs the controller's bean validation on the DTO before anything is created; the DTO
        // itself is returned, so ids or fields the service fills in appear in the response.
        validObject(product);
        productService.createProductInfo(product);
        return Results.success(product);
    }

    @ApiOperation(value = "修改产品版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<ProductLine> update(@RequestBody ProductLineDTO productDTO,
            @PathVariable Long organizationId) {
        // The token check runs before the edit permission check here; either one failing stops the
        // update before the service is called.
        SecurityTokenHelper.validToken(productDTO);

        productMemberService.checkEditPermission(productDTO.getHeaderId(), SystemUtil.getUserId());
        productService.updateProductInfo(productDTO);
        return Results.success(productDTO);
    }

    @ApiOperation(value = "产品升级版本")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/version-up")
    public ResponseEntity<ProductLine> versionUp(@RequestBody ProductLineDTO productDTO,
            @PathVariable Long organizationId) {
        // Only the publish permission is checked; unlike update, no security token is validated on
        // this body.
        productMemberService.checkPublishPermission(productDTO.getHeaderId(), SystemUtil.getUserId());
        productService.versionUp(productDTO);

        return Results.success(productDTO);
    }

    @ApiOperation(value = "产品升级版本")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/batch/version-up")
    public ResponseEntity<?> batchVersionUp(@PathVariable Long organizationId,
                                            @RequestParam("version") String version,
                                            @RequestParam("teamId") @Encrypt Long teamId,
                                            @RequestBody @Encrypt List<Long> productHeaderIds) {
        // Permission is checked once against the team, not per product, so every header id in the
        // body is upgraded under that single team check.
        majorTeamMemberService.checkPublishPermission(teamId, SystemUtil.getUserId());
        return Results.success(productService.batchVersionUp(productHeaderIds, version, teamId));
    }

    /**
     * The cache entry with key "list" in hsop:document:center is evicted only after the method
     * returns normally, which is Spring's default, so a failed permission check or update leaves
     * the cache untouched.
     */
    @ApiOperation(value = "隐藏或者可见 产品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/visible")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<ProductLine> visible(@RequestBody ProductLine productLine,
                                                                         @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(productLine);

        productMemberService.checkPublishPermission(productLine.getHeaderId(), SystemUtil.getUserId());
        productRepository.visible(productLine);
        return Results.success(productLine);
    }


    /**
     * Returns the service result rather than the request body, unlike visible, which returns the
     * body after a direct repository call.
     */
    @ApiOperation(value = "更新可选配标识")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/config-flag")
    public ResponseEntity<ProductLine> updateConfigFlag(@RequestBody ProductLine productLine,
                                                                          @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(productLine);

        productMemberService.checkPublishPermission(productLine.getHeaderId(), SystemUtil.getUserId());
        return Results.success(productService.updateConfigFlag(productLine));
    }

    /**
     * Withdraws an approval through productService.updateStatus after the same token and
     * publish-permission checks as visible.
     */
    @ApiOperation(value = "撤回审批")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/recall")
    public ResponseEntity<ProductLine> recall(@RequestBody ProductLine productLine,
                                                                @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(productLine);

        productMemberService.checkPublishPermission(productLine.getHeaderId(), SystemUtil.getUserId());
        return Results.success(productService.updateStatus(productLine));
    }

    @ApiOperation(value = "产品发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/release")
    public ResponseEntity<ProductLine> release(@RequestBody ProductLine product,
            @PathVariable Long organizationId) {
        // The permission check runs before the token check here, the reverse of update and recall.
        productMemberService.checkPublishPermission(product.getHeaderId(), SystemUtil.getUserId());
        SecurityTokenHelper.validToken(product);
        return Results.success(productService.publishProduct(product));
    }

    @ApiOperation(value = "删除产品版本")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<CompCategory> remove(@RequestBody ProductLine product,
            @PathVariable Long organizationId) {
        // Needs delete permission, not publish permission; the response body is empty.
        productMemberService.checkDeletePermission(product.getHeaderId(), SystemUtil.getUserId());
        SecurityTokenHelper.validToken(product);
        productService.deleteProductInfo(product);
        return Results.success();
    }

    @ApiOperation(value = "应用版本审核")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/approve")
    public ResponseEntity<ProductLine> approve(@RequestBody ProductLine product,
            @PathVariable Long organizationId) {
        // Only the security token is validated in this method; no ProductMemberService check is
        // made before productService.approve.
        SecurityTokenHelper.validToken(product);
        productService.approve(product);
        return Results.success(product);
    }

    @ApiOperation(value = "产品文档版本发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/doc-publish")
    public ResponseEntity<ProductLine> docPublish(@RequestBody ProductLine product,
            @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(product);
        productMemberService.checkPublishPermission(product.getHeaderId(), SystemUtil.getUserId());
        // The doc-approval flag and initVersion are applied before the row is written, so they
        // reach the database; buildVersion runs after the write and so only shapes the returned
        // object.
        product.setDocApprovalFlag(true);
        product.initVersion();
        product.setUpdateDate(new Date());
        // updateByPrimaryKeySelective writes only non-null fields, so properties the client left
        // null keep their stored values.
        productRepository.updateByPrimaryKeySelective(product);
        product.buildVersion();
        return Results.success(product);
    }

    /**
     * Lists DependDTO entries for the decrypted version line id; there is no CapPermission check,
     * unlike detail.
     */
    @ApiOperation(value = "产品关联的服务和插件")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{id}/relate")
    public ResponseEntity<List<DependDTO>> productRelate(@PathVariable Long organizationId,
            @PathVariable @Encrypt Long id) {
        return Results.success(productService.selectProductRelate(id));
    }

}
