/*
 * Exposes site-level HTTP endpoints for component categories: a paged list, a tree list, a single
 * detail, create, update, delete and batch enable or disable. Every read and the create endpoint
 * set the tenant to BaseConstants.DEFAULT_TENANT_ID rather than taking it from the request, so
 * those calls work within that one default tenant. Reads build a CompCategory as a query probe and
 * hand it to CompCategoryService, except the detail lookup, which goes straight to the repository.
 * Writes on existing rows check the entity's security token first and then delegate to the
 * service.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.app.service.CompCategoryService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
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

import springfox.documentation.annotations.ApiIgnore;

/**
 * 组件分类(CompCategory)站点级接口
 *
 */
@Api(tags = "Comp Category(Site Level)")
@RestController("CompCategorySiteController.v1")
@RequestMapping("/v1/component/comp-categories")
public class CompCategorySiteController extends BaseController implements EncryptConstant {

    /**
     * Repository used only by the detail endpoint, which queries it directly instead of going
     * through the service.
     */
    @Autowired
    private CompCategoryRepository compCategoryRepository;

    /**
     * Service that does the paging, tree building, create, update, delete and enable work for
     * every other endpoint.
     */
    @Autowired
    private CompCategoryService compCategoryService;

    @ApiOperation("组件分类列表")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(level = ResourceLevel.SITE)
    @CustomPageRequest
    @GetMapping
    public ResponseEntity<List<CompCategory>> listComCategory(@RequestParam(required = false) String categoryName,
                                                              @RequestParam(required = false) Boolean enabledFlag,
                                                              @ApiIgnore @SortDefault(value = "compCategoryId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The CompCategory acts as the query filter. A missing categoryName or enabledFlag is
        // passed on as null, and any narrowing on those fields is left to pageSearch. Rows are
        // ordered by compCategoryId descending unless the request asks for another sort.
        CompCategory compCategory = new CompCategory();
        compCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        compCategory.setCategoryName(categoryName);
        compCategory.setEnabledFlag(enabledFlag);
        return Results.success(compCategoryService.pageSearch(compCategory, pageRequest));
    }

    @ApiOperation("组件分类树状列表")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(level = ResourceLevel.SITE)
    @CustomPageRequest
    @GetMapping(value = "/tree")
    public ResponseEntity<List<CompCategory>> treeComCategory(@RequestParam(required = false) Boolean enabledFlag) {
        // Unlike the flat list, this query always sets visibleFlag to true and takes no name
        // filter. The nesting of the returned list is built inside treeList.
        CompCategory compCategory = new CompCategory();
        compCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        compCategory.setEnabledFlag(enabledFlag);
        compCategory.setVisibleFlag(true);
        return Results.success(compCategoryService.treeList(compCategory));
    }

    @ApiOperation("组件分类明细")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(level = ResourceLevel.SITE)
    @GetMapping("/{compCategoryId}")
    public ResponseEntity<CompCategory> detail(@PathVariable @Encrypt Long compCategoryId) {
        // Because compCategoryId is marked @Encrypt, the path carries the encrypted form of the
        // id. Fixing the tenant scopes the lookup to the default tenant.
        CompCategory compCategory = new CompCategory();
        compCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        compCategory.setCompCategoryId(compCategoryId);
        return Results.success(compCategoryRepository.queryCompCategory(compCategory));
    }

    @ApiOperation("创建组件分类")
    @Permission(level = ResourceLevel.SITE)
    @PostMapping
    public ResponseEntity<CompCategory> create(@RequestBody CompCategory compCategory) {
        // The tenant is overwritten before validation, so any tenantId the client sends is
        // replaced, and validObject checks the object's constraints in its final form.
        compCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        validObject(compCategory);
        return Results.success(compCategoryService.createCompCategory(compCategory));
    }

    @ApiOperation("修改组件分类")
    @Permission(level = ResourceLevel.SITE)
    @PutMapping
    public ResponseEntity<CompCategory> update(@RequestBody CompCategory compCategory) {
        // The token check runs before the service call, so a body whose token does not match its
        // key is rejected before any update. Unlike create, no tenant is set here and validObject
        // is not called.
        SecurityTokenHelper.validToken(compCategory);
        return Results.success(compCategoryService.updateCompCategory(compCategory));
    }

    @ApiOperation("删除组件分类")
    @Permission(level = ResourceLevel.SITE)
    @DeleteMapping
    public ResponseEntity<CompCategory> remove(@RequestBody CompCategory compCategory) {
        // Same token check as update. On success the response has no entity body.
        SecurityTokenHelper.validToken(compCategory);
        compCategoryService.deleteCategory(compCategory);
        return Results.success();
    }

    @ApiOperation("启用组件分类")
    @Permission(level = ResourceLevel.SITE)
    @PutMapping(value = "/enable")
    public ResponseEntity<CompCategory> enable(@RequestBody List<CompCategory> compCategoryList) {
        // The whole list is token-checked up front, so one bad item fails the request before any
        // category changes state.
        SecurityTokenHelper.validToken(compCategoryList);
        compCategoryService.enable(compCategoryList, true);
        return Results.success();
    }

    @ApiOperation("停用组件分类")
    @Permission(level = ResourceLevel.SITE)
    @PutMapping(value = "/disable")
    public ResponseEntity<CompCategory> disable(@RequestBody List<CompCategory> compCategoryList) {
        SecurityTokenHelper.validToken(compCategoryList);
        // Disable reuses the service's enable method with false. That flag is the only difference
        // from the enable endpoint.
        compCategoryService.enable(compCategoryList, false);
        return Results.success();
    }

}
