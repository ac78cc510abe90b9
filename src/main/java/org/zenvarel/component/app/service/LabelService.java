/*
 * Declares label management for the admin side: paged lists of all labels, by defined type and
 * predefined only, plus detail, create, update, enable or disable, and a checked delete that
 * refuses predefined labels.
 */
package org.zenvarel.component.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.domain.entity.Label;

/**
 * 标签应用服务
 */
public interface LabelService {

    /**
     * 管理端标签列表
     */
    Page<Label> selectByPage(PageRequest pageRequest, Label label);

    /**
     * 按定义方式查询标签列表
     */
    Page<Label> selectLabelByDefinedType(PageRequest pageRequest, Label label);

    /**
     * 预定义标签列表
     */
    Page<Label> selectPredefineLabel(PageRequest pageRequest, Label label);

    /**
     * Detail of the label identified by the given probe.
     */
    Label queryLabelDetail(Label label);

    Label createLabel(Label label);

    Label updateLabel(Label label);

    /**
     * 启用/禁用
     */
    Label updateStatus(Label label);

    /**
     * 删除标签, 预定义标签不能删除
     */
    void deleteAfterCheck(Label label);
}
