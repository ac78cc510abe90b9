/*
 * Label management: paged queries through labelMapper.selectLabel, creation guarded by a code
 * check, and updates that return the re-read row. Deletion refuses predefined labels. The label
 * passed in serves as the query filter, and selectPredefineLabel changes it before querying.
 */
package org.zenvarel.component.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.app.service.LabelService;
import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.zenvarel.component.infra.mapper.LabelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LabelServiceImpl implements LabelService {

    @Autowired
    private LabelRepository labelRepository;

    @Autowired
    private LabelMapper labelMapper;

    @Override
    public Page<Label> selectByPage(PageRequest pageRequest, Label label) {
        // Same query as selectLabelByDefinedType; the label's fields act as the filter.
        return selectLabelByDefinedType(pageRequest, label);
    }

    @Override
    public Page<Label> selectLabelByDefinedType(PageRequest pageRequest, Label label) {
        // PageHelper applies the paging and sorting from pageRequest to the single mapper query
        // inside the lambda.
        return PageHelper.doPageAndSort(pageRequest, () -> labelMapper.selectLabel(label));
    }

    @Override
    public Page<Label> selectPredefineLabel(PageRequest pageRequest, Label label) {
        // Sets the define type on the caller's object, and that change stays after the call.
        label.setDefineType(Label.PREDEFINE);
        return selectLabelByDefinedType(pageRequest, label);
    }

    @Override
    public Label queryLabelDetail(Label label) {
        return labelRepository.selectByPrimaryKey(label.getLabelId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Label createLabel(Label label) {
        // Any existing label with the same code blocks creation, whatever its enabled flag.
        if (!labelRepository.select(Label.builder().labelCode(label.getLabelCode()).build()).isEmpty()) {
            throw new CommonException("error.hsop_componnet.label_code_existed");
        }
        labelRepository.insertSelective(label);
        // Returns the same object that was passed in.
        return label;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Label updateLabel(Label label) {
        // A selective update skips null fields, so the row is re-read to return its stored values.
        labelRepository.updateByPrimaryKeySelective(label);
        return labelRepository.selectByPrimaryKey(label.getLabelId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Label updateStatus(Label label) {
        // Only the enabledFlag column is written.
        labelRepository.updateOptional(label, "enabledFlag");
        return labelRepository.selectByPrimaryKey(label.getLabelId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteAfterCheck(Label label) {
        Label old = labelRepository.selectByPrimaryKey(label.getLabelId());
        // When no label exists for the id, old is null and the delete still runs.
        if (old != null && Label.PREDEFINE.equals(old.getDefineType())) {
            throw new CommonException("error.hsop_componnet.label_predefine_not_delete");
        }
        labelRepository.deleteByPrimaryKey(label.getLabelId());
    }
}
