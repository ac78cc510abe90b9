/*
 * Serves REST endpoints under /v1/component/template to page, read, create, update and delete
 * component templates, each a header with its lines. The paged search and the single-header update
 * go straight to CompTempHeaderRepository. Detail, create and delete go through
 * CompTempHeaderService, which deals with the lines along with the header. Update and delete first
 * check the security token carried by the submitted entity, so the body must carry the token it
 * was issued with.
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

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.DataSecurityHelper;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 组件模板表(CompTempHeader)表服务
 *
 */
@RestController("CompTempSiteController.v1")
@RequestMapping("/v1/component/template")
@Api(tags = "component-template-site")
public class CompTempSiteController extends BaseController implements EncryptConstant {
    /**
     * Used directly for the paged fuzzy search and the plain header update.
     */
    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;
    /**
     * Used for the operations that also touch template lines: detail, batch create and delete.
     */
    @Autowired
    private CompTempHeaderService compTempHeaderService;
    /**
     * 分页查询模板信息
     */
    @ApiOperation(value = "模板列表")
    @ApiImplicitParams({
            // Only the code and name filters are documented here, but enabledFlag is also read
            // from the query string and goes into the same filter object.
            @ApiImplicitParam(name = "templateCode", value = "组件模板编码", paramType = "query"),
            @ApiImplicitParam(name = "templateName", value = "组件模板名称", paramType = "query"),
    })
    @Permission(permissionLogin = true)
    @GetMapping
    public ResponseEntity<Page<CompTempHeader>> headerList(@RequestParam(required = false) String templateCode,
                                                           @RequestParam(required = false) String templateName,
                                                           @RequestParam(required = false) Boolean enabledFlag,
                                                           @ApiIgnore @SortDefault(value = "lastUpdateDate", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // PageHelper runs the lambda's query with the page and sort taken from pageRequest, and
        // wraps the rows in a Page. When the caller gives no sort, rows come newest lastUpdateDate
        // first, so page 0 with size 10 returns the ten most recently updated templates. Any
        // filter left out arrives as null and is still set on the builder; how nulls are matched
        // is up to selectLikeCodeAndName.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> compTempHeaderRepository.selectLikeCodeAndName(CompTempHeader.builder().templateCode(templateCode).templateName(templateName).enabledFlag(enabledFlag).build())));
    }

    /**
     * 查询模板信息及行
     */
    @ApiOperation(value = "模板详情")
    @Permission(permissionLogin = true)
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = CompTempHeader.class)})
    @GetMapping(value = "/{headerId}")
    public ResponseEntity<CompTempHeader> headerDetail(@Encrypt @PathVariable Long headerId) {
        // The path id is marked @Encrypt, so the key-encrypt starter decodes it before it is bound
        // to headerId; the service returns the header together with its lines.
        return Results.success(compTempHeaderService.selectHeaderWithLineById(headerId));
    }

    /**
     * 创建模板及行
     */
    @ApiOperation(value = "模板创建")
    @Permission(permissionLogin = true)
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = CompTempHeader.class, responseContainer = "List")})
    @PostMapping
    public ResponseEntity<List<CompTempHeader>> headerCreate(@RequestBody List<CompTempHeader> list) {
        // The whole list goes to the service in one call, and the response is the list the service
        // returns.
        return Results.success(compTempHeaderService.createHeaderWithLine(list));
    }

    /**
     * 更新模板
     */
    @ApiOperation(value = "模板更新")
    @Permission(permissionLogin = true)
    @ApiResponses({@ApiResponse(code = 200, message = "OK", response = CompTempHeader.class)})
    @PutMapping
    public ResponseEntity<CompTempHeader> headerUpdate(@RequestBody CompTempHeader dto) {
        // The token check comes before DataSecurityHelper.open() and the write, so an entity whose
        // token does not check out is stopped before anything changes.
        SecurityTokenHelper.validToken(dto);
        DataSecurityHelper.open();
        // updateByPrimaryKey writes every column, so fields left null in the body are stored as
        // null. The response echoes the submitted dto rather than a reloaded row.
        compTempHeaderRepository.updateByPrimaryKey(dto);
        return Results.success(dto);
    }

    /**
     * 删除模板及行
     */
    @ApiOperation(value = "模板删除")
    @Permission(permissionLogin = true)
    @DeleteMapping
    public ResponseEntity<HttpStatus> headerDel(@RequestBody CompTempHeader dto) {
        SecurityTokenHelper.validToken(dto);
        // Only the id is taken from the body once its token has been checked; deleting the header
        // and its lines is left to the service.
        compTempHeaderService.deleteByHeaderId(dto.getId());
        return Results.success(HttpStatus.OK);
    }
}
