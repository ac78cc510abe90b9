/*
 * Site-level endpoints, guarded at ResourceLevel.SITE and mapped without an organization segment
 * in the path, that offer the same category operations as the organization controller through the
 * same AppCategoryService. Each handler still sets BaseConstants.DEFAULT_TENANT_ID on the entity
 * before delegating, so both controllers act on the same default-tenant categories. Create, update
 * and delete validate the body with validObject, while enable and disable check the entity's
 * security token instead. The list defaults to id descending rather than orderSeq ascending, so
 * the two list endpoints can return the same rows in a different order.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.zenvarel.component.app.service.AppCategoryService;
import org.zenvarel.component.domain.entity.AppCategory;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (AppCategory)应用分类表控制层
 *
 */
@Api(tags = {"app-category-site"})
@RestController("appCategorySiteController.v1")
@RequestMapping("/v1/component/app-categories")
public class AppCategorySiteController extends BaseController {
    @Autowired
    private AppCategoryService appCategoryService;

    // Paged search over categories with optional code, name and enabled filters. When no sort is
    // requested, PageRequest sorts by id descending, so the newest ids come first.
    @ApiOperation(value = "应用分类列表")
    @Permission(
            level = ResourceLevel.SITE
    )
    @GetMapping
    @ProcessLovValue(targetField = "body")
    @CustomPageRequest
    public ResponseEntity<Page<AppCategory>> list(@RequestParam(required = false) String categoryCode,
                                                  @RequestParam(required = false) String categoryName,
                                                  @RequestParam(required = false) Boolean enabledFlag,
                                                  @ApiIgnore @SortDefault(value = "id",
                                                          direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The builder sets only the three filters. The tenant is assigned separately on the next
        // line, so any parameter left null stays null in the filter passed to pageSearch.
        AppCategory appCategory =AppCategory.builder().categoryCode(categoryCode).categoryName(categoryName).enabledFlag(enabledFlag).build();
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        Page<AppCategory> list = appCategoryService.pageSearch(appCategory, pageRequest);
        return Results.success(list);
    }

    // validObject runs before the tenant is stamped, so invalid bodies never reach
    // createCompCategory. The created entity returned by the service becomes the response body.
    @ApiOperation(value = "创建应用分类")
    @Permission(
            level = ResourceLevel.SITE
    )
    @PostMapping
    public ResponseEntity<AppCategory> createAppCategory(@RequestBody AppCategory appCategory) {
        validObject(appCategory);
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        return Results.success(appCategoryService.createCompCategory(appCategory));
    }

    // The body both identifies the category and is validated before deleteAfterCheck runs. The
    // success response has no data.
    @ApiOperation(value = "删除应用分类")
    @Permission(
            level = ResourceLevel.SITE
    )
    @DeleteMapping
    public ResponseEntity<AppCategory> deleteAppCategory(@RequestBody AppCategory appCategory) {
        validObject(appCategory);
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        appCategoryService.deleteAfterCheck(appCategory);
        return Results.success();
    }

    // Validation, then the default tenant, then the service's updated entity as the response.
    @ApiOperation(value = "修改应用分类")
    @Permission(
            level = ResourceLevel.SITE
    )
    @PutMapping
    public ResponseEntity<AppCategory> updateAppCategory(@RequestBody AppCategory appCategory) {
        validObject(appCategory);
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        return Results.success(appCategoryService.updateAppCategory(appCategory));
    }

    // Only the security token is checked, not bean constraints, before enable runs on the default
    // tenant.
    @ApiOperation(value = "启用应用分类")
    @Permission(
            level = ResourceLevel.SITE
    )
    @PutMapping("/enable")
    public ResponseEntity<AppCategory> enable(@RequestBody AppCategory appCategory) {
        SecurityTokenHelper.validToken(appCategory);
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        return Results.success(this.appCategoryService.enable(appCategory));
    }

    // Same order as enable: token check, default tenant, then the disable result is returned.
    @ApiOperation(value = "停用分类")
    @Permission(
            level = ResourceLevel.SITE
    )
    @PutMapping("/disable")
    public ResponseEntity<AppCategory> disable(@RequestBody AppCategory appCategory) {
        SecurityTokenHelper.validToken(appCategory);
        appCategory.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        return Results.success(this.appCategoryService.disable(appCategory));
    }

}
