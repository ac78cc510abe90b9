/*
 * Serves Excel export endpoints for component data under an organization path. Each handler runs
 * one ExcelExportService query inside a PageHelper paging call and wraps the resulting page with
 * Results.success. The @ExcelExport annotation on each handler names the DTO class that describes
 * the exported rows, and ExportParam and HttpServletResponse appear in every signature alongside
 * it. Four handlers page with doPageAndSort and three with doPage. The component and version
 * handlers hand ExportParam to the service as the query input, while the others build a fixed
 * tenant probe or pass nothing at all.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.zenvarel.component.api.controller.v1.dto.CategoryExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempHeaderExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempLineExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempParamExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompVersionExportDTO;
import org.zenvarel.component.api.controller.v1.dto.LabelExportDTO;
import org.zenvarel.component.app.service.ExcelExportService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.Label;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 数据导出
 */
@RestController("ExportController.v1")
@RequestMapping("/v1/{organizationId}/component-export")
public class ExcelExportController extends BaseController {

    /**
     * Single query back end for every handler here. Each handler calls exactly one of its list or
     * select methods inside a paging lambda or method reference.
     */
    @Autowired
    private ExcelExportService excelExportService;

    /**
     * 标签数据导出
     */
    @ApiOperation("标签导出")
    @Permission(level = ResourceLevel.SITE)
    @CustomPageRequest
    @ExcelExport(LabelExportDTO.class)
    @GetMapping("/label")
    public ResponseEntity<Page<LabelExportDTO>> listLabels(ExportParam exportParam,
                                                           HttpServletResponse response,
                                                           @ApiIgnore
                                                           @SortDefault(value = {"orderSeq", "labelId"}, direction = Sort.Direction.ASC)
                                                                   PageRequest pageRequest) {
        // Builds a probe whose only set field is the tenant, so the label export is scoped to
        // BaseConstants.DEFAULT_TENANT_ID. This SITE-level handler binds no organizationId
        // parameter, so the path value takes no part in the query.
        Label label = new Label();
        label.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
        // doPageAndSort applies the page and sort from pageRequest to the query run inside the
        // lambda. When the client sends no sort, the default is orderSeq then labelId ascending,
        // so labels with equal orderSeq fall back to id order. A page size of 20 yields at most 20
        // labels per call.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> excelExportService.listLabel(label)));
    }

    /**
     * 组件分类数据导出
     */
    @ApiOperation("组件分类数据导出")
    @ProcessLovValue(targetField = "body")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CategoryExportDTO.class)
    @CustomPageRequest
    @GetMapping("/comp-category")
    public ResponseEntity<Page<CategoryExportDTO>> listCompCategory(ExportParam exportParam,
                                                                    HttpServletResponse response,
                                                                    @ApiIgnore @SortDefault(value = "compCategoryId",
                                                                            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Follows the label export's pattern, but the probe is built with the CompCategory builder
        // and again carries only the default tenant id; the path organizationId is not bound here
        // either. @ProcessLovValue targets the response body, so LOV-coded fields in the returned
        // page are translated. The default order is compCategoryId descending, highest ids first.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> excelExportService.listCompCategory(
                CompCategory.builder()
                        .tenantId(BaseConstants.DEFAULT_TENANT_ID)
                        .build())));
    }

    /**
     * 模板头数据导出
     */
    @ApiOperation("模板头数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CompTempHeaderExportDTO.class)
    @GetMapping(value = "/header")
    public ResponseEntity<Page<CompTempHeaderExportDTO>> pageHeader(ExportParam exportParam,
                                                                    HttpServletResponse response,
                                                                    @PathVariable Long organizationId,
                                                                    @ApiIgnore
                                                                    @SortDefault(value = {"id"},
                                                                            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Passes the service method reference itself as the query, so it takes no arguments and
        // neither organizationId nor exportParam reaches the service. Paging uses doPage rather
        // than the doPageAndSort used by the label, category, component and version handlers.
        return Results.success(PageHelper.doPage(pageRequest, excelExportService::listCompTempHeader));
    }

    /**
     * 模板行数据导出
     */
    @ApiOperation("模板行数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CompTempLineExportDTO.class)
    @GetMapping(value = "/line")
    public ResponseEntity<Page<CompTempLineExportDTO>> pageLine(ExportParam exportParam,
                                                                         HttpServletResponse response,
                                                                         @PathVariable Long organizationId,
                                                                         @ApiIgnore
                                                                         @SortDefault(value = {"id"},
                                                                                 direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Same shape as the header export: a no-argument service query paged with doPage, with
        // organizationId bound from the path but not passed on.
        return Results.success(PageHelper.doPage(pageRequest, excelExportService::listCompTempLine));
    }

    /**
     * 模板参数数据导出
     */
    @ApiOperation("模板参数数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CompTempParamExportDTO.class)
    @GetMapping(value = "/param")
    public ResponseEntity<Page<CompTempParamExportDTO>> pageParam(ExportParam exportParam,
                                                                  HttpServletResponse response,
                                                                  @PathVariable Long organizationId,
                                                                  @ApiIgnore
                                                                  @SortDefault(value = {"id"},
                                                                          direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Same shape as the header and line exports, here for template parameters; nothing from
        // the request reaches listCompTempParam.
        return Results.success(PageHelper.doPage(pageRequest, excelExportService::listCompTempParam));
    }

    /**
     * 组件数据导出
     */
    @ApiOperation("组件数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CompExportDTO.class)
    @GetMapping("/comp")
    public ResponseEntity<Page<CompExportDTO>> pageComponent(ExportParam exportParam,
                                                             HttpServletResponse response,
                                                             @PathVariable Long organizationId,
                                                             @ApiIgnore
                                                             @SortDefault(value = {"id"},
                                                                     direction = Sort.Direction.DESC)
                                                                     PageRequest pageRequest) {
        // Unlike the template exports, this query receives exportParam, so the service gets the
        // export request's parameters as its input. doPageAndSort applies pageRequest, defaulting
        // to id descending.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> excelExportService.selectComponent(exportParam)));
    }

    /**
     * 组件版本数据导出
     */
    @ApiOperation("组件版本数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ExcelExport(CompVersionExportDTO.class)
    @GetMapping(value = "/version")
    public ResponseEntity<Page<CompVersionExportDTO>> compVersionList(ExportParam exportParam,
                                                                      HttpServletResponse response,
                                                                      @PathVariable Long organizationId,
                                                                      @ApiIgnore
                                                                      @SortDefault(value = {"id"},
                                                                              direction = Sort.Direction.DESC)
                                                                              PageRequest pageRequest) {
        // Mirrors the component export for versions: exportParam goes to selectCompVersion, and
        // doPageAndSort applies the page and the id-descending default sort.
        return Results.success(PageHelper.doPageAndSort(pageRequest, () -> excelExportService.selectCompVersion(exportParam)));
    }
}
