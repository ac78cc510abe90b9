/*
 * Manages template headers with their lines and looks up templates by type, category and code, as
 * well as parent components with their parameter values. Headers are inserted with their lines in
 * one transaction after each code is checked for presence and uniqueness. They are deleted
 * together with their params and lines. The enabled parent-type template with the highest id is
 * the one used when parent components are created or packaged.
 */
package org.zenvarel.component.app.service.impl;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.infra.mapper.CompTempLineMapper;
import org.zenvarel.boot.infra.mapper.CompTempParamMapper;
import org.zenvarel.component.api.controller.v1.dto.CompVersionParamDTO;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.CompParamValue;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.domain.repository.CompParamValueRepository;
import org.zenvarel.component.infra.mapper.CompLineMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompTempHeaderServiceImpl implements CompTempHeaderService {

    /**
     * 服务发布使用的模板类型
     */
    private static final String APP_TEMP_TYPE = "app";

    /**
     * 父组件模板的模板类型
     */
    public static final String PARENT_TEMP_TYPE = "parent";

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    private CompTempLineRepository compTempLineRepository;

    @Autowired
    private CompTempLineMapper compTempLineMapper;

    @Autowired
    private CompTempParamMapper compTempParamMapper;

    @Autowired
    private CompCategoryRepository compCategoryRepository;

    @Autowired
    private CompLineMapper compLineMapper;

    @Autowired
    private CompParamValueRepository compParamValueRepository;

    @Override
    public CompTempHeader selectHeaderWithLineById(Long headerId) {
        // A missing header returns null here, while selectTemplateHeaderByCode throws.
        CompTempHeader header = compTempHeaderRepository.selectByPrimaryKey(headerId);
        if (header != null) {
            header.setLineList(compTempLineRepository.select(CompTempLine.builder().headerId(headerId).build()));
        }
        return header;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<CompTempHeader> createHeaderWithLine(List<CompTempHeader> list) {
        for (CompTempHeader header : list) {
            // A missing or already-used code aborts the call, and because of the transaction,
            // headers inserted earlier from the same list are rolled back.
            if (header.getTemplateCode() == null) {
                throw new CommonException("error.hsop_componnet.template_code_not_empty");
            }
            if (compTempHeaderRepository.selectByCode(header.getTemplateCode()) != null) {
                throw new CommonException("error.hsop_componnet.template_code_existed", header.getTemplateCode());
            }
            compTempHeaderRepository.insertSelective(header);
            if (header.getLineList() != null) {
                // Lines receive the generated header id, so the header insert must come first.
                header.getLineList().forEach(line -> line.setHeaderId(header.getId()));
                compTempLineRepository.batchInsertSelective(header.getLineList());
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByHeaderId(Long headerId) {
        // Params and lines are deleted before the header, children before their parent.
        compTempParamMapper.delete(CompTempParam.builder().headerId(headerId).build());
        compTempLineMapper.delete(CompTempLine.builder().headerId(headerId).build());
        compTempHeaderRepository.deleteByPrimaryKey(headerId);
    }

    @Override
    public List<CompTempHeader> selectAppTemp(String opFlag) {
        // Only enabled templates of the app type that match opFlag are returned.
        return compTempHeaderRepository.select(CompTempHeader.builder().tempType(APP_TEMP_TYPE).opFlag(opFlag).enabledFlag(true).build());
    }

    @Override
    public List<CompTempHeader> selectByCategoryId(Long categoryId, String opFlag, String tempType) {
        CompCategory category = compCategoryRepository.selectByPrimaryKey(categoryId);
        // With no category or no deploy template code, an empty list is returned without any
        // template query.
        if (category == null || category.getDeployTemplateCode() == null) {
            return Collections.emptyList();
        }
        return compTempHeaderRepository.select(CompTempHeader.builder().templateCode(category.getDeployTemplateCode())
                .tempType(tempType).opFlag(opFlag).enabledFlag(true).build());
    }

    @Override
    public CompTempHeader selectTemplateHeaderByCode(String templateCode, Boolean frontFlag) {
        CompTempHeader header = compTempHeaderRepository.selectByCode(templateCode);
        if (header == null) {
            throw new CommonException("error.template.not_found", templateCode);
        }
        // Lines are attached only when frontFlag is TRUE; null counts as false.
        if (Boolean.TRUE.equals(frontFlag)) {
            header.setLineList(compTempLineRepository.select(CompTempLine.builder().headerId(header.getId()).build()));
        }
        return header;
    }

    @Override
    public CompTempHeader selectParentTemplate() {
        // The enabled parent-type template with the highest id is returned, or null when there is
        // none.
        return compTempHeaderRepository.select(CompTempHeader.builder().tempType(PARENT_TEMP_TYPE).enabledFlag(true).build())
                .stream().max(Comparator.comparing(CompTempHeader::getId)).orElse(null);
    }

    @Override
    public List<CompVersionParamDTO> selectParentComponent() {
        List<CompVersionParamDTO> list = compLineMapper.selectParentComponent();
        for (CompVersionParamDTO dto : list) {
            CompParamValue owner = new CompParamValue();
            owner.setComponentId(dto.getId());
            // Each parent component's parameter list is read with a probe that holds only its
            // component id.
            dto.setParamList(compParamValueRepository.selectParamWithValue(dto.getTemplateCode(), owner));
        }
        return list;
    }

    @Override
    public CompVersionParamDTO selectParentComponentById(Long compId) {
        // All parent components are loaded with their parameters, then filtered by compId. The row
        // with the highest compLineId is kept, so the newest version wins.
        return selectParentComponent().stream().filter(dto -> dto.getId().equals(compId))
                .max(Comparator.comparing(CompVersionParamDTO::getCompLineId))
                .orElseThrow(() -> new CommonException("error.component.not_found", compId));
    }
}
