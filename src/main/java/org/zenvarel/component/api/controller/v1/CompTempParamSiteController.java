/*
 * Site-level endpoints for the parameters of a template line: a paged listing by line, batch
 * create with or without a lineId, batch update, single delete and batch delete, all calling
 * CompTempParamRepository directly. Create and update bodies must pass validList before they reach
 * the repository, and update and both deletes check security tokens first. Every endpoint except
 * batch delete carries @ProcessLovValue on its body.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 模板行参数(CompTempParam)站点级接口
 *
 */
@RestController("CompTempParamSiteController.v1")
@RequestMapping("/v1/component/template/param")
@Api(tags = "component-template-site")
public class CompTempParamSiteController extends BaseController implements EncryptConstant {

    /**
     * The only dependency; every endpoint reads or writes through it.
     */
    @Autowired
    private CompTempParamRepository compTempParamRepository;



    @ApiOperation("模板行参数列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "lineId",value = "模版行ID",paramType = "query"),
    })
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(permissionLogin = true)
    @GetMapping("/{lineId}")
    public ResponseEntity<Page<CompTempParam>> paramList(@PathVariable @Encrypt Long lineId,
                                                         @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // doPageAndSort applies both the paging and the sort from pageRequest to the select of
        // parameters whose lineId matches the path value. Rows are ordered by id descending unless
        // the request asks otherwise.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> compTempParamRepository.select(CompTempParam.builder().lineId(lineId).build())));
    }

    @ApiOperation("模板行参数创建")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempParam.class,responseContainer = "List")
    })
    @PostMapping
    public ResponseEntity<List<CompTempParam>> paramCreate(@RequestBody List<CompTempParam> list) {
        // validList checks each element's constraints, and a failure stops the request before
        // anything is inserted.
        validList(list);
        return Results.success(compTempParamRepository.batchInsertSelective(list));

    }

    @ApiOperation("模板行参数创建 自动根据 lineId 补全 headerId")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempParam.class,responseContainer = "List")
    })
    @PostMapping(value = "/{lineId}")
    public ResponseEntity<List<CompTempParam>> paramCreateAutoHeaderId(@PathVariable @Encrypt Long lineId, @RequestBody List<CompTempParam> list) {
        validList(list);
        // Unlike paramCreate, the lineId from the path is passed along with the list to
        // batchInsertSelectiveAutoHeaderId, and that call's result is returned.
        return Results.success(compTempParamRepository.batchInsertSelectiveAutoHeaderId(list,lineId));
    }

    @ApiOperation("模板行参数更新")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempParam.class,responseContainer = "List")
    })
    @PutMapping
    public ResponseEntity<List<CompTempParam>> paramUpdate(@RequestBody List<CompTempParam> list) {
        // Validation runs before the token check, so a list with constraint errors is rejected
        // first. Both checks must pass before any row is updated.
        validList(list);
        SecurityTokenHelper.validToken(list);
        return Results.success(compTempParamRepository.batchUpdateByPrimaryKeySelective(list));
    }

    @ApiOperation("模版行参数删除")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @Permission(permissionLogin = true)
    @DeleteMapping
    public ResponseEntity<HttpStatus> paramDel(@RequestBody CompTempParam dto) {
        SecurityTokenHelper.validToken(dto);
        // After the token check, the row is deleted by the primary key carried in the body.
        compTempParamRepository.deleteByPrimaryKey(dto);
        return Results.success(HttpStatus.OK);
    }


    @ApiOperation("模版行参数删除(批量)")
    @Permission(permissionLogin = true)
    @DeleteMapping("/batch")
    public ResponseEntity<HttpStatus> paramDelBatch(@PathVariable(required = false) Long organizationId,@RequestBody List<CompTempParam> dto) {
        // The token check covers every item before batchDeleteByPrimaryKey removes any of them.
        // The organizationId parameter is declared but not read in this method.
        SecurityTokenHelper.validToken(dto);
        compTempParamRepository.batchDeleteByPrimaryKey(dto);
        return Results.success(HttpStatus.OK);
    }
}
