/*
 * Generic tk.mybatis CRUD for application members; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.AppMember;
import tk.mybatis.mapper.common.Mapper;

public interface AppMemberMapper extends Mapper<AppMember> {
}
