/*
 * Generic tk.mybatis CRUD for component members; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.CompMember;
import tk.mybatis.mapper.common.Mapper;

public interface CompMemberMapper extends Mapper<CompMember> {
}
