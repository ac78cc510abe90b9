/*
 * Organization-level REST endpoints for application version lines (AppLine and AppLineDTO): detail
 * reads, creation, edits, single and batch version upgrades, release, approval, visibility and
 * flag changes, recall, deletion, and dependency queries. Several write handlers check the
 * entity's security token first and then ask AppMemberService whether the current user from
 * SystemUtil.getUserId() may publish, edit or delete for the line's appHeaderId. Only after those
 * checks do they call AppLineService, or AppLineRepository directly for visibility and doc
 * publishing. Batch version-up checks publish permission on a team through MajorTeamMemberService
 * rather than on each application. Ids marked @Encrypt arrive in encrypted form and reach the
 * handler as decrypted Long values.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.boot.infra.validation.Insert;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.app.service.AppLineService;
import org.zenvarel.component.app.service.AppMemberService;
import org.zenvarel.component.app.service.DataUseLogService;
import org.zenvarel.component.app.service.MajorTeamMemberService;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.domain.repository.AppLineRepository;
import org.zenvarel.component.infra.annotation.CapPermission;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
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
 * 应用版本表 管理 API
 *
 */
@Api(tags = "Application")
@RestController("applicationController.v1")
@RequestMapping("/v1/{organizationId}/applications")
public class ApplicationController extends BaseController implements EncryptConstant {

    /**
     * visible and docPublish write through this repository directly, without AppLineService.
     */
    @Autowired
    private AppLineRepository appLineRepository;
    @Autowired
    private AppLineService appLineService;
    @Autowired
    private DataUseLogService dataUseLogService;
    @Autowired
    private AppMemberService appMemberService;
    @Autowired
    private MajorTeamMemberService majorTeamMemberService;
    /**
     * Used only by listDependConflict.
     */
    @Autowired
    private AppDependRepository appDependRepository;

    @ApiOperation("应用版本明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CapPermission(dataType = "app-line", dataId = "T(java.lang.String).valueOf(#id)")
    @GetMapping("/{id}")
    public ResponseEntity<AppLineDTO> detail(@PathVariable @Encrypt Long id,
                                             @PathVariable Long organizationId) {
        AppLineDTO application = appLineService.selectDetailInfo(id);
        return Results.success(application);
    }

    @ApiOperation("数据审计服务查询行详情")
    @Permission(level = ResourceLevel.ORGANIZATION, permissionWithin = true)
    @GetMapping("/get-version")
    public ResponseEntity<AppLineDTO> detailVersion(@RequestParam @Encrypt Long id, @PathVariable Long organizationId) {
        AppLineDTO application = appLineService.selectDetailInfo(id);
        return Results.success(application);
    }

    /**
     * Publish permission on the body's appHeaderId is checked before validation, so a caller
     * without it is refused even if the body is invalid. validObject then applies only constraints
     * in the Insert group.
     */
    @ApiOperation("创建应用")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<AppLine> create(@RequestBody AppLineDTO application, @PathVariable Long organizationId) {
        appMemberService.checkPublishPermission(application.getAppHeaderId(), SystemUtil.getUserId());
        validObject(application, Insert.class);
        appLineService.createAppInfo(application);
        // The response is the same DTO instance that createAppInfo received, so it includes any
        // fields the service set on it.
        return Results.success(application);
    }

    @ApiOperation("修改应用版本信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<AppLine> update(@RequestBody AppLineDTO application, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(application, false);
        // Editing needs edit permission, which is a different check from the publish permission
        // used by create and release.
        appMemberService.checkEditPermission(application.getAppHeaderId(), SystemUtil.getUserId());
        appLineService.updateAppInfo(application);
        return Results.success(application);
    }

    @ApiOperation("应用升级版本")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/version-up")
    public ResponseEntity<AppLine> versionUp(@RequestBody AppLineDTO application, @PathVariable Long organizationId) {
        // Requires publish permission on the line's appHeaderId. The response is the request DTO
        // after versionUp has run on it.
        appMemberService.checkPublishPermission(application.getAppHeaderId(), SystemUtil.getUserId());
        appLineService.versionUp(application);
        return Results.success(application);
    }

    @ApiOperation("应用版本批量发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/batch/version-up")
    public ResponseEntity<?> batchVersionUp(@PathVariable("organizationId") Long organizationId,
                                            @RequestParam("version") String version,
                                            @RequestParam("teamId") @Encrypt Long teamId,
                                            @RequestBody List<Long> appHeaderIds) {
        // Permission is checked once against teamId, not for each entry in appHeaderIds. The ids,
        // the version string and the team then go to batchVersionUp, and its return value is the
        // response body.
        majorTeamMemberService.checkPublishPermission(teamId, SystemUtil.getUserId());
        return Results.success(appLineService.batchVersionUp(appHeaderIds, version, teamId));
    }

    @ApiOperation("应用发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/release")
    public ResponseEntity<AppLine> release(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        appMemberService.checkPublishPermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        // Token check, then publish permission, then the entity returned by publishApp is the
        // response.
        return Results.success(appLineService.publishApp(appLine));
    }

    @ApiOperation("删除应用")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<CompCategory> remove(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        // Here the delete-permission check runs before the token check, the reverse of release,
        // visible and the flag handlers. Either check failing stops deleteAppInfo, and success
        // returns no body.
        appMemberService.checkDeletePermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        SecurityTokenHelper.validToken(appLine);
        appLineService.deleteAppInfo(appLine);
        return Results.success();
    }

    @ApiOperation("隐藏或者可见应用")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/visible")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<AppLine> visible(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        appMemberService.checkPublishPermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        // The visibility change is written by the repository, and the request entity is echoed
        // back as the response.
        appLineRepository.visible(appLine);
        return Results.success(appLine);
    }

    /**
     * Token check, then publish permission, then the service's updated line is returned.
     */
    @ApiOperation("更新可选配标识")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/config-flag")
    public ResponseEntity<AppLine> updateConfigFlag(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        appMemberService.checkPublishPermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        return Results.success(appLineService.updateConfigFlag(appLine));
    }

    /**
     * Same guard order as updateConfigFlag, but it changes the merge-able flag through
     * updateMergeAbleFlag.
     */
    @ApiOperation("更新合并标识")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/merge-able-flag")
    public ResponseEntity<AppLine> updateMergeAbleFlag(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        appMemberService.checkPublishPermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        return Results.success(appLineService.updateMergeAbleFlag(appLine));
    }

    /**
     * Recall is carried out by updateStatus after the token check and the publish-permission
     * check.
     */
    @ApiOperation("撤回审批")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/recall")
    public ResponseEntity<AppLine> recall(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        appMemberService.checkPublishPermission(appLine.getAppHeaderId(), SystemUtil.getUserId());
        return Results.success(appLineService.updateStatus(appLine));
    }

    /**
     * After the token check, approve works on the request entity, which is returned as the
     * response. Any IOException from approve propagates out of the handler.
     */
    @ApiOperation("应用版本审核")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/approve")
    public ResponseEntity<AppLine> approve(@RequestBody AppLine appLine, @PathVariable Long organizationId) throws IOException {
        SecurityTokenHelper.validToken(appLine);
        appLineService.approve(appLine);
        return Results.success(appLine);
    }

    @ApiOperation("应用文档版本发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/doc-publish")
    public ResponseEntity<AppLine> docPublish(@RequestBody AppLine appLine, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(appLine);
        // The approval flag and initVersion are applied before persisting, so both go into the
        // update. updateByPrimaryKeySelective writes only the non-null fields of appLine.
        appLine.setDocApprovalFlag(true);
        appLine.initVersion();
        appLineRepository.updateByPrimaryKeySelective(appLine);
        // buildVersion runs after the update, so whatever it sets on appLine only shapes the
        // response and is not part of the write made here.
        appLine.buildVersion();
        return Results.success(appLine);
    }

    @ApiOperation("查询服务关联的组件")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{id}/relate")
    public ResponseEntity<List<DependDTO>> appRelate(@PathVariable Long organizationId, @PathVariable @Encrypt Long id) {
        // The related components for line id are returned as DependDTO entries built by
        // selectAppRelate.
        return Results.success(appLineService.selectAppRelate(id));
    }

    @ApiOperation(value = "查询冲突依赖")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/depend-conflict")
    public ResponseEntity<List<AppDepend>> listDependConflict(@PathVariable("organizationId") Long organizationId, @RequestParam Long componentId, @RequestBody List<AppDepend> appDependList) {
        // componentId and the posted AppDepend list go straight to selectDependedConflict, and its
        // list is the response body.
        return Results.success(appDependRepository.selectDependedConflict(componentId, appDependList));
    }
}
