/*
 * Exposes REST endpoints under /v1/{organizationId}/app-members to list, batch-create, update and
 * delete service member records. Each handler passes a repository method reference into
 * AppMemberService, so the service runs the operation and the repository does the database work.
 * Creation and deletion first load the owning AppHeader through the member's data id. Deletion
 * then compares the path organization id with that header's tenant id.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.app.service.AppMemberService;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.entity.AppMember;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
import org.zenvarel.component.domain.repository.AppMemberRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.cache.ProcessCacheValue;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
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
 * 服务成员表管理 API
 *
 */
@Api(tags = "app-member")
@RestController("AppMemberController.v1")
@RequestMapping("/v1/{organizationId}/app-members")
public class AppMemberController extends BaseController {

    @Autowired
    private AppMemberService appMemberService;
    @Autowired
    private AppMemberRepository appMemberRepository;
    @Autowired
    private AppHeaderRepository appHeaderRepository;

    /**
     * Query parameters bind into appMember, and the service receives it together with
     * listAppMember. The query runs inside the doPageAndSort lambda, so it is paged, and sorted by
     * id descending unless the request gives another sort.
     */
    @ApiOperation(value = "服务成员列表")
    @ProcessCacheValue
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<AppMember>> list(@PathVariable("organizationId") Long organizationId, AppMember appMember,
                                                @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> appMemberService.list(appMember, appMemberRepository::listAppMember)));
    }

    @ApiOperation(value = "创建服务成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<AppMember>> create(@PathVariable("organizationId") Long organizationId, @RequestParam Long dataId, @RequestBody List<AppMember> appMemberList) {
        // The header must exist before any member is written; an unknown dataId throws
        // error.header.not_found carrying that id.
        AppHeader appHeader = appHeaderRepository.selectByPrimaryKey(dataId);
        if (appHeader == null) {
            throw new CommonException("error.header.not_found", dataId);
        }
        // The header name is read here, once, so the supplier handed to batchCreate returns this
        // value rather than loading the header again.
        String name = appHeader.getName();
        return Results.success(appMemberService.batchCreate(
                dataId,
                appMemberList,
                appMemberRepository::batchInsert,
                () ->name));
    }

    @ApiOperation(value = "修改服务成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<AppMember> update(@PathVariable("organizationId") Long organizationId, @RequestBody AppMember appMember) {
        // The security token carried on the entity is checked before the update. The selective
        // update writes only the fields that are non-null in the request body.
        SecurityTokenHelper.validToken(appMember);
        return Results.success(appMemberService.update(appMember, appMemberRepository::updateByPrimaryKeySelective));
    }

    @ApiOperation(value = "删除服务成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{id}")
    public ResponseEntity<?> remove(@PathVariable("organizationId") Long organizationId, @PathVariable("id") Long id) {
        // The owning header is looked up only when the member exists. If the member is missing,
        // appHeader stays null, the tenant check is skipped, and the delete is still invoked.
        AppMember appMember = appMemberRepository.selectByPrimaryKey(id);
        AppHeader appHeader = appMember == null ? null : appHeaderRepository.selectByPrimaryKey(appMember.getDataId());
        // Example: a request under organization 7 for a member whose header belongs to tenant 9
        // throws error.member.permission_denied, and nothing is deleted.
        if (appHeader != null && !organizationId.equals(appHeader.getTenantId())) {
            throw new CommonException("error.member.permission_denied", id);
        }
        appMemberService.delete(id, appMemberRepository::deleteByPrimaryKey);
        return Results.success();
    }
}
