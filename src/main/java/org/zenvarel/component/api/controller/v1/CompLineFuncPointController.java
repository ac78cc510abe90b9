/*
 * Tenant-level endpoints for the function points attached to a component detail line: create,
 * rename, delete one by id, and delete a detail's information. Create and delete-by-id go straight
 * to CompLineFuncPointRepository, while rename and detail deletion go through
 * CompLineFuncPointService. The organizationId in the request path is not read by any method here.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import org.zenvarel.component.app.service.CompLineFuncPointService;
import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import org.zenvarel.component.domain.repository.CompLineFuncPointRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组件详情功能点信息(CompLineFuncPoint)租户级接口
 *
 */
@RestController("compLineFuncPointController.v1")
@RequestMapping("/v1/{organizationId}/comp-line-func-points")
public class CompLineFuncPointController extends BaseController {

    @Autowired
    private CompLineFuncPointRepository compLineFuncPointRepository;

    @Autowired
    private CompLineFuncPointService compLineFuncPointService;

    @ApiOperation(value = "创建组件详情功能点信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<CompLineFuncPoint> create(@RequestBody CompLineFuncPoint compLineFuncPoint) {
        // insertSelective writes the entity, and the same object that was passed in is returned as
        // the response body.
        compLineFuncPointRepository.insertSelective(compLineFuncPoint);
        return Results.success(compLineFuncPoint);
    }

    @ApiOperation(value = "修改组件功能点名称")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<CompLineFuncPoint> update(@RequestBody CompLineFuncPoint compLineFuncPoint) {
        // Only the name change is delegated. The response echoes the request body rather than a
        // row read back after the update.
        compLineFuncPointService.updateName(compLineFuncPoint);
        return Results.success(compLineFuncPoint);
    }

    @ApiOperation(value = "删除组件详情功能点信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody CompLineFuncPoint compLineFuncPoint) {
        // The token is checked against the body before the row is deleted by the id it carries.
        SecurityTokenHelper.validToken(compLineFuncPoint);
        compLineFuncPointRepository.deleteByPrimaryKey(compLineFuncPoint.getId());
        return Results.success();
    }

    @ApiOperation(value = "删除组件详情")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/doc")
    public ResponseEntity<?> delete(@RequestBody CompLineFuncPoint compLineFuncPoint) {
        // Removal of the detail information is left entirely to deleteInfo, with no token check
        // here. The success response carries no body.
        compLineFuncPointService.deleteInfo(compLineFuncPoint);
        return Results.success();
    }
}
