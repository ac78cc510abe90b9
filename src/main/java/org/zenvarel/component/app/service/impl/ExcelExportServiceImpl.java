/*
 * Builds export rows by loading flat DTO lists from ExcelExportMapper and then filling reference
 * fields one row at a time from the repositories. Components get a category code, versions get a
 * component name and template code, and categories get a parent category name. Template lines and
 * parameters get a template code, and parameters also get a template line name. Lookups are issued
 * once per row, so a list of n rows costs up to n extra queries, or 2n for versions and
 * parameters. A row whose lookup finds nothing keeps that field as the mapper returned it.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.component.api.controller.v1.dto.CategoryExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempHeaderExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempLineExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempParamExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompVersionExportDTO;
import org.zenvarel.component.api.controller.v1.dto.LabelExportDTO;
import org.zenvarel.component.app.service.ExcelExportService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.infra.mapper.ExcelExportMapper;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class ExcelExportServiceImpl implements ExcelExportService {

    @Autowired
    private CompHeaderRepository compHeaderRepository;

    /**
     * Supplies template line names for parameter rows.
     */
    @Autowired
    private CompTempLineRepository compTempLineRepository;

    /**
     * Source of all export rows; the repositories only supply looked-up codes and names.
     */
    @Autowired
    private ExcelExportMapper excelExportMapper;

    @Autowired
    private CompCategoryRepository compCategoryRepository;

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    /**
     * Each component row gets the code of the category its categoryId points at. For example, a
     * row with categoryId 7 is exported with category 7's code, or keeps the mapper's value when
     * no category 7 is found.
     */
    @Override
    public List<CompExportDTO> selectComponent(ExportParam exportParam) {
        List<CompExportDTO> compExportList = excelExportMapper.selectComponent();
        if (!CollectionUtils.isEmpty(compExportList)) {
            compExportList.forEach(dto -> {
                if (!ObjectUtils.isEmpty(dto)) {
                    CompCategory compCategory = compCategoryRepository.selectByPrimaryKey(dto.getCategoryId());
                    if (!ObjectUtils.isEmpty(compCategory)) {
                        dto.setCategoryCode(compCategory.getCategoryCode());
                    }
                }
            });
        }
        return compExportList;
    }

    /**
     * Each version row is given its component's name via componentId, and then its template code
     * is refreshed from the template header.
     */
    @Override
    public List<CompVersionExportDTO> selectCompVersion(ExportParam exportParam) {
        List<CompVersionExportDTO> compVersionExportList = excelExportMapper.selectCompVersion();
        if (!CollectionUtils.isEmpty(compVersionExportList)) {
            compVersionExportList.forEach(dto -> {
                if (!ObjectUtils.isEmpty(dto)) {
                    CompHeader compHeader = compHeaderRepository.selectByPrimaryKey(dto.getComponentId());
                    if (!ObjectUtils.isEmpty(compHeader)) {
                        dto.setComponentName(compHeader.getComponentName());
                    }
                    // The template is found by the row's own templateCode and its code is written
                    // back onto the row; when nothing matches, the row's value stays.
                    CompTempHeader compTempHeader = compTempHeaderRepository.selectByCode(dto.getTemplateCode());
                    if (!ObjectUtils.isEmpty(compTempHeader)) {
                        dto.setTemplateCode(compTempHeader.getTemplateCode());
                    }
                }
            });
        }
        return compVersionExportList;
    }

    /**
     * Label rows need no lookups and are returned straight from the mapper.
     */
    @Override
    public List<LabelExportDTO> listLabel(Label label) {
        return excelExportMapper.labelList();
    }

    /**
     * Category rows get the name of their parent, found by parentId; rows whose parentId matches
     * no category keep the parent name the mapper returned.
     */
    @Override
    public List<CategoryExportDTO> listCompCategory(CompCategory compCategory) {
        List<CategoryExportDTO> categoryExportDTOList = excelExportMapper.compCategoryList();
        if (!CollectionUtils.isEmpty(categoryExportDTOList)) {
            categoryExportDTOList.forEach(categoryExportDTO -> {
                if (!ObjectUtils.isEmpty(categoryExportDTO)) {
                    CompCategory category = compCategoryRepository.selectByPrimaryKey(categoryExportDTO.getParentId());
                    if (!ObjectUtils.isEmpty(category)) {
                        categoryExportDTO.setParentName(category.getCategoryName());
                    }
                }
            });
        }
        return categoryExportDTOList;
    }

    /**
     * Template headers are exported exactly as the mapper returns them.
     */
    @Override
    public List<CompTempHeaderExportDTO> listCompTempHeader() {
        return excelExportMapper.compTempHeaderList();
    }

    /**
     * Each template line row is tagged with the code of the header named by its headerId.
     */
    @Override
    public List<CompTempLineExportDTO> listCompTempLine() {
        List<CompTempLineExportDTO> compTempLineExportDTOList = excelExportMapper.selectCompTempLines();
        if (!CollectionUtils.isEmpty(compTempLineExportDTOList)) {
            compTempLineExportDTOList.forEach(compTempLineExportDTO -> {
                if (!ObjectUtils.isEmpty(compTempLineExportDTO)) {
                    CompTempHeader compTempHeader = compTempHeaderRepository.selectByPrimaryKey(compTempLineExportDTO.getHeaderId());
                    if (!ObjectUtils.isEmpty(compTempHeader)) {
                        compTempLineExportDTO.setTemplateCode(compTempHeader.getTemplateCode());
                    }
                }
            });
        }
        return compTempLineExportDTOList;
    }

    /**
     * Parameter rows need two lookups: the header by headerId for the template code and the line
     * by lineId for the line name. Each lookup is applied independently, so a missing line still
     * leaves the template code filled.
     */
    @Override
    public List<CompTempParamExportDTO> listCompTempParam() {
        List<CompTempParamExportDTO> compTempParamExportDTOList = excelExportMapper.selectCompTempParams();
        if (!CollectionUtils.isEmpty(compTempParamExportDTOList)) {
            compTempParamExportDTOList.forEach(compTempParamExportDTO -> {
                if (!ObjectUtils.isEmpty(compTempParamExportDTO)) {
                    CompTempHeader compTempHeader = compTempHeaderRepository.selectByPrimaryKey(compTempParamExportDTO.getHeaderId());
                    if (!ObjectUtils.isEmpty(compTempHeader)) {
                        compTempParamExportDTO.setTemplateCode(compTempHeader.getTemplateCode());
                    }
                    CompTempLine compTempLine = compTempLineRepository.selectByPrimaryKey(compTempParamExportDTO.getLineId());
                    if (!ObjectUtils.isEmpty(compTempLine)) {
                        compTempParamExportDTO.setTemplateLineName(compTempLine.getTemplateLineName());
                    }
                }
            });
        }
        return compTempParamExportDTOList;
    }
}
