/*
 * Exposes organization-level REST endpoints under /v1/{organizationId}/config-service-library for
 * listing, parameter lookup, batch creation, deletion and conflict checking of config service
 * library records. Listing, creation and conflict checking go through ConfigServiceLibraryService,
 * while parameter lookup and deletion call ConfigServiceLibraryRepository directly. Each handler
 * wraps its result, or an empty body, with Results.success.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryParamDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryShowDTO;
import org.zenvarel.component.app.service.ConfigServiceLibraryService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;
import org.zenvarel.component.domain.repository.ConfigServiceLibraryRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Config Service Library")
@RestController("configServiceLibraryController.v1")
@RequestMapping("/v1/{organizationId}/config-service-library")
public class ConfigServiceLibraryController extends BaseController {
    /**
     * Repository used directly for the simple parameter query and the delete-by-key, bypassing the
     * service layer.
     */
    @Autowired
    private ConfigServiceLibraryRepository configServiceLibraryRepository;
    /**
     * Service that owns the listing, batch insert and conflict-check logic.
     */
    @Autowired
    private ConfigServiceLibraryService configServiceLibraryService;

    /**
     * 自己的服务库列表
     */
    @ApiOperation(value = "自己的服务库列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<ConfigServiceLibraryShowDTO>> list(ConfigServiceLibraryDTO configServiceLibrary) {
        // Query fields are bound from request parameters into the DTO, which the service uses as
        // the filter for the caller's own libraries.
        List<ConfigServiceLibraryShowDTO> configServiceLibraryShowList = configServiceLibraryService.selectSelf(configServiceLibrary);
        return Results.success(configServiceLibraryShowList);
    }

    /**
     * 一键选用带出参数
     */
    @ApiOperation(value = "一键选用带出参数")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/param-list")
    public ResponseEntity<List<ConfigServiceLibraryParamDTO>> paramList(Long appId) {
        // appId comes from a query parameter and is passed on unchecked, so any filtering or
        // empty-result handling is up to the repository query.
        List<ConfigServiceLibraryParamDTO> paramValueList = configServiceLibraryRepository.selectParamList(appId);
        return Results.success(paramValueList);
    }

    /**
     * 创建服务库
     */
    @ApiOperation(value = "创建服务库")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ConfigServiceLibrary> create(@RequestBody List<ConfigServiceLibrary> configServiceLibraryList) {
        // Validation from BaseController runs first, so insertLibrary receives the list only after
        // the check returns.
        this.validList(configServiceLibraryList);
        configServiceLibraryService.insertLibrary(configServiceLibraryList);
        return Results.success();
    }

    /**
     * 删除服务库
     */
    @ApiOperation(value = "删除服务库")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<CompCategory> remove(@RequestBody ConfigServiceLibrary configServiceLibrary) {
        // The security token carried in the body is checked before anything is deleted, so the
        // delete runs only once the check returns.
        SecurityTokenHelper.validToken(configServiceLibrary);
        // Rows are matched by the entity's primary-key fields, not by the other fields in the
        // body.
        configServiceLibraryRepository.deleteByPrimaryKey(configServiceLibrary);
        return Results.success();
    }

    /**
     * 检查选择的服务和组件是否有冲突
     */
    @ApiOperation(value = "检查选择的服务和组件是否有冲突")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/validate-comp")
    public ResponseEntity<List<ConfigServiceLibrary>> validateComp(@RequestBody List<ConfigServiceLibrary> configServiceLibraryList) {
        // The service returns the entries it finds in conflict, and that list is sent back as the
        // response body.
        List<ConfigServiceLibrary> serviceLibraryList = configServiceLibraryService.validateComp(configServiceLibraryList);
        return Results.success(serviceLibraryList);
    }

}
