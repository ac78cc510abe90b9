/*
 * Serves REST endpoints under /v1/{organizationId}/component/config for component templates and
 * their parameters, component-level and project-level selection configurations (ConfigSelf), a
 * service cart, linking configurations to projects and git, and parent components. The handlers
 * are thin and delegate to CompConfigService, CompTempHeaderService, CompTempParamService,
 * ConfigProjectService, or straight to a repository. Most list endpoints run their query inside
 * PageHelper.doPageAndSort, so the query in the lambda is paged and sorted by id descending by
 * default. The product-grouped list is instead built in full and then handed to
 * SetChangeUtil.list2page. Update handlers check the id, or the project code, before delegating.
 * Apart from the injected beans, no state is held between calls.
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
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.zenvarel.boot.infra.util.AssertUtil;
import org.zenvarel.component.api.controller.v1.dto.CompConfigDTO;
import org.zenvarel.component.api.controller.v1.dto.CompConfigInProjectDTO;
import org.zenvarel.component.api.controller.v1.dto.CompHeaderCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.CompVersionParamDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfResultDTO;
import org.zenvarel.component.app.service.CompConfigService;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.app.service.CompTempParamService;
import org.zenvarel.component.app.service.ConfigProjectService;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.component.domain.entity.ConfigProject;
import org.zenvarel.component.domain.entity.ConfigSelf;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.component.domain.repository.ConfigProjectRepository;
import org.zenvarel.component.domain.repository.ConfigSelfRepository;
import org.zenvarel.boot.infra.util.SetChangeUtil;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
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

@RestController("CompConfigController.v1")
@RequestMapping("/v1/{organizationId}/component/config")
@Api(tags = {"component-config-site"})
public class CompConfigController extends BaseController {

    @Autowired
    private CompTempHeaderService compTempHeaderService;
    @Autowired
    private CompTempParamRepository compTempParamRepository;
    @Autowired
    private CompConfigService compConfigService;
    @Autowired
    private ConfigSelfRepository configSelfRepository;
    @Autowired
    private CompTempParamService compTempParamService;
    @Autowired
    private ConfigProjectRepository configProjectRepository;
    @Autowired
    private ConfigProjectService configProjectService;

    // A template is fetched by its code. frontFlag is false when the query parameter is omitted,
    // and both values are passed unchanged to the header service.
    @ApiOperation("通过模板编码查询唯一模板")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/template-by-template-code")
    public ResponseEntity<CompTempHeader> template(@PathVariable Long organizationId,
                                                   @RequestParam(value = "templateCode") String templateCode,
                                                   @RequestParam(value = "frontFlag",defaultValue = "false") Boolean frontFlag){
        return Results.success(compTempHeaderService.selectTemplateHeaderByCode(templateCode,frontFlag));
    }

    // Template parameters are resolved from the dependent service line id by the config service
    // rather than by a template id.
    @ApiOperation("根据依赖服务id带出模板参数详情")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/app-template")
    public ResponseEntity<List<CompTempParam>> appTemplateParam(@PathVariable Long organizationId,
                                                                @RequestParam(value = "appLineId") Long appLineId) {
        return Results.success(compConfigService.selectTemplateByAppLineId(appLineId));
    }

    @ApiOperation("选配列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/config-comp")
    public ResponseEntity<Page<CompConfigDTO>> configList(@PathVariable Long organizationId,
                                                          @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The method reference serves as the query supplier, so the paging and the default sort by
        // id descending apply to whatever configList selects.
        return Results.success(PageHelper.doPageAndSort(pageRequest, compConfigService::configList));
    }


    // @ProcessLovValue targets the response body, so value-list fields of the returned page are
    // processed after the query has run.
    @ProcessLovValue(targetField = "body")
    @ApiOperation("父子结构选配列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/config-comp-level")
    public ResponseEntity<Page<CompConfigDTO>> configListLevel(@PathVariable Long organizationId,
                                                               @RequestParam(required = false) String configName,
                                                               @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The query uses the ConfigSelf.DEFAULT_PARENT_ID constant and the literal "parent".
        // configName is optional and reaches the service as null when it is absent.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> compConfigService.selectByParentId(ConfigSelf.DEFAULT_PARENT_ID,"parent",configName)));
    }

    @ApiOperation("根据选配id带出选配详细信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{id}")
    public ResponseEntity<List<ConfigSelfResultDTO>> configDetail(@PathVariable Long organizationId,
                                                                  @PathVariable Long id){
        // The component-level detail for one selection id is returned as a list of result DTOs.
        return Results.success(compConfigService.configDetail(id));
    }

    @ApiOperation("根据选配id带出项目选配详细信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/project/{id}")
    public ResponseEntity<List<ConfigSelfResultDTO>> projectConfigDetail(@PathVariable Long organizationId,
                                                                  @PathVariable Long id){
        // Same shape as configDetail, but it is read through projectConfigDetail for project-level
        // selections.
        return Results.success(compConfigService.projectConfigDetail(id));
    }

    @ApiOperation("模板参数")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/template-param/{templateId}")
    public ResponseEntity<List<CompTempParam>> templateParam(@PathVariable Long organizationId,
                                                             @PathVariable(value = "templateId") Long templateId) {
        // The repository is called directly, without the service, and looks up parameters by
        // template header id.
        return Results.success(compTempParamRepository.selectParamByTempHeaderId(templateId));
    }

    @ApiOperation("模板参数")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/template-param-by-code/{templateCode}")
    public ResponseEntity<List<CompTempParam>> templateParamByCode(@PathVariable Long organizationId,
                                                                   @PathVariable(value = "templateCode") String templateCode) {
        // Parameters are looked up by template code; unlike templateParam, no header id is needed.
        return Results.success(compTempParamRepository.selectParamByTemplateCode(templateCode));
    }

    @ApiOperation("组件选配保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = ConfigSelfCreateDTO.class)
    })
    @PostMapping
    public ResponseEntity<ConfigSelfCreateDTO> subCompCreate(@PathVariable Long organizationId,
                                                               @RequestBody ConfigSelfCreateDTO dto) {
        // The component selection is saved, and the DTO the service returns is sent back,
        // including any values the service fills in.
        return Results.success(compConfigService.createConfigComponent(dto));
    }

    @ApiOperation("组件选配更新")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = ConfigSelfCreateDTO.class)
    })
    @PutMapping
    public ResponseEntity<ConfigSelfCreateDTO> subCompUpdate(@PathVariable Long organizationId,
                                                               @RequestBody ConfigSelfCreateDTO dto){
        // The dto's id must be set before the update reaches the service, so a request body
        // without an id is rejected here.
        AssertUtil.notNullEx(dto,"id");
        return Results.success(compConfigService.updateConfigComponent(dto));
    }

    @ApiOperation("选配结果打包上传")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = ConfigSelf.class)
    })
    @GetMapping("/upload-package")
    public ResponseEntity<ConfigSelf> uploadPackage(@PathVariable Long organizationId,
                                                    @RequestParam Long configId,
                                                    @RequestParam(defaultValue = "false") Boolean cover){
        // This GET performs the packaging and upload for configId. cover is false when omitted and
        // is passed to the service together with the id.
        return Results.success(compConfigService.uploadPackage(configId,cover));
    }

    @ApiOperation("服务购物车")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/cart")
    public ResponseEntity<List<CompConfigDTO>> cartList(@PathVariable Long organizationId){
        // The cart is read with no parameters beyond the path, so the service decides whose cart
        // entries are returned.
        return Results.success(compConfigService.cartList());
    }

    @ApiOperation("加入服务购物车")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/cart")
    public ResponseEntity<Object> addCart(@PathVariable Long organizationId,
                             @RequestParam(value = "configId") Long configId){
        // One selection is added per call, identified by the configId query parameter. The
        // response carries no body data.
        compConfigService.addCart(configId);
        return Results.success();
    }

    @ApiOperation("删除服务购物车")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/cart")
    public ResponseEntity<Object> deleteCart(@PathVariable Long organizationId,
                                             @RequestBody List<ConfigSelf> configList) {
        // The DELETE takes a JSON body holding the list of selections to remove, so callers must
        // send a request body with this method.
        compConfigService.deleteCart(configList);
        return Results.success();
    }

    @ApiOperation("项目选配保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = ConfigSelfCreateDTO.class)
    })
    @PostMapping("/project")
    public ResponseEntity<ConfigSelfCreateDTO> createProjectConfig(@PathVariable Long organizationId,
                                                             @RequestBody ConfigSelfCreateDTO dto){
       // The project-level selection is saved through createConfigProject, and the resulting DTO
       // is returned.
       return Results.success(compConfigService.createConfigProject(dto));
    }

    @ApiOperation("项目选配更新")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = ConfigSelfCreateDTO.class)
    })
    @PutMapping("/project")
    public ResponseEntity<ConfigSelfCreateDTO> updateProjectConfig(@PathVariable Long organizationId,
                                                                   @RequestBody ConfigSelfCreateDTO dto){
        // As with the component update, the id must be present before updateProjectConfig runs.
        AssertUtil.notNullEx(dto,"id");
        return Results.success(compConfigService.updateProjectConfig(dto));
    }

    @ApiOperation("项目下服务列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/project")
    public ResponseEntity<Page<CompConfigInProjectDTO>> configListInProject(@PathVariable Long organizationId,
                                                                            @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                                            @RequestParam(value = "projectCode", required = false) String projectCode) {
        // projectCode is optional. When it is absent, null reaches selectByProjectCode inside the
        // paged lambda.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> compConfigService.selectByProjectCode(projectCode)));
    }


    @ApiOperation("项目下git列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/project-git")
    public ResponseEntity<Page<CompConfigInProjectDTO>> gitlabListInProject(@PathVariable Long organizationId,
                                                                            @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                                            @RequestParam(value = "projectCode", required = false) String projectCode) {
        // Same paging pattern as the project service list, but through selectGitLabByProjectCode.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> compConfigService.selectGitLabByProjectCode(projectCode)));
    }

    @ApiOperation("项目下服务列表(以产品分组)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/config-comp-project-group")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<CompConfigInProjectDTO>> configGroupInProject(@PathVariable Long organizationId,
                                                                             @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                                             @RequestParam(value = "projectCode", required = false) String projectCode) {
        // This grouped list is not run inside doPageAndSort. The full result from
        // selectByProjectCodeToGroup is passed with the page request to SetChangeUtil.list2page,
        // which produces the page.
        return Results.success(SetChangeUtil.list2page(pageRequest, compConfigService.selectByProjectCodeToGroup(projectCode)));
    }

    @ApiOperation("服务添加项目信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/config-comp-project")
    public ResponseEntity<ConfigProject> configToProject(@PathVariable Long organizationId,
                                                         @RequestBody ConfigProject configProject) {
        // Order matters here: projectCode must be present, then the entity's security token is
        // checked, and only after both checks does updateOptional write the projectCode column
        // alone. The request object itself is returned, not a freshly read row.
        AssertUtil.notNullEx(configProject, "projectCode");
        SecurityTokenHelper.validToken(configProject);
        configProjectRepository.updateOptional(configProject, "projectCode");
        return Results.success(configProject);
    }

    @ApiOperation("服务添加git信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/project-git")
    public ResponseEntity<List<ConfigProject>> configToGitlab(@PathVariable Long organizationId,
                                                              @RequestBody List<ConfigProject> configProjectList){
        // The whole list is handed to projectAddGitlab, and whatever list the service returns is
        // sent back.
        return Results.success(configProjectService.projectAddGitlab(configProjectList));
    }

    @ApiOperation("父组件创建")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempParam.class, responseContainer = "List")
    })
    @PostMapping("/component-parent")
    public ResponseEntity<CompHeaderCreateDTO> parentCompCreate(@PathVariable Long organizationId,
                                                         @RequestBody CompHeaderCreateDTO dto) {
        // The parent component is created from the header DTO, and the DTO returned by
        // createParentComponent becomes the response body.
        return Results.success(compConfigService.createParentComponent(dto));
    }

    @ApiOperation("父组件列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/component-parent")
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompVersionParamDTO.class, responseContainer = "List")
    })
    public ResponseEntity<Page<CompVersionParamDTO>> componentParent(@PathVariable Long organizationId,
                                                                     @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest){
        // Parent components are paged through the method reference, using the same default sort by
        // id descending.
        return Results.success(PageHelper.doPageAndSort(pageRequest,compTempHeaderService::selectParentComponent));
    }

    @ApiOperation("父组件模板列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/template-parent")
    public ResponseEntity<CompTempHeader> templateParent(@PathVariable Long organizationId){
        // Takes no inputs beyond the path; a single template header is returned.
        return Results.success(compTempHeaderService.selectParentTemplate());
    }

    @ApiOperation("父组件模板参数")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/template-parent-param")
    public ResponseEntity<List<CompTempParam>> templateParentParam(@PathVariable Long organizationId){
        // The parameter list for the parent template comes from the parameter service, without a
        // template id.
        return Results.success(compTempParamService.selectParentParam());
    }

    @ApiOperation("根据组件id查询父组件")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/component-parent/{compId}")
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompVersionParamDTO.class, responseContainer = "List")
    })
    public ResponseEntity<CompVersionParamDTO> componentParentById(@PathVariable Long organizationId,
                                                                     @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                                   @PathVariable(name = "compId")Long compId){
       // The parent component is looked up only by the compId path variable, and one DTO is
       // returned.
       return Results.success(compTempHeaderService.selectParentComponentById(compId));
    }
}
