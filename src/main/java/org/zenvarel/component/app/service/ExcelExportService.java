/*
 * Declares the read operations that feed Excel exports of components, component versions, labels,
 * categories, and component templates with their lines and parameters. Each method returns export
 * DTOs ready to be written as rows. The component and version methods take export parameters, the
 * label and category methods take an entity, and the three template methods take nothing.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.CategoryExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempHeaderExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempLineExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempParamExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompVersionExportDTO;
import org.zenvarel.component.api.controller.v1.dto.LabelExportDTO;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.Label;
import org.hzero.export.vo.ExportParam;

/**
 * Implemented by ExcelExportServiceImpl, which enriches the mapper rows with codes and names
 * looked up by id.
 */
public interface ExcelExportService {
    /**
     *组件
     * @param exportParam
     * @return
     */
    List<CompExportDTO> selectComponent(ExportParam exportParam);

    /**
     * 组件版本
     * @param exportParam 查询条件
     * @return 返回值
     */
    List<CompVersionExportDTO> selectCompVersion(ExportParam exportParam);

    /**
     *标签
     * listLabel
     * @param label
     * @return
     */
    List<LabelExportDTO> listLabel(Label label);

    /**
     *组件分类
     * @param compCategory
     * @return
     */
    List<CategoryExportDTO> listCompCategory(CompCategory compCategory);

    /**
     *组件模板
     * @return
     */
    List<CompTempHeaderExportDTO> listCompTempHeader();

    /**
     *模板行
     * @return
     */
    List<CompTempLineExportDTO> listCompTempLine();

    /**
     *模板参数
     * @return
     */
    List<CompTempParamExportDTO> listCompTempParam();


}
