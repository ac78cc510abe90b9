package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.CompLine;
import tk.mybatis.mapper.common.Mapper;

public interface CompLineMapper extends Mapper<CompLine> {
}
