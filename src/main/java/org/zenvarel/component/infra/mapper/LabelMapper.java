/*
 * Adds to the generic label CRUD a search that takes a probe Label as its filter.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.domain.entity.Label;
import tk.mybatis.mapper.common.Mapper;

public interface LabelMapper extends Mapper<Label> {

    List<Label> selectLabel(Label label);
}
