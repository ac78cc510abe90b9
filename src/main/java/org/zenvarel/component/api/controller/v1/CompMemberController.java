/*
 * REST endpoints for paging, batch-creating, updating and deleting component member rows under an
 * organization path. Each handler hands CompMemberService a repository call as a function, and the
 * service decides when to run it. The controller does its own checks only before create, where it
 * loads the header for dataId, and before update, where it checks the entity's security token.
 * Listing wraps the service call in PageHelper so that the query run inside it is paged and
 * sorted.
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

import org.zenvarel.component.app.service.CompMemberService;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompMember;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompMemberRepository;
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
 * 组件成员表 管理 API
 *
 */
@Api(tags = "component-member")
@RestController("CompMemberController.v1")
@RequestMapping("/v1/{organizationId}/comp-members")
public class CompMemberController extends BaseController {

    /**
     * Receives every persistence call as a lambda or method reference rather than calling the
     * repositories itself.
     */
    @Autowired
    private CompMemberService compMemberService;

    /**
     * Used only by create, to confirm that dataId points at an existing header and to read that
     * header's component name.
     */
    @Autowired
    private CompHeaderRepository compHeaderRepository;

    @Autowired
    private CompMemberRepository compMemberRepository;

    @ApiOperation(value = "组件成员列表")
    @ProcessCacheValue
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<CompMember>> list(@PathVariable("organizationId") Long organizationId, CompMember compMember, @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The supplier holds back the service call so PageHelper can apply pageRequest to the
        // query it runs. Without a client sort, rows come back by id descending. compMember is
        // bound from query parameters and acts as the filter that is passed through to
        // listCompMember.
        Page<CompMember> list = PageHelper.doPageAndSort(pageRequest, () -> compMemberService.list(compMember, t -> compMemberRepository.listCompMember(t)));
        return Results.success(list);
    }

    @ApiOperation(value = "创建组件成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<CompMember>> create(@PathVariable("organizationId") Long organizationId, @RequestParam Long dataId, @RequestBody List<CompMember> compMemberList) {
        // The header lookup happens before the service call, so an unknown dataId inserts nothing.
        CompHeader compHeader = compHeaderRepository.selectByPrimaryKey(dataId);
        if (compHeader == null) {
            // A missing header ends the request with error code error.header.not_found, with
            // dataId as its argument.
            throw new CommonException("error.header.not_found", dataId);
        }
        // Copied into a local that is never reassigned, so the supplier below can capture it.
        String name = compHeader.getComponentName();
        // The service receives the header id, the posted list, batchInsert as the writer and a
        // supplier that returns the component name read above. The list it returns becomes the
        // response body.
        return Results.success(compMemberService.batchCreate(dataId, compMemberList, compMemberRepository::batchInsert, () -> name));
    }

    @ApiOperation(value = "修改组件成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<CompMember> update(@PathVariable("organizationId") Long organizationId,
                                    @RequestBody CompMember compMember) {
        // The token carried in the body must match before any update is attempted.
        SecurityTokenHelper.validToken(compMember);
        // A selective update by primary key writes only the fields that are non-null in the posted
        // entity.
        return Results.success(compMemberService.update(compMember, t -> compMemberRepository.updateByPrimaryKeySelective(t)));
    }

    @ApiOperation(value = "删除组件成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{id}")
    public ResponseEntity<?> remove(@PathVariable("organizationId") Long organizationId, @PathVariable("id") Long id) {
        // The id comes from the path. The service runs deleteByPrimaryKey with it and the response
        // carries no body.
        compMemberService.delete(id, t -> compMemberRepository.deleteByPrimaryKey(t));
        return Results.success();
    }
}
