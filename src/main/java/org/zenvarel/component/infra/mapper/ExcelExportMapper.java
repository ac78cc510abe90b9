/*
 * Declares the read queries behind Excel export, each returning a list of export DTOs for one kind
 * of data: components, versions, labels, categories, and template headers, lines and parameters.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.CategoryExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempHeaderExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempLineExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompTempParamExportDTO;
import org.zenvarel.component.api.controller.v1.dto.CompVersionExportDTO;
import org.zenvarel.component.api.controller.v1.dto.LabelExportDTO;
import org.springframework.stereotype.Component;

@Component
public interface ExcelExportMapper {

    /**
     * No query takes arguments, so any row filtering or ordering lives in the query bound to the
     * method.
     */
    List<CompExportDTO> selectComponent();

    List<CompVersionExportDTO> selectCompVersion();

    List<LabelExportDTO> labelList();
    
        
    List<CategoryExportDTO> compCategoryList();


    List<CompTempHeaderExportDTO> compTempHeaderList();

    List<CompTempLineExportDTO> selectCompTempLines();

    List<CompTempParamExportDTO> selectCompTempParams();
}
