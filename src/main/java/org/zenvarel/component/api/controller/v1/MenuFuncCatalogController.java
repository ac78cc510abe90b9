/*
 * Provides organization-scoped create, read, update and delete for menu-function catalog nodes
 * under /v1/{organizationId}/menu-func-catalogs. Reads go straight to MenuFuncCatalogRepository,
 * and every write goes through MenuFuncCatalogService. Going by the service method names, enable
 * and delete act on a node together with its child nodes. The two create endpoints run validObject
 * before saving. Update, enable and delete check the entity's security token instead, so a client
 * must send back the token it received with the record.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.app.service.MenuFuncCatalogService;
import org.zenvarel.component.domain.entity.MenuFuncCatalog;
import org.zenvarel.component.domain.repository.MenuFuncCatalogRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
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

/**
 * (MenuFuncCatalog)表控制层
 *
 */
@Api(tags = "Product Menu")
@RestController("menuFuncCatalogController.v1")
@RequestMapping("/v1/{organizationId}/menu-func-catalogs")
public class MenuFuncCatalogController extends BaseController implements EncryptConstant {

    /**
     * Used only by the two read endpoints.
     */
    @Autowired
    private MenuFuncCatalogRepository menuFuncCatalogRepository;
    /**
     * Handles every write, including the ones that reach child nodes.
     */
    @Autowired
    private MenuFuncCatalogService menuFuncCatalogService;

    @ApiOperation("菜单功能目录列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<MenuFuncCatalog>> list(@RequestParam @Encrypt Long sourceId, @PathVariable Long organizationId) {
        // sourceId arrives encrypted and is decoded by @Encrypt before binding. select matches
        // rows whose sourceId property equals it, so a value with no rows yields an empty list.
        return Results.success(menuFuncCatalogRepository.select("sourceId", sourceId));
    }

    @ApiOperation("菜单功能目录明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{id}")
    public ResponseEntity<MenuFuncCatalog> detail(@PathVariable @Encrypt Long id, @PathVariable Long organizationId) {
        // An id with no matching row gives null, and that null is what gets wrapped as the success
        // body.
        MenuFuncCatalog menuFuncCatalog = menuFuncCatalogRepository.selectByPrimaryKey(id);
        return Results.success(menuFuncCatalog);
    }

    @ApiOperation("创建菜单功能目录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<MenuFuncCatalog> create(@RequestBody MenuFuncCatalog menuFuncCatalog, @PathVariable Long organizationId) {
        // 数据校验
        this.validObject(menuFuncCatalog);
        // 业务层保存
        menuFuncCatalogService.createInfo(menuFuncCatalog);
        // The instance passed to createInfo is the one echoed back, so any fields the service sets
        // on it show up in the response.
        return Results.success(menuFuncCatalog);
    }

    @ApiOperation("创建菜单功能目录-批量")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/batch")
    public ResponseEntity<List<MenuFuncCatalog>> batchCreate(@RequestBody List<MenuFuncCatalog> menuFuncCatalogList, @PathVariable Long organizationId) {
        // 数据校验
        this.validObject(menuFuncCatalogList);
        // 业务层保存
        menuFuncCatalogService.batchCreateInfo(menuFuncCatalogList);
        // validObject runs before batchCreateInfo, so a validation failure ends the request before
        // the service is called.
        return Results.success(menuFuncCatalogList);
    }

    @ApiOperation("修改菜单功能目录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<MenuFuncCatalog> update(@RequestBody MenuFuncCatalog menuFuncCatalog, @PathVariable Long organizationId) {
        // 数据校验
        SecurityTokenHelper.validToken(menuFuncCatalog);
        // 业务层保存
        menuFuncCatalogService.updateInfo(menuFuncCatalog);
        // The token check comes before updateInfo, so a missing or mismatched token rejects the
        // request before anything is written.
        return Results.success(menuFuncCatalog);
    }

    @ApiOperation("生效/失效节点，包括其子节点")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/enable")
    public ResponseEntity<MenuFuncCatalog> enable(@RequestBody MenuFuncCatalog menuFuncCatalog, @PathVariable Long organizationId) {
        // 数据校验
        SecurityTokenHelper.validToken(menuFuncCatalog);
        // 业务层保存
        menuFuncCatalogService.enableWithChild(menuFuncCatalog);
        // One request switches the node and, through enableWithChild, its children. The body
        // returned is the submitted object as the service left it.
        return Results.success(menuFuncCatalog);
    }

    @ApiOperation("删除菜单功能目录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody MenuFuncCatalog menuFuncCatalog, @PathVariable Long organizationId) {
        // The node to delete comes in the request body rather than as a path id, so its token can
        // be checked before deleteWithChild runs.
        SecurityTokenHelper.validToken(menuFuncCatalog);
        menuFuncCatalogService.deleteWithChild(menuFuncCatalog);
        // The response carries no body.
        return Results.success();
    }
}
