package org.zenvarel.component.app.service.impl;

import java.util.Collections;
import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.infra.mapper.CompTempLineMapper;
import org.zenvarel.boot.infra.mapper.CompTempParamMapper;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompTempHeaderServiceImpl implements CompTempHeaderService {

    /**
     * 服务发布使用的模板类型
     */
    private static final String APP_TEMP_TYPE = "app";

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

    @Override
    public CompTempHeader selectHeaderWithLineById(Long headerId) {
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
            if (header.getTemplateCode() == null) {
                throw new CommonException("error.hsop_componnet.template_code_not_empty");
            }
            if (compTempHeaderRepository.selectByCode(header.getTemplateCode()) != null) {
                throw new CommonException("error.hsop_componnet.template_code_existed", header.getTemplateCode());
            }
            compTempHeaderRepository.insertSelective(header);
            if (header.getLineList() != null) {
                header.getLineList().forEach(line -> line.setHeaderId(header.getId()));
                compTempLineRepository.batchInsertSelective(header.getLineList());
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByHeaderId(Long headerId) {
        compTempParamMapper.delete(CompTempParam.builder().headerId(headerId).build());
        compTempLineMapper.delete(CompTempLine.builder().headerId(headerId).build());
        compTempHeaderRepository.deleteByPrimaryKey(headerId);
    }

    @Override
    public List<CompTempHeader> selectAppTemp(String opFlag) {
        return compTempHeaderRepository.select(CompTempHeader.builder().tempType(APP_TEMP_TYPE).opFlag(opFlag).enabledFlag(true).build());
    }

    @Override
    public List<CompTempHeader> selectByCategoryId(Long categoryId, String opFlag, String tempType) {
        CompCategory category = compCategoryRepository.selectByPrimaryKey(categoryId);
        if (category == null || category.getDeployTemplateCode() == null) {
            return Collections.emptyList();
        }
        return compTempHeaderRepository.select(CompTempHeader.builder().templateCode(category.getDeployTemplateCode())
                .tempType(tempType).opFlag(opFlag).enabledFlag(true).build());
    }
}
