/*
 * Adds to the generic CRUD for component categories a filtered search that takes a probe
 * CompCategory.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.domain.entity.CompCategory;
import tk.mybatis.mapper.common.Mapper;

public interface CompCategoryMapper extends Mapper<CompCategory> {

    List<CompCategory> selectCompCategory(CompCategory compCategory);
}
