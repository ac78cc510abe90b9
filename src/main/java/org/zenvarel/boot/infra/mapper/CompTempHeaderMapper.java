/*
 * tk.mybatis mapper for template headers: generic CRUD plus the fuzzy list query that
 * CompTempHeaderRepositoryImpl calls.
 */
package org.zenvarel.boot.infra.mapper;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import tk.mybatis.mapper.common.Mapper;

public interface CompTempHeaderMapper extends Mapper<CompTempHeader> {

    List<CompTempHeader> selectLikeCodeAndName(CompTempHeader compTempHeader);
}
