package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.CompHeader;
import tk.mybatis.mapper.common.Mapper;

public interface CompHeaderMapper extends Mapper<CompHeader> {
}
