/*
 * Download endpoints that pass the raw servlet response to CompRenderService, which writes a zip
 * archive into it. The archive is built for a component, a configuration result, an application or
 * a product, or is a base package that takes no id. Other endpoints produce quick front-end code,
 * a batch export of configuration results, and a batch upload. The class is a plain @Controller,
 * so the void handlers rely on the service writing the response, and only batchUpload returns a
 * value. That value is serialized because of @ResponseBody. organizationId binds the path segment
 * in each handler, and the service never receives it.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import org.zenvarel.component.app.service.CompRenderService;
import org.zenvarel.component.domain.entity.ConfigCartHeader;
import org.hzero.core.base.BaseController;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 组件渲染 API
 *
 */
@Controller("CompRenderController.v1")
@RequestMapping("/v1/{organizationId}/component/render")
@Api(tags = "component-render")
public class CompRenderController extends BaseController {


    /**
     * The single collaborator; every handler delegates to it.
     */
    @Autowired
    private CompRenderService compRenderService;

    @ApiImplicitParams({
            @ApiImplicitParam(name = "componentId", value = "组件ID", paramType = "query"),
    })
    @ApiOperation(value = "组件ZIP打包下载")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/comp-package.zip"})
    public void compPackageZip(@PathVariable Long organizationId,
                               HttpServletResponse response,
                               @RequestParam(value = "componentId") @NotNull Long componentId) {
        // componentId is a required query parameter, so a request without it is rejected by Spring
        // before this call.
        compRenderService.packageZipByCompId(response, componentId);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "configCompId", value = "选配结果组件ID", paramType = "query"),
    })
    @ApiOperation(value = "选配组件ZIP打包下载")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/config-package.zip"})
    public void configPackageZip(@PathVariable Long organizationId,
                                 HttpServletResponse response,
                                 @RequestParam(value = "configCompId") @NotNull Long configCompId) {
        // Same pattern as the component download, keyed by a configuration result id.
        compRenderService.packageZipByConfigCompId(response, configCompId);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "componentId", value = "组件ID", paramType = "query"),
    })
    @ApiOperation(value = "服务ZIP打包下载")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/app-package.zip"})
    public void appPackageZip(@PathVariable Long organizationId,
                              HttpServletResponse response,
                              @RequestParam(value = "applicationId") @NotNull Long applicationId) {
        // The bound query parameter is applicationId, which is required, and the service receives
        // it unchanged.
        compRenderService.packageZipByAppId(response, applicationId);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "componentId", value = "组件ID", paramType = "query"),
    })
    @ApiOperation(value = "产品ZIP打包下载")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/product-package.zip"})
    public void productPackageZip(@PathVariable Long organizationId,
                                  HttpServletResponse response,
                                  @RequestParam(value = "productId") @NotNull Long productId) {
        // The bound query parameter is productId, which is required, and it selects the product
        // whose package is written.
        compRenderService.packageZipByPdtId(response, productId);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "configCompId", value = "选配结果组件ID", paramType = "query"),
    })
    @ApiOperation(value = "选配基础服务下载（5+1）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/config-base-package.zip"})
    public void configBasePackageZip(@PathVariable Long organizationId,
                                     HttpServletResponse response) {
        // Takes no id at all; the service gets only the response to write the base package into.
        compRenderService.packageBaseZip(response);
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "tempHeaderId", value = "选配结果组件ID", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "项目名称", paramType = "query"),
            @ApiImplicitParam(name = "subModuleName", value = "新服务名称", paramType = "query"),
            @ApiImplicitParam(name = "hzeroVersion", value = "hzero版本", paramType = "query"),
            @ApiImplicitParam(name = "projectCode", value = "项目编码", paramType = "query"),
    })
    @ApiOperation(value = "快捷生成前端代码")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/quick-hzero-front.zip"})
    public void quickHzeroFront(@PathVariable Long organizationId,
                                HttpServletResponse response,
                                @RequestParam(value = "tempHeaderId") Long tempHeaderId,
                                @RequestParam(value = "name") String name,
                                @RequestParam(value = "subModuleName") String subModuleName,
                                @RequestParam(value = "hzeroVersion") String hzeroVersion,
                                @RequestParam(value = "projectCode") String projectCode) {
        // All five query parameters are required by default, so any missing one fails binding.
        // They are passed on in this order: tempHeaderId, name, subModuleName, hzeroVersion,
        // projectCode.
        compRenderService.quickPackageShellCmdZipByTempHeaderId(response, tempHeaderId, name, subModuleName, hzeroVersion, projectCode);
    }

    @ApiOperation(value = "选配结果批量导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/batch-config-package.zip"})
    public void batchExport(@PathVariable Long organizationId,
                            HttpServletResponse response,
                            @RequestParam List<Long> configIdList) {
        // Spring binds configIdList from repeated parameters or from one comma-separated value,
        // for example configIdList=1,2,3 gives [1, 2, 3].
        compRenderService.batchExport(response,configIdList);
    }

    @ApiOperation(value = "选配结果批量打包上传")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping({"/batch-upload"})
    @ResponseBody
    public ConfigCartHeader batchUpload(@PathVariable Long organizationId,
                                   @RequestParam List<Long> configIdList,
                                   @RequestParam(required = false) String projectCode) {
        // projectCode is optional and reaches the service as null when omitted.
        return compRenderService.batchUpload(configIdList,projectCode);
    }

}
