/*
 * Read-only endpoints for component templates. The paged search goes straight to
 * CompTempHeaderRepository with an example object built from optional code, name and enabled-flag
 * filters. The other two lists come from CompTempHeaderService: one returns templates used when
 * publishing a service, filtered by opFlag, and the other returns templates for a component
 * category, filtered by template type and opFlag.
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
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 组件模板 管理 API
 *
 */
@RestController("CompTempController.v1")
@RequestMapping("/v1/{organizationId}/component/template")
@Api(tags = "component-template")
public class CompTempController extends BaseController {

    /**
     * Used only by the paged search.
     */
    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;
    /**
     * Used by the two unpaged lookups.
     */
    @Autowired
    private CompTempHeaderService compTempHeaderService;

    @ApiOperation(value = "模板列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "templateCode", value = "组件模板编码", paramType = "query"),
            @ApiImplicitParam(name = "templateName", value = "组件模板名称", paramType = "query")
    })
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<CompTempHeader>> headerList(
            @PathVariable Long organizationId,
            @RequestParam(required = false) String templateCode,
            @RequestParam(required = false) String templateName,
            @RequestParam(required = false) Boolean enabledFlag,
            @ApiIgnore @SortDefault(value = "id",
                    direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Any filter left out of the request stays null on the builder-made probe. doPage applies
        // the page from pageRequest to the query run inside the supplier.
        return Results.success(PageHelper.doPage(pageRequest,
                () ->
                        compTempHeaderRepository.selectLikeCodeAndName(
                                CompTempHeader.builder().templateCode(templateCode)
                                        .templateName(templateName).enabledFlag(enabledFlag).build()))
        );
    }

    @ApiOperation("查询服务发布使用的模板")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/service")
    public ResponseEntity<List<CompTempHeader>> selectAppTemp(
            @PathVariable Long organizationId, @RequestParam(value = "opFlag", required = false) String opFlag) {
        // opFlag is optional and is passed as null when absent.
        return Results.success(compTempHeaderService.selectAppTemp(opFlag));
    }

    /**
     * The literal /service mapping is more specific than /{categoryId}, so GET /service reaches
     * selectAppTemp rather than being bound here as a category id.
     */
    @ApiOperation("根据组件分类id查询模板数据")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{categoryId}")
    public ResponseEntity<List<CompTempHeader>> selectByCategoryId(
            @PathVariable Long organizationId, @PathVariable(name = "categoryId") Long categoryId,
            @RequestParam(value = "tempType", required = false, defaultValue = "line") String tempType,
            @RequestParam(value = "opFlag", required = false) String opFlag) {
        // tempType falls back to "line" when omitted. The service takes categoryId, opFlag,
        // tempType, which differs from the order of the request parameters.
        return Results.success(compTempHeaderService.selectByCategoryId(categoryId, opFlag, tempType));
    }


}
