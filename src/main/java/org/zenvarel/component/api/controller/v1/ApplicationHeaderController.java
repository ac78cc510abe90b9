/*
 * Exposes organization-scoped REST endpoints for application headers and returns each result
 * wrapped by Results.success. Each handler hands off to AppHeaderService, or goes straight to
 * AppHeaderRepository. The delete and update handlers first run an AppMemberService permission
 * check, keyed on the body's id and the current user id from SystemUtil. Update also validates the
 * DTO's security token before the service writes. List endpoints page in one of three ways:
 * PageHelper wrapping a repository query, SetChangeUtil.list2page over a loaded list, or paging
 * inside the service.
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

import java.util.List;

import org.zenvarel.boot.infra.util.SetChangeUtil;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.app.service.AppHeaderService;
import org.zenvarel.component.app.service.AppMemberService;
import org.zenvarel.component.app.service.CompHeaderService;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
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

import springfox.documentation.annotations.ApiIgnore;

/**
 * 应用接口Restful接口
 */
@Api(tags = "Application Header")
@RestController("applicationHeaderController.v1")
@RequestMapping("/v1/{organizationId}/application-headers")
public class ApplicationHeaderController extends BaseController implements EncryptConstant {
    /**
     * Queried directly, bypassing the service layer, by the approval list, base-info and
     * to-license endpoints.
     */
    @Autowired
    private AppHeaderRepository appHeaderRepository;

    @Autowired
    private AppHeaderService appHeaderService;

    /**
     * Provides the delete and edit permission checks that update and delete run before they write.
     */
    @Autowired
    private AppMemberService appMemberService;

    /**
     * Used here only to decide whether the caller is a tenant admin in approveList.
     */
    @Autowired
    private CompHeaderService compHeaderService;

    @ApiOperation("创建应用头信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<AppHeader> create(@RequestBody AppHeaderDTO appHeader, @PathVariable Long organizationId) {
        // No permission or token check runs before creation, unlike update and delete; the
        // response is the entity the service returns.
        return Results.success(appHeaderService.create(appHeader));
    }

    @ApiOperation("删除应用")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/delete-app")
    public ResponseEntity<HttpStatus> deleteApp(@RequestBody AppHeader appHeader, @PathVariable Long organizationId) {
        // The check comes first, so if it throws, deleteApp never runs and the application is left
        // as it was.
        appMemberService.checkDeletePermission(appHeader.getId(), SystemUtil.getUserId());
        appHeaderService.deleteApp(appHeader);
        return Results.success(HttpStatus.OK);
    }

    @ApiOperation("更新应用头")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/update-app")
    @CacheEvict(cacheNames = "hsop:document:center",cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<AppHeader> updateApp(@RequestBody AppHeaderDTO appHeader, @PathVariable Long organizationId) {
        // 校验编辑权限
        appMemberService.checkEditPermission(appHeader.getId(), SystemUtil.getUserId());
        // Runs after the edit permission check and before the update, so a body whose token fails
        // validation never reaches updateApp.
        SecurityTokenHelper.validToken(appHeader);
        appHeaderService.updateApp(appHeader);
        // Returns the request DTO object itself rather than a reloaded record. The CacheEvict
        // above clears the "list" key of the hsop:document:center cache after the method
        // completes.
        return Results.success(appHeader);
    }

    @ApiOperation("应用头信息列表(仅自己)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/self")
    public ResponseEntity<Page<AppHeaderDTO>> list(@Encrypt AppHeader appHeader,
                                                   @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                   @PathVariable Long organizationId) {
        // selectSelfInfo is called with null and false and is not wrapped by PageHelper, so
        // list2page builds the Page from the list it returns rather than from a paged query.
        return Results.success(SetChangeUtil
                    .list2page(pageRequest, appHeaderService.selectSelfInfo(appHeader, null, false)));
    }

    @ApiOperation("查询所有版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "application", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/version-list/{id}")
    public ResponseEntity<AppHeaderDTO> versionList(@PathVariable Long organizationId, @PathVariable @Encrypt Long id, String status) {
        // status is an optional, unannotated query parameter that is passed through as is and may
        // be null.
        return Results.success(appHeaderService.selectVersionList(id, status));
    }

    @ApiOperation("查询所有版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "application", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/version-list/not-encrypt/{id}")
    public ResponseEntity<AppHeaderDTO> versionListNotEncrypt(@PathVariable Long organizationId, @PathVariable Long id, String status) {
        // Runs the same query as versionList, but the path id has no @Encrypt, so a plain numeric
        // id is accepted.
        return Results.success(appHeaderService.selectVersionList(id, status));
    }

    @ApiOperation("应用审核列表 (只看待审批)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/approve/list")
    public ResponseEntity<Page<AppHeaderDTO>> approveList(@PathVariable Long organizationId, @Encrypt AppLineDTO applicationHeader, @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Tenant admins get selectApprovingInfo and every other caller gets selectToApproval.
        // PageHelper pages and sorts both around the repository call, defaulting to id descending.
        if (compHeaderService.checkIsTenantAdmin()) {
            return Results.success(PageHelper.doPageAndSort(pageRequest, () -> appHeaderRepository.selectApprovingInfo(applicationHeader)));
        }
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> appHeaderRepository.selectToApproval(applicationHeader)));
    }

    @ApiOperation("应用审核列表 (只看待审批,过滤掉已经选择工单)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/approve/list/filter-work-order")
    public ResponseEntity<List<AppHeaderDTO>> listFilterWorkOrder(@PathVariable Long organizationId, @Encrypt AppLineDTO applicationHeader) {
        // Returns an unpaged list; no PageRequest is taken here.
        return Results.success(appHeaderService.listFilterWorkOrder(applicationHeader));
    }

    @ApiOperation("应用列表 (只看已审批)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list-approved")
    public ResponseEntity<Page<AppHeaderDTO>> listApproved(@PathVariable Long organizationId,
                                                           @Encrypt AppLineDTO appLineDTO, @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Paging is done inside the service, which receives pageRequest directly instead of being
        // wrapped by PageHelper.
        Page<AppHeaderDTO> list = appHeaderService.selectDependList(pageRequest, appLineDTO);
        return Results.success(list);
    }

    @ApiOperation("根据版本行ID，查询头信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/base-info")
    public ResponseEntity<BaseHeaderDTO> selectBaseHeaderInfo(@PathVariable Long organizationId, @RequestParam @Encrypt Long lineId) {
        // lineId is a required query parameter holding a version line id, not a header id.
        return Results.success(appHeaderRepository.selectBaseHeaderInfo(lineId));
    }


    @ApiOperation("查询可分配的服务")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/to-license")
    public ResponseEntity<Page<AppHeaderDTO>> selectToLicense(@PathVariable Long organizationId, AppHeaderDTO appHeaderDTO, @RequestParam Long grantTenantId, @ApiIgnore PageRequest pageRequest) {
        // Overwrites any tenantId bound from the query with the path organizationId before
        // querying. grantTenantId goes to the repository as a separate argument, and doPage
        // applies no default sort.
        appHeaderDTO.setTenantId(organizationId);
        return Results.success(PageHelper.doPage(pageRequest, () -> appHeaderRepository.selectToLicense(appHeaderDTO, grantTenantId)));
    }
}
