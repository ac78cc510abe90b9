/*
 * Endpoints for template line parameters that go straight to CompTempParamRepository with no
 * service layer. Parameters are listed page by page for one line id, inserted as a validated
 * batch, and deleted one at a time after a token check on the posted entity.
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

import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 组件模板参数 管理 API
 *
 */
@RestController("CompTempParamController.v1")
@RequestMapping("/v1/{organizationId}/component/template/param")
@Api(tags = "component-template")
public class CompTempParamController extends BaseController {
    /**
     * The only collaborator; every handler calls it directly.
     */
    @Autowired
    private CompTempParamRepository compTempParamRepository;

    @ApiOperation(value = "模板行参数列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{lineId}")
    public ResponseEntity<Page<CompTempParam>> paramList(
            @PathVariable Long organizationId, @PathVariable Long lineId,
            @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The probe sets only lineId, so the select matches rows by that line id. For example,
        // /param/7 pages through the parameters whose lineId is 7.
        return Results.success(PageHelper.doPage(pageRequest, () -> compTempParamRepository.select(CompTempParam.builder().lineId(lineId).build())));
    }

    @ApiOperation(value = "模板行参数创建")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<CompTempParam>> paramCreate(
            @PathVariable Long organizationId, @RequestBody List<CompTempParam> list) {
        // validList, from BaseController, checks the whole list before the insert, so a failing
        // element stops the batch before any row is written.
        validList(list);
        // A selective batch insert omits null fields from each row. The inserted list is returned
        // as the body.
        return Results.success(compTempParamRepository.batchInsertSelective(list));
    }

    @ApiOperation(value = "模版行参数删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<HttpStatus> paramDel(@PathVariable Long organizationId, @RequestBody CompTempParam dto) {
        // The token on the posted entity is checked first, so a tampered or stale body is refused
        // before the delete.
        SecurityTokenHelper.validToken(dto);
        // The row is deleted by the primary key carried in the request body, not by a path
        // variable.
        compTempParamRepository.deleteByPrimaryKey(dto);
        // The body is the HttpStatus value OK inside the success wrapper.
        return Results.success(HttpStatus.OK);
    }
}
